/*
 * Tracks a current index into photo URLs and pushes the URL at that index to the view. The URLs
 * come either from a cursor's "big" column or from a plain string list. Each constructor records
 * the count and start index, then displays that photo at once. next and previous move the index
 * within 0..count-1; at either end they stop without redisplaying. The save, wallpaper and share
 * actions each locate the current photo in the loader's cache directory by the decimal hash code
 * of its URL.
 */
package com.selvenex.views.photo;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.selvenex.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class PhotoGalleryPresenter {

    /**
     * Last URL read, even when it is null; the file actions build cache paths from its hashCode.
     */
    private String mCurrentUrl;

    private IPhotoGalleryView mView;
    private Cursor mPhotos;
    private List<String> mPhotoList;
    private int mCurrentPosition = 0;
    private int mCount = 0;

    public PhotoGalleryPresenter(IPhotoGalleryView view, Cursor urls, int current_position) {
        this.mView = view;
        this.mCount = urls.getCount();
        this.mCurrentPosition = current_position;
        this.mPhotos = urls;
        getCurrent();
    }

    public PhotoGalleryPresenter(IPhotoGalleryView view, List<String> urls, int current_position) {
        this.mView = view;
        this.mCount = urls.size();
        this.mCurrentPosition = current_position;
        this.mPhotoList = urls;
        getCurrent();
    }

    private void getCurrent() {
        // The cursor takes precedence over the list. Each constructor sets only one of them.
        if (mPhotos != null) {
            getCurrentCursor();
        } else if (mPhotoList != null) {
            getCurrentList();
        }
    }

    private void getCurrentList() {
        mCurrentUrl = mPhotoList.get(mCurrentPosition);
        // A null entry updates mCurrentUrl but leaves the view showing the previous image.
        if (mCurrentUrl != null) mView.setCurrentSource(mCurrentUrl);
    }

    private void getCurrentCursor() {
        mPhotos.moveToPosition(mCurrentPosition);
        // The column is looked up by name on every move.
        mCurrentUrl = mPhotos.getString(mPhotos.getColumnIndex("big"));
        if (mCurrentUrl != null) mView.setCurrentSource(mCurrentUrl);
    }

    public void next() {
        mCurrentPosition ++;
        // With 5 photos at index 4, the increment gives 5, which is put back to 4 with no reload.
        if (mCurrentPosition == mCount) {
            mCurrentPosition = mCount - 1;
        } else {
            getCurrent();
        }
    }

    public void previous() {
        mCurrentPosition --;
        // At index 0, the decrement gives -1, which is put back to 0 with no reload.
        if (mCurrentPosition < 0) {
            mCurrentPosition = 0;
        } else {
            getCurrent();
        }
    }

    public void savePhoto() {
        final File cacheDir = StorageUtils.getCacheDirectory(mView.getActivity());
        // The file name is String.valueOf of the hash, e.g. a hash of -12345 gives "-12345".
        final File file = new File(cacheDir, String.valueOf(mCurrentUrl.hashCode())); 
        String url;
        try {
            // insertImage throws FileNotFoundException when that file is absent; its message is
            // shown as a toast.
            url = MediaStore.Images.Media.insertImage(mView.getActivity().getContentResolver(), 
                    file.getAbsolutePath(), file.getName(), file.getName());
            Toast.makeText(mView.getActivity(), mView.getActivity().getString(R.string.sImageSaved) + " " + url, Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            Toast.makeText(mView.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void setAsWallpaper() {
        final File cacheDir = StorageUtils.getCacheDirectory(mView.getActivity());
        // ACTION_ATTACH_DATA lets the user pick what to apply the image to, such as a wallpaper.
        final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(Uri.fromFile(new File(cacheDir, String.valueOf(mCurrentUrl.hashCode()))),
                "image/jpeg");
        mView.getActivity().startActivity(intent);
    }

    public void sharePhoto() {
        File cacheDir = StorageUtils.getCacheDirectory(mView.getActivity());
        Uri image_uri = Uri.fromFile(new File(cacheDir, 
                    String.valueOf(mCurrentUrl.hashCode())));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, image_uri);
        // The chooser lets the user pick the receiving app on every share.
        mView.getActivity().startActivity(Intent.createChooser(share, "Share Image"));
    }
}
