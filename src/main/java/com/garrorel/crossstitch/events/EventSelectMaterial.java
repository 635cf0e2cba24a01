/*
 * Event carrying the id of a material to select.
 */
package com.garrorel.crossstitch.events;

/**
 * Event to select material
 */
public class EventSelectMaterial {
    public int materialId;

    public EventSelectMaterial(int materialId) {
        this.materialId = materialId;
    }
}
