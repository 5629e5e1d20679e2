package com.selvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.selvenex.providers.SProvider;
import com.selvenex.views.multitouch.ImageViewTouch;
import com.selvenex.views.photo.PhotoGalleryActivity;
import com.selvenex.views.photo.PhotoGalleryPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoViewerTest {
    private static final String BIG = "http://img.catalog.example/shot101_%d.png";
    private UpdateServer server;
    private PhotoGalleryActivity activity;
    private ImageViewTouch image;

    @Before
    public void open() throws Exception {
        server = TestSupport.serve(new File("stubs/catalog"));
        for (int k = 1; k <= 3; k++) {
            ContentValues values = new ContentValues();
            values.put("_id", 101);
            values.put("small", String.format(BIG, k) + "s");
            values.put("big", String.format(BIG, k));
            RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(Uri.withAppendedPath(SProvider.CONTENT_URI, "images"), values);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoGalleryActivity.class)
                .putExtra("id", 101L).putExtra("current", 1);
        activity = Robolectric.buildActivity(PhotoGalleryActivity.class, intent).setup().get();
        image = (ImageViewTouch) activity.findViewById(R.id.imgCurrent);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static int colorOf(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private void waitForScreenshot(int k) throws Exception {
        final int expected = colorOf(BitmapFactory.decodeFile("stubs/catalog/shot101_" + k + ".png"));
        TestSupport.waitFor(() -> {
            Drawable shown = image.getDrawable();
            return shown instanceof BitmapDrawable && colorOf(((BitmapDrawable) shown).getBitmap()) == expected;
        });
    }

    private void swipe(float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        View item = activity.findViewById(R.id.galleryItem);
        activity.onTouch(item, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        activity.onTouch(item, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        activity.onTouch(item, MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    @Test
    public void swipesMoveThroughTheScreenshotsAndStopAtTheEnds() throws Exception {
        waitForScreenshot(2);
        swipe(300, 20);
        waitForScreenshot(3);
        swipe(300, 20);
        swipe(20, 300);
        waitForScreenshot(2);
        swipe(20, 300);
        waitForScreenshot(1);
        swipe(20, 300);
        swipe(300, 20);
        waitForScreenshot(2);
    }

    @Test
    public void pinchZoomsTheImage() throws Exception {
        waitForScreenshot(2);
        float before = scale(image.getImageMatrix());
        MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
        ids[1].id = 1;
        long t = SystemClock.uptimeMillis();
        image.myOnTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        image.myOnTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids, 100, 200));
        image.myOnTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, ids, 50, 250));
        assertEquals(2 * before, scale(image.getImageMatrix()), 0.01f);
    }

    private static MotionEvent twoFingers(long t, int action, MotionEvent.PointerProperties[] ids, float x0, float x1) {
        MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
        a.x = x0;
        b.x = x1;
        a.y = b.y = 200;
        return MotionEvent.obtain(t, t + 10, action, 2, ids, new MotionEvent.PointerCoords[] { a, b },
                0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float scale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void presenterActsOnTheCachedFile() throws Exception {
        waitForScreenshot(2);
        File cached = new File(StorageUtils.getCacheDirectory(activity),
                String.valueOf(String.format(BIG, 2).hashCode()));
        TestSupport.waitFor(() -> cached.isFile());
        PhotoGalleryPresenter presenter = ReflectionHelpers.getField(activity, "mPresenter");

        presenter.sharePhoto();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(cached), share.getParcelableExtra(Intent.EXTRA_STREAM));

        presenter.setAsWallpaper();
        Intent wallpaper = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_ATTACH_DATA, wallpaper.getAction());
        assertEquals(Uri.fromFile(cached), wallpaper.getData());

        presenter.savePhoto();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Image saved:"));
    }
}
