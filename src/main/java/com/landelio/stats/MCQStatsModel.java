package com.landelio.stats;

import java.io.Serializable;

/**
 * The MCQ part of the app's statistics payload (StatsLevelsModel<MCQStatsModel>).
 */
public class MCQStatsModel implements Serializable {
}
