/*
 * Exponential ease-out from 0 toward 1, returning exactly 1 once time reaches duration.
 */
package com.selvenex.views.multitouch.easing;

public class Expo {
    public static float easeOut(float time, float duration) {
        return (time >= duration) ? 1 :
            (float) (1 + -Math.pow(2, -10 * time / duration));
    }
}
