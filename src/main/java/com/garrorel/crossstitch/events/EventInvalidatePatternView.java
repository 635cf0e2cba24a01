/*
 * Event asking the pattern view to redraw; the no-argument constructor sets updatePattern to true.
 */
package com.garrorel.crossstitch.events;

/**
 * Event to invalidate pattern view
 */
public class EventInvalidatePatternView {
    public boolean updatePattern;

    public EventInvalidatePatternView() {
        updatePattern = true;
    }

    public EventInvalidatePatternView(boolean updatePattern) {
        this.updatePattern = updatePattern;
    }
}
