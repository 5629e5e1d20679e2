/*
 * Cubic ease-out: scales end by (time/duration - 1)^3 + 1, then adds start.
 */
package com.selvenex.views.multitouch.easing;

public class Cubic {
    public static float easeOut(float time, float start, float end, float duration) {
        return end * ((time = time / duration - 1) * time * time + 1) + start;
    }
}
