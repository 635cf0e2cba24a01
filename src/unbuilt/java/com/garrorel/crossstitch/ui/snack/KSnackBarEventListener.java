/*
 * Callback pair for a snack bar: one method is called once it has been shown, the other once it
 * has stopped.
 */
package com.garrorel.crossstitch.ui.snack;

public interface KSnackBarEventListener {

    void showedSnackBar();
    void stoppedSnackBar();
}
