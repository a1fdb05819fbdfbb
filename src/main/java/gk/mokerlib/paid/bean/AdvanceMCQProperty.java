package gk.mokerlib.paid.bean;

import android.text.TextUtils;

import gk.mokerlib.paid.util.AdMCQHomePageType;
import gk.mokerlib.paid.util.AppConstant;

import java.util.List;

/**
 * How the app opens the paid module; MockerPaidSdk keeps it as JSON under getStringKey(). The
 * exam ids are set as a list and kept as comma-separated text ("" when none are set).
 */
public class AdvanceMCQProperty {
    private AdMCQHomePageType adMCQHomePageType = AdMCQHomePageType.DEFAULT;
    private boolean isExamDisable;
    private String examIds = "";

    public static String getStringKey() {
        return AppConstant.ADVANCE_MCQ;
    }

    public AdMCQHomePageType getAdMCQHomePageType() {
        return adMCQHomePageType;
    }

    public void setAdMCQHomePageType(AdMCQHomePageType adMCQHomePageType) {
        this.adMCQHomePageType = adMCQHomePageType;
    }

    public boolean isExamDisable() {
        return isExamDisable;
    }

    public void setExamDisable(boolean examDisable) {
        isExamDisable = examDisable;
    }

    public String getExamIds() {
        return examIds;
    }

    public void setExamIds(List<Integer> examIds) {
        this.examIds = examIds == null ? "" : TextUtils.join(",", examIds);
    }
}
