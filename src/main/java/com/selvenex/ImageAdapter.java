/*
 * Shows pictures from a cursor in list rows. newView inflates a row_image layout and keeps it in
 * mView, which getView returns to the base adapter. bindView passes the row's "big" column value
 * to the inherited bindPhoto, together with the photo and loader views.
 */
package com.selvenex;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvenex.core.SPBaseCursorAdapter;

/*
    Adapter for images
*/
public class ImageAdapter extends SPBaseCursorAdapter {

	private View mView;
	
	public ImageAdapter(Context context, Cursor c) { 
		super(context, c); 
		c.moveToFirst();
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		mView = mInflater.inflate(R.layout.row_image, null);
		return mView;
	}
	
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ImageView imgPhoto = (ImageView)view.findViewById(R.id.imgPhoto);
		ImageView imgLoad = (ImageView)view.findViewById(R.id.imgLoad);
		// Stops any animation still running on a reused row's loader view before the new row's
		// photo is bound.
		imgLoad.clearAnimation();
		bindPhoto(imgPhoto, imgLoad, cursor.getString(cursor.getColumnIndex("big")));
	}

	@Override
	protected View getView() {
		return mView;
	}


}
