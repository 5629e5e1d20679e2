/*
 * Quadratic ease-out: normalises time by duration, then returns t * (2 - t).
 */
package com.selvenex.views.multitouch.easing;

public class Quad {
    static public float easeOut (float time, float duration) {
        return -1 * (time /= duration) * (time - 2);
    }
}
