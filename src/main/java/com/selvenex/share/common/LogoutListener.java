/*
 * Told once a logout has completed.
 */
package com.selvenex.share.common;

public interface LogoutListener {
    public void onLogoutComplete();
}
