/*
 * Event carrying a page number and whether to zoom in or out.
 */
package com.garrorel.crossstitch.events;

public class EventZoomUpdate {
    public int page;
    public boolean zoomIn;

    public EventZoomUpdate(int page, boolean zoomIn) {
        this.page = page;
        this.zoomIn = zoomIn;
    }
}
