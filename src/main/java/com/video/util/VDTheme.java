/*
 * Holds one VDThemeTYPE value, which is null until set.
 */
package com.video.util;

public class VDTheme {
    private VDThemeTYPE vdThemeTYPE;

    public VDThemeTYPE getVdThemeTYPE() {
        return vdThemeTYPE;
    }

    public void setVdThemeTYPE(VDThemeTYPE vdThemeTYPE) {
        this.vdThemeTYPE = vdThemeTYPE;
    }
}
