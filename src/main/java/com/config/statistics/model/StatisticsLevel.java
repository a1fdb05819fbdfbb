package com.config.statistics.model;

import java.io.Serializable;

/**
 * One level of an item's statistics.
 */
public class StatisticsLevel implements Serializable {
}
