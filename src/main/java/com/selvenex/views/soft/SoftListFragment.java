/*
 * Shows a list of rows loaded from a content provider through a CursorLoader, and reports taps and
 * finished loads to its host. onCreate builds the adapter and starts loader 0 with the uri and
 * where strings taken from the host activity's intent. onCreateLoader turns those strings into a
 * query, and onLoadFinished swaps the new cursor in, reveals the list and then calls the finished
 * listener. onStart attaches the adapter and its view binder, and on the first start only it hides
 * the list until data arrives and sets the header.
 */
package com.selvenex.views.soft;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selvenex.R;
import com.selvenex.core.SPBaseListFragment;
import com.selvenex.views.OnItemClickListener;
import com.selvenex.views.OnLoadFinishedListener;

public class SoftListFragment extends SPBaseListFragment implements LoaderManager.LoaderCallbacks<Cursor>{
	/**
	 * Set at the end of onStart, so the hide-and-title step runs on the first start only and not
	 * when the fragment is started again.
	 */
	private boolean mStarted = false;
	
	
	SimpleCursorAdapter mAdapter;
	private OnItemClickListener mOnItemClickListener;
	private OnLoadFinishedListener mFinishedListener;
	
	public void setOnItemClickListener(OnItemClickListener listener){
		mOnItemClickListener = listener;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setHasOptionsMenu(true);
		
		// Columns and views pair by position: name goes to txtTitle, size_kb to txtSize, and so on
		// up to icon and imgPhoto. The cursor starts as null and is set by onLoadFinished. As with
		// any CursorAdapter, the query must return an _id column.
		mAdapter = new SimpleCursorAdapter(
				getActivity(), 
				R.layout.row_soft,
				null, 
				new String[] {"name", "size_kb", "short_desc", "status", "rating", "icon"},
				new int[] {R.id.txtTitle, R.id.txtSize, R.id.txtText, R.id.txtStatus, R.id.rtbRating, R.id.imgPhoto}, 0);
		
		Bundle bundle = new Bundle();
		bundle.putString("uri", getActivity().getIntent().getStringExtra("uri"));
		bundle.putString("where", getActivity().getIntent().getStringExtra("where"));
		getLoaderManager().initLoader(0, bundle, this);		
	}
	private void setTitle(String title){
		TextView txt = (TextView)getActivity().findViewById(R.id.txtAppTitle);
		txt.setText(title);
	}	
	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		 
	}
	
	
	public void setUri(Uri uri) {
		
	}
	public void setFinishedListener(OnLoadFinishedListener finishedListener){
		mFinishedListener = finishedListener;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		setListAdapter(mAdapter);
		
		// Returns true for the image and rating views so the adapter skips its own binding for
		// them. Returning false leaves the other four views to the default text binding.
		mAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
			
			@Override
			public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
				boolean found = true;
				int id = view.getId();
				switch(id){
					case R.id.imgPhoto:
						String src = cursor.getString(columnIndex);
						bindPhoto((ImageView)view, src, R.drawable.empty_imageview);
						break;
					case R.id.rtbRating:
						// The integer column is passed to the float rating, so 4 becomes 4.0
						// stars.
						int rating = cursor.getInt(columnIndex);
						RatingBar r = (RatingBar)view;
						r.setRating(rating);
						break;
					default:
						found = false;
					
				}
				return found;
			}
		});
		
		if(!mStarted){
			setListShown(false);
			
			
			
			// A titleId of R.string.sTop, which the top tab activities pass, hides the action bar.
			// Any other id has its string shown as the title.
			int titleId = getActivity().getIntent().getIntExtra("titleId", 0);
			String title = getActivity().getResources().getString(titleId);
			if(titleId == R.string.sTop){
				getActivity().findViewById(R.id.lActionBar).setVisibility(View.GONE);
			}else{
				setTitle(title);
			}
			
		}
		
		mStarted = true;
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		if(mOnItemClickListener != null){
			// Passes the list position and the row's id, the cursor's _id value, to the listener.
			mOnItemClickListener.onItemSelected(position, id);
		}
	}
	
	public void setSelectable(boolean bIsSelectable){
		if(bIsSelectable){
			getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		}else{
			getListView().setChoiceMode(ListView.CHOICE_MODE_NONE);
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		
		CursorLoader cl = new CursorLoader(getActivity(), Uri.parse(args.getString("uri")), null, args.getString("where"), null, null);
		// Content changes are delivered to onLoadFinished at most once every 1000 ms.
		cl.setUpdateThrottle(1000);
		return cl;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		mAdapter.swapCursor(data);
			
		// An empty cursor shows the list too. The show animation runs only while resumed.
		if(isResumed()){
			setListShown(true);
		}else{
			setListShownNoAnimation(true);
		}	
		
		if(mFinishedListener != null){
			mFinishedListener.onFinished();
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		mAdapter.swapCursor(null);
	}	
}
