/*
 * Lists news rows from the provider's news URI through a cursor loader and a SimpleCursorAdapter.
 * The adapter binds title, date, short text and icon into each row. The loader starts in onCreate.
 * onLoadFinished swaps the cursor in, reveals the list and then notifies the host's finished
 * listener, and row clicks are forwarded to the host's item listener as position and row id.
 */
package com.selvenex.views.feed;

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
import android.widget.TextView;

import com.selvenex.R;
import com.selvenex.core.SPBaseListFragment;
import com.selvenex.providers.SProvider;
import com.selvenex.views.OnItemClickListener;
import com.selvenex.views.OnLoadFinishedListener;

public class FeedListFragment extends SPBaseListFragment  implements LoaderManager.LoaderCallbacks<Cursor> {

	SimpleCursorAdapter mAdapter;
	private boolean mStarted = false;
	
	private OnLoadFinishedListener mFinishedListener;

	private OnItemClickListener mListener;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setHasOptionsMenu(true);
		
		// Starts with no cursor, so the list is empty until the loader delivers. Each column is
		// matched to the view id at the same index.
		mAdapter = new SimpleCursorAdapter(getActivity(), 
			R.layout.row_feed, 
			null,
			new String[] { "title", "date_add", "short_text", "icon" }, 
			new int[] { R.id.txtTitle, R.id.txtDate, R.id.txtText, R.id.imgPhoto }, 
			0);

		// Loader id 0 with no arguments. The callbacks come back to this fragment.
		getLoaderManager().initLoader(0, null, this);
		
	}
	
	/**
	 * Looks the title view up in the activity's layout, not the fragment's.
	 */
	private void setTitle(String title) {
        TextView vTitle = (TextView) getActivity().findViewById(R.id.txtAppTitle); 
        vTitle.setText(title);
	}
	
	@Override
	public void onStart() {
		
		super.onStart();
		
		setListAdapter(mAdapter);
		// Only the image column is bound by hand, through bindPhoto with a placeholder. Returning
		// false lets the adapter bind the text columns in its usual way.
		mAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
            	
            	boolean handled;
            	
                switch( view.getId() ) {

                case R.id.imgPhoto:
                	String src = cursor.getString(columnIndex);
                	bindPhoto((ImageView) view, src, R.drawable.empty_imageview);
                	handled = true;
                	break;

                default:
                	handled = false;
                	break;

                }

                return handled;
            }
        });
        
        // mStarted makes this run once per fragment instance. It hides the list until the first
        // load and sets the title from the "titleId" extra, which must be a valid string resource
        // id.
        if( !mStarted ) {
        	setListShown(false);
        	int nTitleId = getActivity().getIntent().getIntExtra("titleId", 0);
        	String title = getActivity().getResources().getString(nTitleId);
        	setTitle(title);
        }
        
        mStarted = true;
        
	}
	
	public void setOnItemClickListener(OnItemClickListener l) {
		mListener = l;
	}
	
	public void setFinishedListener(OnLoadFinishedListener l) {
		mFinishedListener = l;
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		if( mListener != null ) {
			mListener.onItemSelected(position, id);
		}
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		
		CursorLoader cl = new CursorLoader(getActivity(),
			Uri.withAppendedPath(SProvider.CONTENT_URI, "news"), 
			null, null, null, null);
		
		// When the provider reports changes, reloads happen at most once per second.
		cl.setUpdateThrottle(1000);
		
		return cl;
		
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		
		// The loader owns the cursor, so the adapter swaps it in without closing the old one.
		mAdapter.swapCursor(data);
		// The list should now be shown, empty too.
		if( isResumed() ) {
			setListShown(true);
		} else {
			setListShownNoAnimation(true);
		}
		
		if( mFinishedListener != null ) {
			mFinishedListener.onFinished();
		}
		
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the adapter's reference so the loader can close the old cursor.
		mAdapter.swapCursor(null);
	}
	
	/**
	 * Single choice keeps the picked row highlighted in two-pane mode.
	 */
	public void setSelectable(boolean isSelectable) {
		if( isSelectable ) {
			getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		} else {
			getListView().setChoiceMode(ListView.CHOICE_MODE_NONE);
		}
	}
	
}
