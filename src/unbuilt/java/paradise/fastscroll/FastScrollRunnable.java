/*
 * Deferred hide step for the scrollbar: mode 0 hides the bubble and any other mode hides the
 * track. ScrollStateListener posts the owner's hideRunnable when scrolling goes idle and removes
 * it when dragging starts.
 */
package paradise.fastscroll;

public final class FastScrollRunnable implements Runnable {
    public final int mode;
    public final GestureHandler owner;

    public FastScrollRunnable(GestureHandler finalScrollbar, int i) {
        this.mode = i;
        this.owner = finalScrollbar;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                GestureHandler.hideBubble(this.owner);
                return;
            default:
                GestureHandler.hideTrack(this.owner);
                return;
        }
    }
}
