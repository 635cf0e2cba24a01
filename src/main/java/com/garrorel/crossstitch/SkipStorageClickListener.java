/*
 * Dialog button listener that stores SKIP as document_tree_uri, which checkStoragePermission reads
 * to stop asking for SD card access.
 */
package com.garrorel.crossstitch;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import paradise.config2.AppPreferences;

public final class SkipStorageClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences p = AppPreferences.prefs;
        p.edit().putString("document_tree_uri", "SKIP").apply();
    }
}
