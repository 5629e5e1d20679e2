/* Stand-in for the social-sharing library's logout listener (only the members the app calls). */
package com.nostra13.socialsharing.common;

public interface LogoutListener {
    public void onLogoutComplete();
}
