package com.landelio.util;

import com.landelio.bean.MCQBaseMockTestBean;

import java.util.List;

/**
 * Questions handed to the test screen in memory (a speed test's downloaded questions), instead of
 * through the database.
 */
public class PlayData {
    private static List<MCQBaseMockTestBean> list;

    public static List<MCQBaseMockTestBean> getList() {
        return list;
    }

    public static void setList(List<MCQBaseMockTestBean> list) {
        // Static, so the list stays across screens until it is replaced.
        PlayData.list = list;
    }
}
