/*
 * Callback pair for the minimal snack bar, signalling when it has been shown and when it has
 * stopped.
 */
package com.garrorel.crossstitch.ui.snack;

public interface MinimalKSnackBarEventListener {

    void showedMinimalSnackBar();
    void stoppedMinimalSnackBar();
}
