package com.video.util;

/**
 * The video home's look: DEFAULT lists the exam's sub-categories (with a "Recent" tab), ENGLISH
 * takes the exam's mapped category for this app.
 */
public enum VDThemeTYPE {
    DEFAULT, ENGLISH
}
