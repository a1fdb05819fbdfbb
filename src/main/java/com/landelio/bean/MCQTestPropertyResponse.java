package com.landelio.bean;

/**
 * The test property saved in the test history; null when the test has none.
 */
public class MCQTestPropertyResponse {
    /**
     * The field is final, so a response never changes its property after construction.
     */
    private final MCQTestProperty testProperty;

    public MCQTestPropertyResponse(MCQTestProperty testProperty) {
        this.testProperty = testProperty;
    }

    public MCQTestProperty getTestProperty() {
        return testProperty;
    }
}
