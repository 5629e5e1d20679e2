/*
 * Told when sign-in succeeds, or when it fails with an error text.
 */
package com.selvenex.share.common;

public interface AuthListener {
    public void onAuthSucceed();

    public void onAuthFail(String error);
}
