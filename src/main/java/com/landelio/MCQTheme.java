/*
 * Holds a design code plus one int per design. Each setter returns the same instance, so a whole
 * theme can be set up in one chained expression starting from Builder().
 */
package com.landelio;

/**
 * The design of the MCQ screens (setDesign: 10002 GK, 10003 self study, 1009 header, 191 English
 * vocabulary), and, built with Builder(), one resource per design for MCQBaseTemplate to choose
 * from.
 */
public class MCQTheme {
    /**
     * Chosen by setDesign and read back through getDesign; unlike the per-design values, it picks
     * one of them rather than holding a resource.
     */
    private int design;
    private int mockDefault;
    private int mockDesignGk;
    private int mockDesignSelfStudy;
    private int mockEnglishVocub;
    private int mockHeader;

    /**
     * Returns a new instance with every field at 0, so any value that is never set reads back as
     * 0.
     */
    public static MCQTheme Builder() {
        return new MCQTheme();
    }

    public int getDesign() {
        return design;
    }

    public MCQTheme setDesign(int design) {
        this.design = design;
        return this;
    }

    public int getMockDefault() {
        return mockDefault;
    }

    public MCQTheme setMockDefault(int mockDefault) {
        this.mockDefault = mockDefault;
        return this;
    }

    public int getMockDesignGk() {
        return mockDesignGk;
    }

    public MCQTheme setMockDesignGk(int mockDesignGk) {
        this.mockDesignGk = mockDesignGk;
        return this;
    }

    public int getMockDesignSelfStudy() {
        return mockDesignSelfStudy;
    }

    public MCQTheme setMockDesignSelfStudy(int mockDesignSelfStudy) {
        this.mockDesignSelfStudy = mockDesignSelfStudy;
        return this;
    }

    public int getMockEnglishVocub() {
        return mockEnglishVocub;
    }

    public int getMockHeader() {
        return mockHeader;
    }

    public MCQTheme setMockHeader(int mockHeader) {
        this.mockHeader = mockHeader;
        return this;
    }
}
