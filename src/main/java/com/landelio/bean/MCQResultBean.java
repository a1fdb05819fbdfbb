package com.landelio.bean;

import com.config.config.ConfigManager;
import com.landelio.util.DateTimeUtil;

/**
 * One row of the result table: an attempt of a test. An attempt whose finish time is still 0 is
 * not completed (it can be resumed from its data).
 */
public class MCQResultBean {
    private int id;
    private int mockTestId;
    private int catId;
    private String title;
    private String data;
    private int numberQue;
    private int correctAns;
    private int wrongAns;
    private long timeInit;
    private long timeFinish;

    /**
     * Every field starts at 0 or null, so an empty bean counts as not completed.
     */
    public MCQResultBean() {
    }

    public MCQResultBean(int id, int mockTestId, int catId, String title, String data, int numberQue, int correctAns, int wrongAns, long timeInit, long timeFinish) {
        this.id = id;
        this.mockTestId = mockTestId;
        this.catId = catId;
        this.title = title;
        this.data = data;
        this.numberQue = numberQue;
        this.correctAns = correctAns;
        this.wrongAns = wrongAns;
        this.timeInit = timeInit;
        this.timeFinish = timeFinish;
    }

    public int getId() {
        return id;
    }

    public int getCatId() {
        return catId;
    }

    public int getMockTestId() {
        return mockTestId;
    }

    public String getTitle() {
        return title;
    }

    public String getData() {
        return data;
    }

    public int getNumberQue() {
        return numberQue;
    }

    public int getCorrectAns() {
        return correctAns;
    }

    public int getWrongAns() {
        return wrongAns;
    }

    public boolean isCompleted() {
        return timeFinish != 0;
    }

    /**
     * The time the attempt took, as "mm:ss" (or "h:mm:ss").
     */
    public String getTimeTaken() {
        // Check isCompleted first, because while timeFinish is still 0 the difference is negative.
        return DateTimeUtil.formatDuration(timeFinish - timeInit);
    }

    /**
     * The day the attempt started, as "dd MMM yyyy".
     */
    public String getDate() {
        return DateTimeUtil.formatDate(timeInit);
    }

    /**
     * The saved state of the attempt; null when there is none.
     */
    public MCQResultDataBean getJsonModelData() {
        // The JSON is parsed again on every call. Malformed data makes Gson throw
        // JsonSyntaxException.
        return data == null ? null : ConfigManager.getGson().fromJson(data, MCQResultDataBean.class);
    }
}
