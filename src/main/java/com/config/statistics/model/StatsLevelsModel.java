package com.config.statistics.model;

import java.io.Serializable;

/**
 * Statistics of one kind of item (articles, MCQs, PDFs), grouped by level.
 */
public class StatsLevelsModel<T> implements Serializable {
}
