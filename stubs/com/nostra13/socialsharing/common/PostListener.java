/* Stand-in for the social-sharing library's posting listener (only the members the app calls). */
package com.nostra13.socialsharing.common;

public interface PostListener {
    public void onPostPublished();

    public void onPostPublishingFailed();
}
