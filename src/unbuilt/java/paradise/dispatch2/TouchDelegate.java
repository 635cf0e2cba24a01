/*
 * Hands every touch event to km2.a and returns its result, which tells the view whether the event
 * was consumed.
 */
package paradise.dispatch2;

import android.view.MotionEvent;
import android.view.View;

import yads.km2;

public final class TouchDelegate implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return km2.a(view, motionEvent);
    }
}
