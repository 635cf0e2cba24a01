/*
 * Keeps two captured objects and, depending on mode, casts them and both call arguments to fixed
 * types before passing all four to bq.a, e91.a or j95.a.
 */
package paradise.dispatch2;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import java.util.ArrayList;

import org.json.JSONObject;

import paradise.cg.Function2;

import yads.bq;
import yads.e91;
import yads.j95;
import yads.q81;

public final class PairInvoker implements Function2 {

    public final int mode;
    public final Object first;
    public final Object second;

    public PairInvoker(Object first, Object second, int i) {
        this.mode = i;
        this.first = first;
        this.second = second;
    }

    @Override // paradise.cg.Function2
    public final Object invoke(Object arg1, Object arg2) {
        int i = this.mode;
        Object captured = this.first;
        // Mode 0 needs a Function2, a GestureDetector, a View and a MotionEvent. Mode 1 needs an
        // e91, an ArrayList, a JSONObject and a q81. Any other mode needs two Animations, a View
        // and a MotionEvent. A mismatch throws ClassCastException at the call.
        switch (i) {
            case 0:
                return bq.a((Function2) captured, (GestureDetector) this.second, (View) arg1, (MotionEvent) arg2);
            case 1:
                return e91.a((e91) captured, (ArrayList) this.second, (JSONObject) arg1, (q81) arg2);
            default:
                return j95.a((Animation) captured, (Animation) this.second, (View) arg1, (MotionEvent) arg2);
        }
    }
}
