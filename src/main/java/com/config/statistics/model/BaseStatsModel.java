package com.config.statistics.model;

import java.io.Serializable;

/**
 * The app's statistics payload; each app gives its own fields.
 */
public abstract class BaseStatsModel implements Serializable, Cloneable {

    /**
     * Returns a copy of this model. Each subclass decides how deep the copy goes.
     */
    public abstract BaseStatsModel getClone();
}
