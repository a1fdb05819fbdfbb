package com.helper.model;

/**
 * One row of a history list (a test or an article the user opened).
 */
public class HistoryModelResponse {
}
