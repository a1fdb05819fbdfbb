package com.landelio.listeners;

import com.landelio.bean.MCQBaseMockTestBean;
import com.landelio.bean.MCQResultDataBean;

import java.util.ArrayList;

/**
 * The test screen and the calls that get a test ready before it opens.
 */
public interface MCQTest {

    interface Presenter {
        /**
         * The questions, and the saved state of an unfinished attempt (null when there is none).
         */
        void onDownloadDataFromDb(ArrayList<MCQBaseMockTestBean> list, MCQResultDataBean resultDataBean);

        void onInsertResult(long resultId);

        void onUpdateResult();
    }

    interface Download {
        void openMCQ(boolean status);
    }

    /**
     * query selects the questions of the test to open.
     */
    interface DownloadWithQuery {
        void openMCQ(boolean status, String query);
    }
}
