/*
 * Event object that holds only the request code passed to its constructor.
 */
package com.garrorel.base.events;

public class EventWritePermissionGranted {
    public int requestCode;

    public EventWritePermissionGranted(int requestCode) {
        this.requestCode = requestCode;
    }
}
