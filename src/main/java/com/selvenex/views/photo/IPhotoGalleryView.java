/*
 * Contract the gallery presenter uses to show a photo URL and reach the hosting activity.
 */
package com.selvenex.views.photo;

import android.app.Activity;

public interface IPhotoGalleryView {
    public void setCurrentSource(String url);
    public Activity getActivity();
}
