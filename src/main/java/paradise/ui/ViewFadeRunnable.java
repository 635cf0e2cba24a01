/*
 * ViewFadeRunnable runs a two-step fade-in on a PatternView. Mode 0 posts a mode-1 copy on the
 * view to run 5000 ms later, and any other mode animates the view's alpha to 1 over 250 ms.
 */
package paradise.ui;

import com.garrorel.crossstitch.ui.common.views.PatternView;

public final class ViewFadeRunnable implements Runnable {

    public final int mode;
    public final PatternView view;

    public ViewFadeRunnable(PatternView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                PatternView view = this.view;
                view.postDelayed(new ViewFadeRunnable(view, 1), 5000L);
                break;
            default:
                this.view.animate().alpha(1.0f).setDuration(250L).start();
                break;
        }
    }
}
