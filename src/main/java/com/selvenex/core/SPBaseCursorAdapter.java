/*
 * Base for cursor-backed list adapters that load row photos through the shared ImageLoader
 * singleton. Subclasses call bindPhoto with a target ImageView and a second ImageView used as a
 * spinner. A null URL shows a fixed empty image. Otherwise the load runs with this class's
 * options, and the listener drives the spinner: shown and rotating on start, hidden on completion
 * or failure, with a toast naming the kind of failure.
 */
package com.selvenex.core;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.selvenex.R;

public abstract class SPBaseCursorAdapter extends CursorAdapter {

    /**
     * Static, so one inflater is shared by every instance; only the (Context, Cursor) constructor
     * assigns it, and the other two leave whatever an earlier instance set.
     */
    protected static LayoutInflater mInflater;
    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    private Context mContext;

    /**
     * Shared by all adapters: a dark stub while loading, memory caching only with no disk cache,
     * and integer subsampling to shrink large bitmaps.
     */
    private static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.stub_photo_black)
            .cacheInMemory()
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .build();

    protected SPBaseCursorAdapter(Context context, Cursor c) {
        // Passing true makes the adapter requery automatically when the cursor's content changes.
        super(context, c, true);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    protected SPBaseCursorAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        mContext = context;
    }

    public SPBaseCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    protected abstract View getView();

    /**
     * With no URL, the loader view is left as it is and no request is made.
     */
    protected void bindPhoto(ImageView view, ImageView loader, String url) {
        if (url != null) {
            bind(view, loader, url, options);
        } else {
            view.setImageResource(R.drawable.empty_imageview);
        }
    }

    private void bind(final ImageView view, final ImageView loader, String url, DisplayImageOptions options) {
        mImageLoader.displayImage(url, view, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View v) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_loader);
                loader.setVisibility(View.VISIBLE);
                loader.startAnimation(animation);
            }

            @Override
            public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
                String error;
                // Only I/O and out-of-memory failures get their own message; every other failure
                // type falls to the generic one.
                switch (failReason.getType()) {
                    case IO_ERROR:
                        error = getContext().getString(R.string.sImageIOError);
                        break;
                    case OUT_OF_MEMORY:
                        error = getContext().getString(R.string.sImageOutOfMemoryError);
                        break;
                    default:
                        error = getContext().getString(R.string.sImageUnknownError);
                        break;
                }
                loader.setVisibility(View.GONE);
                loader.clearAnimation();
                // Unlike the list fragment, every failed load shows its own toast, so several
                // broken images in a list produce one toast each.
                Toast.makeText(view.getContext(), error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
                loader.setVisibility(View.GONE);
                loader.clearAnimation();
            }
        });
    }
}
