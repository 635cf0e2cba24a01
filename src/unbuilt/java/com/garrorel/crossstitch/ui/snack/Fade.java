/*
 * Builds alpha animations from 0 to 1 in In, or from 1 to 0 in Out, with an accelerating curve and
 * a 300 ms default, or with a given duration and interpolator. Every call creates a fresh
 * animation and also stores it in one shared static field, overwriting whatever either class built
 * last.
 */
package com.garrorel.crossstitch.ui.snack;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

public class Fade {

    private static long DEFAULT_ANIM_TIME = 300;

    /**
     * Holds only the most recently built animation; nothing in these classes reads it back.
     */
    private static Animation animation = null;

    public static class In {

        public static Animation getAnimation() {
            animation = new AlphaAnimation(0, 1);
            animation.setDuration(DEFAULT_ANIM_TIME);
            animation.setInterpolator(new AccelerateInterpolator());
            return animation;
        }

        public static Animation getAnimation(long time) {
            animation = new AlphaAnimation(0, 1);
            animation.setDuration(time);
            animation.setInterpolator(new AccelerateInterpolator());
            return animation;
        }

        public static Animation getAnimation(long time, Interpolator interpolator) {
            animation = new AlphaAnimation(0, 1);
            animation.setDuration(time);
            animation.setInterpolator(interpolator);
            return animation;
        }
    }

    public static class Out {

        public static Animation getAnimation() {
            animation = new AlphaAnimation(1, 0);
            animation.setDuration(DEFAULT_ANIM_TIME);
            animation.setInterpolator(new AccelerateInterpolator());
            return animation;
        }

        /**
         * Out takes durations as int where In takes long; setDuration widens the int, so 300 here
         * equals 300L there.
         */
        public static Animation getAnimation(int time) {
            animation = new AlphaAnimation(1, 0);
            animation.setDuration(time);
            animation.setInterpolator(new AccelerateInterpolator());
            return animation;
        }

        public static Animation getAnimation(int time, Interpolator interpolator) {
            animation = new AlphaAnimation(1, 0);
            animation.setDuration(time);
            animation.setInterpolator(interpolator);
            return animation;
        }
    }
}
