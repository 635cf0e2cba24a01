/*
 * Immutable event payload: which browser page should zoom, and whether it zooms in (true) or out.
 */
package events;

/** A toolbar zoom item was pressed on the given browser page. */
public final class ZoomChangeEvent {
    public final int page;
    public final boolean zoomIn;

    public ZoomChangeEvent(int page, boolean zoomIn) {
        this.page = page;
        this.zoomIn = zoomIn;
    }
}
