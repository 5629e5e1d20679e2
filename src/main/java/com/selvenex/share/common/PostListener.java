/*
 * Told whether a post was published or failed.
 */
package com.selvenex.share.common;

public interface PostListener {
    public void onPostPublished();

    public void onPostPublishingFailed();
}
