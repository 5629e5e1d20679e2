/*
 * Opens the photo gallery on three screenshots of program 101 and checks, with native graphics,
 * what is actually drawn. Setup serves stubs/catalog, inserts three image rows into the provider
 * and starts the gallery at index 1. Each test waits until the centre pixel of the shown bitmap
 * matches the stub PNG for the expected screenshot. It then sends synthetic touches through the
 * window, reads the view's image matrix, or calls the presenter directly.
 */
package com.selvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.nostra13.universalimageloader.core.ImageLoader;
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
    /**
     * Format pattern for the big image URL, where %d takes 1 to 3. The small URL is the same
     * string with "s" appended.
     */
    private static final String BIG = "http://img.catalog.example/shot101_%d.png";
    private UpdateServer server;
    private PhotoGalleryActivity activity;
    private ImageViewTouch image;

    @Before
    public void open() throws Exception {
        server = TestSupport.serve(new File("stubs/catalog"));
        // All three rows use _id 101, so they belong to one program; only their big and small URLs
        // differ.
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

    /** The image loader is a singleton that outlives the test's app: the next app sets it up anew. */
    @After
    public void stop() {
        server.stop();
        ImageLoader.getInstance().destroy();
    }

    /**
     * Takes only the centre pixel as the mark of an image, so the check needs the stub PNGs to
     * differ there.
     */
    private static int colorOf(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private void waitForScreenshot(int k) throws Exception {
        // Decodes the stub file from disk to learn the colour the viewer should show.
        final int expected = colorOf(BitmapFactory.decodeFile("stubs/catalog/shot101_" + k + ".png"));
        TestSupport.waitFor(() -> {
            Drawable shown = image.getDrawable();
            return shown instanceof BitmapDrawable && colorOf(((BitmapDrawable) shown).getBitmap()) == expected;
        });
    }

    /** A finger on the screen: the event goes to the window as Android hands it on. */
    private void touch(long down, int after, int action, float... xy) {
        // xy holds one x,y pair per finger, and each pointer id is its index, so four values give
        // two pointers with ids 0 and 1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // down is the gesture's start time and down + after is the event time. There is no meta
        // state or button, precision is 1 on both axes, and device id, edge flags and flags are 0.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, down + after, action, n,
                ids, at, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    /**
     * Sends down, one move halfway, then up, 20 ms apart on y 250. A fromX larger than toX is a
     * left swipe, which moves to the next screenshot.
     */
    private void swipe(float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        touch(t, 0, MotionEvent.ACTION_DOWN, fromX, 250);
        touch(t, 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 250);
        touch(t, 40, MotionEvent.ACTION_UP, toX, 250);
    }

    @Test
    public void swipesMoveThroughTheScreenshotsAndStopAtTheEnds() throws Exception {
        // From 2, a left swipe shows 3. A second left swipe at the end changes nothing, so the
        // right swipe after it returns to 2. The start behaves the same way: a right swipe at 1
        // stays there, and the following left swipe shows 2.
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
    public void loadedScreenshotIsFittedAndPinchZoomsAndDragsIt() throws Exception {
        waitForScreenshot(2);
        // Maps the drawable's bounds through the image matrix to find where the bitmap lands
        // inside the view.
        RectF shown = new RectF(image.getDrawable().getBounds());
        image.getImageMatrix().mapRect(shown);
        assertTrue(shown.toString(), shown.left >= 0 && shown.top >= 0
                && shown.right <= image.getWidth() && shown.bottom <= image.getHeight());
        assertTrue(shown.toString(), shown.width() == image.getWidth() || shown.height() == image.getHeight());

        float before = value(Matrix.MSCALE_X);
        long t = SystemClock.uptimeMillis();
        // Action for the pointer at index 1 going down; the pointer index is packed above
        // ACTION_POINTER_INDEX_SHIFT.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int secondUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        touch(t, 0, MotionEvent.ACTION_DOWN, 100, 250);
        touch(t, 10, secondDown, 100, 250, 200, 250);
        // The fingers start 100 apart (at 100 and 200) and end 200 apart (at 50 and 250), so the
        // scale is expected to double.
        touch(t, 300, MotionEvent.ACTION_MOVE, 50, 250, 250, 250);
        assertEquals(2 * before, value(Matrix.MSCALE_X), 0.01f);

        float top = value(Matrix.MTRANS_Y);
        // After the second finger lifts, the first moves alone from y 250 to 290. That 40 px drag
        // should add 40 to the Y translation.
        touch(t, 310, secondUp, 50, 250, 250, 250);
        touch(t, 600, MotionEvent.ACTION_MOVE, 50, 290);
        touch(t, 900, MotionEvent.ACTION_UP, 50, 290);
        assertEquals(top + 40, value(Matrix.MTRANS_Y), 0.01f);
    }

    /**
     * Reads one entry of the 3x3 image matrix, selected by a Matrix index constant such as
     * MSCALE_X.
     */
    private float value(int index) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values[index];
    }

    @Test
    public void presenterActsOnTheCachedFile() throws Exception {
        waitForScreenshot(2);
        // The file is expected in the cache directory, named by the decimal hashCode of the big
        // URL.
        File cached = new File(StorageUtils.getCacheDirectory(activity),
                String.valueOf(String.format(BIG, 2).hashCode()));
        TestSupport.waitFor(() -> cached.isFile());
        // Reads the private presenter field by reflection so its actions can be called directly.
        PhotoGalleryPresenter presenter = ReflectionHelpers.getField(activity, "mPresenter");

        presenter.sharePhoto();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // sharePhoto starts a chooser, and the actual send intent sits inside it as EXTRA_INTENT.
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
