/*
 * Each method starts a 300 ms vertical translation through the view's ViewPropertyAnimator;
 * animationUpReverse and animationDownReverse are identical, both returning the view to
 * translation 0.
 */
package com.garvilor.jzApp.utils;

import android.view.View;

/** Slides a view out past the top or bottom edge and back. */
public class AnimationUtil {
    private static final long DURATION = 300;

    public static void animationToUp(View view) {
        // Shifting up by getBottom puts the view's bottom edge at 0 in its parent: top 40 and
        // bottom 160 give a translation of -160.
        view.animate().translationY(-view.getBottom()).setDuration(DURATION);
    }

    public static void animationToDown(View view) {
        view.animate().translationY(view.getHeight()).setDuration(DURATION);
    }

    public static void animationUpReverse(View view) {
        view.animate().translationY(0).setDuration(DURATION);
    }

    public static void animationDownReverse(View view) {
        view.animate().translationY(0).setDuration(DURATION);
    }
}
