/*
 * Chooses between the fill and fit zoom policies, returning fit whenever fit-to-screen was
 * requested or selection is suspended.
 */
package com.galsario.airplay.zoom;

public class PolicySelector implements PolicyProvider {

    private ZoomPolicy fillPolicy;
    private ZoomPolicy fitPolicy;

    private boolean fitToScreen = false;
    private boolean suspended = false;
    final ZoomController controller;

    public PolicySelector(ZoomController zoomController, boolean fitToScreen) {
        this.controller = zoomController;
        this.fitToScreen = false;
        this.suspended = false;
        fillPolicy = new FillZoomPolicy();
        fitPolicy = new FitZoomPolicy();
        this.fitToScreen = fitToScreen;

    }

    @Override
    public ZoomPolicy getPolicy() {
        // Suspension forces fit without touching the fit-to-screen flag, so clearing it brings
        // fill back when that flag is false; the change shows only on the next applyPolicy.
        if (fitToScreen || suspended)
            return fitPolicy;
        else
            return fillPolicy;
    }

    public void setSuspended(boolean value) {
        suspended = value;
    }


}
