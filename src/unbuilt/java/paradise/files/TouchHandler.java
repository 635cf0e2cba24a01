/*
 * Passes view touch events to one of several handlers, chosen by kind; target holds that handler's
 * object. Kind 0 stops the parent of the browser's scrollable view from taking over a gesture
 * while it is in progress. Kind 3 times successive finger lifts before calling t on its delegate.
 * Kinds 1, 2 and any kind above 3 forward the event to other handlers' own methods.
 */
package paradise.files;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import paradise.binding.FileBrowserBinding;
import yads.hq0;
import yads.rf1;

public final class TouchHandler implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    public TouchHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                FileBrowserBinding fileBrowserBinding = (FileBrowserBinding) this.target;
                paradise.kg.i[] delegatedProperties = FilesFragment.$$delegatedProperties;
                // 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE. getAction() is not masked
                // here, so the pointer-down and pointer-up codes of extra fingers fall into the
                // return-false path.
                int action = motionEvent.getAction();
                // keep the parent from intercepting while the finger is down or moving
                if (action != 0) {
                    if (action == 1) {
                        // Lifting the finger lets the parent intercept again. ACTION_CANCEL and
                        // other actions leave the last setting in place.
                        fileBrowserBinding.scrollableView.getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                    if (action != 2) {
                        return false;
                    }
                }
                fileBrowserBinding.scrollableView.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false on every path leaves the event for the view's own handling.
                return false;
            case 1:
                return hq0.a((ArrayList) this.target, view, motionEvent);
            case 2:
                return rf1.a((paradise.cg.p) this.target, view, motionEvent);
            case 3:
                paradise.o8.j delegate = (paradise.o8.j) this.target;
                if (motionEvent.getAction() == 1) {
                    // Example: a lift 200 ms after the previous one leaves m unchanged while t()
                    // runs. A lift 500 ms later, or a negative gap, clears m first. m is set back
                    // to true after every lift.
                    long elapsed = SystemClock.uptimeMillis() - delegate.o;
                    if (elapsed < 0 || elapsed > 300) {
                        delegate.m = false;
                    }
                    delegate.t();
                    delegate.m = true;
                    delegate.o = SystemClock.uptimeMillis();
                }
                return false;
            default:
                return ((paradise.za.g) this.target).i(view, motionEvent);
        }
    }
}
