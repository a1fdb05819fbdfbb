/*
 * Turns a date test id into a year, month and day, as MCQDbHelper.getCalenderTestList does. For
 * example, 20240131 gives 2024, 1 and 31, so the month is 1-based. Days are equal by value, so a
 * HashSet holds each day once.
 */
package com.landelio.model;

import java.util.Objects;

/**
 * A day of the calendar that has a test (date tests have ids like 20240131).
 */
public class MCQCalenderDay {
    private final int year;
    private final int month;
    private final int day;

    public MCQCalenderDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * All three parts must match. hashCode is built from the same three fields, so equal days hash
     * alike in a set.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MCQCalenderDay)) return false;
        MCQCalenderDay other = (MCQCalenderDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return Objects.hash(year, month, day);
    }
}
