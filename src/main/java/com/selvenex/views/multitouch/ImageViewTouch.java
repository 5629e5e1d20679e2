package com.selvenex.views.multitouch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView that fits the image it shows to the view, zooms it with a two-finger pinch (from 1x
 * up to MAX_ZOOM) and lets one finger drag the zoomed image, never past its edges.
 */
public class ImageViewTouch extends ImageView {
    private static final float MAX_ZOOM = 4f;

    // mBaseMatrix fits the image to the view; mSuppMatrix holds the user's zoom and drag.
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();
    private boolean mKeepZoom;

    private float mLastX;
    private float mLastY;
    private float mLastSpacing;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Shows the bitmap fitted to the view. With reset the user's zoom and drag are dropped.
     */
    public void setImageBitmapReset(Bitmap bitmap, boolean reset) {
        mKeepZoom = !reset;
        super.setImageBitmap(bitmap);
        mKeepZoom = false;
    }

    /** Every image shown, the image loader's too, is fitted to the view with its zoom reset. */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitNewImage();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitNewImage();
    }

    private void fitNewImage() {
        if (!mKeepZoom) {
            mSuppMatrix.reset();
        }
        fitToView();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitToView();
    }

    public boolean myOnTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            mLastX = event.getX();
            mLastY = event.getY();
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            mLastSpacing = spacing(event);
            break;
        case MotionEvent.ACTION_MOVE:
            if (event.getPointerCount() >= 2 && mLastSpacing > 0) {
                float spacing = spacing(event);
                zoomBy(spacing / mLastSpacing, (event.getX(0) + event.getX(1)) / 2,
                        (event.getY(0) + event.getY(1)) / 2);
                mLastSpacing = spacing;
            } else if (event.getPointerCount() == 1 && getZoom() > 1f) {
                mSuppMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                keepInside();
            }
            mLastX = event.getX();
            mLastY = event.getY();
            break;
        case MotionEvent.ACTION_POINTER_UP:
            mLastSpacing = 0;
            // The finger that stays down goes on dragging from where it is.
            int stays = event.getActionIndex() == 0 ? 1 : 0;
            mLastX = event.getX(stays);
            mLastY = event.getY(stays);
            break;
        }
        return true;
    }

    private float getZoom() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float centerX, float centerY) {
        float zoom = getZoom();
        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        mSuppMatrix.postScale(target / zoom, target / zoom, centerX, centerY);
        keepInside();
    }

    private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void fitToView() {
        mBaseMatrix.reset();
        if (hasSize() && getWidth() > 0 && getHeight() > 0) {
            int width = getDrawable().getIntrinsicWidth();
            int height = getDrawable().getIntrinsicHeight();
            float scale = Math.min((float) getWidth() / width, (float) getHeight() / height);
            mBaseMatrix.postScale(scale, scale);
            mBaseMatrix.postTranslate((getWidth() - width * scale) / 2, (getHeight() - height * scale) / 2);
        }
        keepInside();
    }

    /**
     * An image wider or taller than the view is kept covering it on that axis; a smaller one is
     * centred.
     */
    private void keepInside() {
        if (hasSize()) {
            mDisplayMatrix.set(mBaseMatrix);
            mDisplayMatrix.postConcat(mSuppMatrix);
            RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            mDisplayMatrix.mapRect(rect);
            mSuppMatrix.postTranslate(shift(rect.left, rect.right, getWidth()),
                    shift(rect.top, rect.bottom, getHeight()));
        }
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDisplayMatrix);
    }

    /** Only an image with its own size is drawn through the matrix. */
    private boolean hasSize() {
        Drawable drawable = getDrawable();
        return drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0;
    }

    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
