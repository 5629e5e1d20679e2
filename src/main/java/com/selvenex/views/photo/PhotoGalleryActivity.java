/*
 * Full-screen photo viewer. onCreate queries the provider for one program's images, moves the
 * cursor to the requested index and hands it to a PhotoGalleryPresenter, whose constructor at once
 * calls back setCurrentSource. setCurrentSource shows a placeholder bitmap, then asks the image
 * loader to fetch the URL, and a rotating spinner view stays visible while the load runs. Touches
 * on the gallery container and on the zoom view feed both a gesture detector and the zoom view.
 * The detector turns horizontal flings into presenter next or previous calls.
 */
package com.selvenex.views.photo;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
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
import com.selvenex.providers.SProvider;
import com.selvenex.views.multitouch.ImageViewTouch;

public class PhotoGalleryActivity
        extends Activity 
        implements IPhotoGalleryView, View.OnTouchListener {

    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Options shared by every instance: a stub drawable shows while loading, downloads are cached
     * on disc, and large images are downsampled by an integer factor.
     */
    private static DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showStubImage(R.drawable.stub_photo_black)
        .cacheOnDisc()
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        .build();

    private ImageViewTouch mImageViewCurrent;
    private PhotoGalleryPresenter mPresenter;
    private Cursor mPhotos;
    private Animation mAnimation;
    private Bitmap mWaitingImage;
    /**
     * Static, so every instance shares it; setCurrentSource sets it to true, and onFling ignores
     * flings while it is false.
     */
    public static boolean isFlingable;

    @Override
    public void onCreate (Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_photo_gallery);
        findViewById(R.id.galleryItem).setOnTouchListener(this);

        // Placeholder shown in the zoom view before each photo arrives; it is reused for every
        // photo, not reloaded.
        mWaitingImage = ((BitmapDrawable)getResources().getDrawable(R.drawable.stub_photo)).getBitmap();
        mImageViewCurrent = (ImageViewTouch)findViewById(R.id.imgCurrent);
        mImageViewCurrent.setOnTouchListener(this);

        mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_loader);
        
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // Without these extras the position and the program id both default to 0.
        int current_pos = this.getIntent().getIntExtra("current", 0);
        long programId = this.getIntent().getLongExtra("id", 0);

        Uri uriImages = Uri.withAppendedPath(SProvider.CONTENT_URI, "images/" + programId);
        mPhotos = getActivity().getContentResolver().query(uriImages, null, null, null, null);
        mPhotos.moveToPosition(current_pos);

        // Must stay last, because the constructor calls setCurrentSource, which needs
        // mImageViewCurrent and mWaitingImage already assigned. The presenter repositions the
        // cursor itself, from current_pos.
        mPresenter = new PhotoGalleryPresenter(this, mPhotos, current_pos);
    }

    private ImageViewTouch getCurrentImageView() {
        return mImageViewCurrent;
    }

    public Activity getActivity() {
        return this;
    }

    public void setCurrentSource(String url) {
        isFlingable = true;
        // The placeholder goes in first, so the previous photo is not left on screen while the new
        // one loads.
        this.getCurrentImageView().setImageBitmapReset(mWaitingImage, true);
        bindPhoto(this.getCurrentImageView(), url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The activity owns the cursor and closes it here; the presenter keeps a reference, so it
        // must not read the cursor after this.
        if (mPhotos != null)
            mPhotos.close();
    }

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        private static final int SWIPE_MIN_DISTANCE = 120;
        private static final int SWIPE_THRESHOLD_VELOCITY = 200;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!isFlingable) return false;
            // A leftward swipe, for example x from 400 to 250 (150 > 120 px) at more than 200
            // px/s, advances. The mirrored rightward swipe goes back. Shorter or slower flings do
            // nothing.
            if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                mPresenter.next();
            }
            else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                mPresenter.previous();
            }
            return false;
        }
    };
    /**
     * Declared after gestureListener, so that field is already initialised when this initializer
     * runs; swapping their order would pass null.
     */
    private final GestureDetector gdt = new GestureDetector(gestureListener);

    /**
     * Every event reaches the gesture detector. Returning false leaves the event unconsumed for
     * the view's own handling.
     */
    public boolean onTouch(View view, MotionEvent event) {
        gdt.onTouchEvent(event);

        if (event.getAction() != MotionEvent.ACTION_UP) {
            // ACTION_UP is kept from the zoom view; all other actions are forwarded to it.
            mImageViewCurrent.myOnTouchEvent(event);
        }
        return false;
    }

    protected void bindPhoto(ImageView imageView, String imageUrl) {
        // A null URL shows the empty drawable and never starts a load, so the spinner stays
        // hidden.
        if (imageUrl != null) bind(imageView, imageUrl, options);
        else imageView.setImageResource(R.drawable.empty_imageview);
    }

    private void bind(final ImageView imageView, String url, DisplayImageOptions options) {
        mImageLoader.displayImage(url, imageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View v) {
                // The spinner runs from the start of a load until it completes or fails.
                findViewById(R.id.imgLoad).setVisibility(View.VISIBLE);
                findViewById(R.id.imgLoad).startAnimation(mAnimation);
            }

            @Override
            public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
                // IO and out-of-memory failures get their own strings; every other failure type
                // falls through to the generic message.
                String message = null;
                switch (failReason.getType()) {
                    case IO_ERROR:
                        message = getString(R.string.sImageIOError);
                        break;
                    case OUT_OF_MEMORY:
                        message = getString(R.string.sImageOutOfMemoryError);
                        break;
                    default:
                        message = getString(R.string.sImageUnknownError);
                }
                // Hides and stops the spinner, as onLoadingComplete does, before the toast.
                findViewById(R.id.imgLoad).setVisibility(View.GONE);
                findViewById(R.id.imgLoad).clearAnimation();
                Toast.makeText(imageView.getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
                findViewById(R.id.imgLoad).setVisibility(View.GONE);
                findViewById(R.id.imgLoad).clearAnimation();
            }
        });
    }
}
