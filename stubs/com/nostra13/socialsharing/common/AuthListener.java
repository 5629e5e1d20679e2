/* Stand-in for the social-sharing library's sign-in listener (only the members the app calls). */
package com.nostra13.socialsharing.common;

public interface AuthListener {
    public void onAuthSucceed();

    public void onAuthFail(String error);
}
