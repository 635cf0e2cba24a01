/*
 * Callback that hands a consumer the data of type T once it has been read.
 */
package com.garrorel.crossstitch.ui.adapters;

public interface DataReadCallback<T> {
    void onDataRead(T data);
}
