/*
 * Base list fragment that loads photos through the shared ImageLoader singleton, either with the
 * default options here or with ones the caller passes. A null URL shows the caller's fallback
 * drawable instead of loading. On failure the listener picks a message by failure type and toasts
 * it, but the isError flag lets only the first failure of this fragment instance reach the user.
 */
package com.selvenex.core;

import android.graphics.Bitmap;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.selvenex.R;

public abstract class SPBaseListFragment extends ListFragment {

    /**
     * Default used by the three-argument bindPhoto: a stub while loading, caching in memory and on
     * disk, and scaling down by integer subsampling.
     */
    private static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.stub_photo)
            .cacheInMemory()
            .cacheOnDisc()
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .build();
    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Set by the first reported failure and never cleared, so the silence lasts for the whole life
     * of this fragment instance.
     */
    private boolean isError = false;

    /**
     * empty is a drawable resource id; the given options replace the class default for this call
     * only.
     */
    protected void bindPhoto(ImageView view, String url, int empty, DisplayImageOptions options) {
        if (url != null) {
            bind(view, url, options);
        } else {
            view.setImageResource(empty);
        }
    }

    protected void bindPhoto(ImageView view, String url, int empty) {
        bindPhoto(view, url, empty, options);
    }

    private void bind(final ImageView view, String url, DisplayImageOptions options) {
        // The start and complete callbacks are left empty because this class keeps no spinner.
        mImageLoader.displayImage(url, view, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View v) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
                // A load that fails after the fragment left its activity has no screen to tell.
                if (!isAdded()) {
                    return;
                }
                String error;
                switch (failReason.getType()) {
                    case IO_ERROR:
                        error = getString(R.string.sImageIOError);
                        break;
                    case OUT_OF_MEMORY:
                        error = getString(R.string.sImageOutOfMemoryError);
                        break;
                    default:
                        error = getString(R.string.sImageUnknownError);
                        break;
                }
                // only the first failure is reported to the user
                if (!isError) {
                    Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                    isError = true;
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
            }
        });
    }
}
