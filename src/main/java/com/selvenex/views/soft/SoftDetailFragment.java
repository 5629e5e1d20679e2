/*
 * Fragment showing one software record: a title, an HTML description tab, an info tab with status,
 * downloads, update date, languages, developer, category, platform and rating, plus an image
 * gallery and a download button. displaySoft(uri, id) queries the record and its images from the
 * content provider, fills the views through null-checked setters and binds the images to the
 * gallery. onCreateView calls it with the host intent's uri and id extras. The download button
 * opens the record's dload_link, gallery taps open PhotoGalleryActivity at the tapped position,
 * and the header bar is hidden on two-pane screens.
 */
package com.selvenex.views.soft;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.RatingBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.braritec.quickaction.QuickAction;
import com.selvenex.ImageAdapter;
import com.selvenex.R;
import com.selvenex.providers.SProvider;
import com.selvenex.views.AboutActivity;
import com.selvenex.views.DashboardActivity;
import com.selvenex.views.SettingsActivity;
import com.selvenex.views.photo.PhotoGalleryActivity;

public class SoftDetailFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, QuickAction.OnActionItemClickListener {
	private View vHeader;
	private TextView txtTitle;
	private TextView txtText;
	private TextView txtStatus;
	private RatingBar rtbRating;

	private TextView txtDownloads;
	private TextView txtUpdate;
	private TextView txtInterface;
	private TextView txtDeveloper;
	private TextView txtCategory;
	private TextView txtPlatform;

	private Gallery mGallery;
	private QuickAction mQuickAction;
	private static final int ID_ACTION_ABOUT = 1;
	private static final int ID_ACTION_SETTINGS = 2;

	/**
	 * Set from dload_link by displaySoft(Cursor); stays null until a cursor with at least one row
	 * has been shown.
	 */
	private String mUrl;
	/**
	 * Record id from the last displaySoft(uri, id) call; 0 means nothing was loaded, and it is
	 * passed on to PhotoGalleryActivity.
	 */
	private long mId;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnHome:
			startActivity(new Intent(getActivity(), DashboardActivity.class));
			break;
		case R.id.btnMore:
			mQuickAction.show(v);
			break;
		case R.id.btnDownload:
			// mUrl holds the record's dload_link and is set only by displaySoft(Cursor); with no
			// link there is nothing to open.
			if (mUrl == null) {
				break;
			}
			// ACTION_VIEW lets the system pick the app that handles the link, for example a
			// browser for an http address.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(mUrl));
			startActivity(intent);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.view_soft, null);

		mQuickAction = new QuickAction(getActivity(),
				1, new int[] {
						ID_ACTION_SETTINGS, ID_ACTION_ABOUT }, new String[] {
						getResources().getString(R.string.sSettings),
						getResources().getString(R.string.sAbout) });
		mQuickAction.setOnActionItemClickListener(this);

		txtTitle = (TextView) view.findViewById(R.id.txtTitle);

		TabHost tabHost = (TabHost) view.findViewById(R.id.tabHost);
		// setup must come before addTab when the TabHost is not inside a TabActivity.
		tabHost.setup();
		// Each tab's tag and header text use the same string, and its content is a view already in
		// this layout: txtText for the description tab and lInfo for the info tab.
		tabHost.addTab(tabHost.newTabSpec(getString(R.string.sDescription))
				.setIndicator(getTabHeader(R.string.sDescription))
				.setContent(R.id.txtText));
		tabHost.addTab(tabHost.newTabSpec(getString(R.string.sInfo))
				.setIndicator(getTabHeader(R.string.sInfo))
				.setContent(R.id.lInfo));
		tabHost.setCurrentTab(0);

		txtText = (TextView) view.findViewById(R.id.txtText);
		txtStatus = (TextView) view.findViewById(R.id.txtStatus);

		txtDownloads = (TextView) view.findViewById(R.id.txtDownloads);
		txtUpdate = (TextView) view.findViewById(R.id.txtUpdate);
		txtInterface = (TextView) view.findViewById(R.id.txtInterface);
		txtDeveloper = (TextView) view.findViewById(R.id.txtDeveloper);
		txtCategory = (TextView) view.findViewById(R.id.txtCategory);
		rtbRating = (RatingBar) view.findViewById(R.id.rtbRating);
		txtPlatform = (TextView) view.findViewById(R.id.txtPlatform);

		mGallery = (Gallery) view.findViewById(R.id.gImages);
		mGallery.setOnItemClickListener(this);
		vHeader = view.findViewById(R.id.lActionBar);
		vHeader.setVisibility(getActivity().getResources().getBoolean(R.bool.has_two_panes) ? View.GONE
				: View.VISIBLE);
		view.findViewById(R.id.btnMore).setOnClickListener(this);
		view.findViewById(R.id.btnHome).setOnClickListener(this);
		view.findViewById(R.id.btnDownload).setOnClickListener(this);
		
		// Loads the record before the view is returned; the setters take effect here because every
		// field they check was bound above.
		displaySoft(getActivity().getIntent().getStringExtra("uri"), getActivity()
				.getIntent().getLongExtra("id", 0));
		return view;
	}

	public void displaySoft(String uri, long id) {
		mId = id;

		// 0 is also the default when the intent has no id extra, so in that case nothing is
		// queried.
		if (mId != 0) {
			Uri soft = Uri.parse(uri + "/" + id);
			Cursor cursor = getActivity().getContentResolver().query(soft, null,
					null, null, null);

			// Images are looked up under SProvider's images path, e.g. images/7 for id 7.
			Uri uriImages = Uri.withAppendedPath(SProvider.CONTENT_URI,
					"images/" + mId);
			Cursor cursorImages = getActivity().getContentResolver().query(
					uriImages, null, null, null, null);

			displaySoft(cursor);
			// The record cursor is closed once its values are copied into the views; cursorImages
			// stays open because the gallery adapter is built on it.
			cursor.close();
			displayImages(cursorImages);
		}

	}

	public void displaySoft(Cursor cursor) {
		// Only the first row is read. The column names must match those returned by the provider.
		// With no row the fields stay as they were.
		if (!cursor.moveToFirst()) {
			return;
		}
		mUrl = cursor.getString(cursor.getColumnIndex("dload_link"));

		setTxtTitle(cursor.getString(cursor.getColumnIndex("name")));
		setTxtText(cursor.getString(cursor.getColumnIndex("full_desc")));
		setTxtStatus(cursor.getString(cursor.getColumnIndex("status")));
		setTxtDownloads(cursor.getString(cursor.getColumnIndex("statistic")));
		setTxtUpdate(cursor.getString(cursor.getColumnIndex("date_update")));
		setTxtInterface(cursor.getString(cursor.getColumnIndex("lang_list")));
		setTxtDeveloper(cursor.getString(cursor.getColumnIndex("developer")));
		setTxtCategory(cursor.getString(cursor.getColumnIndex("section_list")));
		setTxtPlatform(cursor.getString(cursor.getColumnIndex("os_list")));
		// The rating is read as an int, so the bar shows whole values only.
		setRating(cursor.getInt(cursor.getColumnIndex("rating")));

	}

	public void displayImages(Cursor cursor) {
		// Skips when the view is not built yet, and the cursor is then left unbound.
		if (mGallery != null) {
			mGallery.setAdapter(new ImageAdapter(getActivity(), cursor));
			// Selects the middle image: 5 images select index 2, 4 select index 2, and 0 select
			// index 0.
			mGallery.setSelection(mGallery.getCount() / 2);
		}
	}

	/**
	 * Each setter ignores the call while its target view is null, that is, before onCreateView has
	 * bound it.
	 */
	void setTxtTitle(String text) {
		if (txtTitle != null) {
			txtTitle.setText(text);
		}
	}

	void setTxtPlatform(String text) {
		if (txtPlatform != null) {
			txtPlatform.setText(text);
		}
	}

	void setRating(int rating) {
		if (rtbRating != null) {
			rtbRating.setRating(rating);
		}
	}

	public void setTxtText(String txtText) {
		if (this.txtText != null) {
			// Markup is stripped first, then whitespace is tidied in single non-overlapping
			// passes: "A\t\tB" becomes "A\tB" and then "A\n\tB", so each remaining tab starts a
			// new indented line; four tabs in a row shrink only to two before that last step.
			String out = Html.fromHtml(txtText).toString()
					.replaceAll("\t\t", "\t").replaceAll("\t \t", "\t")
					.replaceAll("  ", " ").replaceAll("\t", "\n\t");
			this.txtText.setText(out);
		}
	}

	public static String itrim(String source) {
		// Collapses a run of two or more whitespace characters between word characters into one
		// space, e.g. "a   b" becomes "a b"; leading and trailing runs are kept because \b needs a
		// word character on the outer side.
		return source.replaceAll("\\b\\s{2,}\\b", " ");
	}

	public void setTxtCategory(String text) {
		if (txtCategory != null) {
			txtCategory.setText(text);
		}
	}

	public void setTxtDeveloper(String text) {
		if (txtDeveloper != null) {
			txtDeveloper.setText(text);
		}
	}

	public void setTxtDownloads(String text) {
		if (txtDownloads != null) {
			txtDownloads.setText(text);
		}
	}

	public void setTxtInterface(String text) {
		if (txtInterface != null) {
			txtInterface.setText(text);
		}
	}

	public void setTxtStatus(String text) {
		if (txtStatus != null) {
			txtStatus.setText(text);
		}
	}

	public void setTxtUpdate(String text) {
		if (txtUpdate != null) {
			txtUpdate.setText(text);
		}
	}

	private View getTabHeader(int resource) {
		// Builds a custom tab header from tab_image_indicator, showing the given string resource
		// as its title.
		View view = View.inflate(getActivity(), R.layout.tab_image_indicator,
				null);

		TextView titleView = (TextView) view.findViewById(R.id.txtTabTitle);
		titleView.setText(resource);

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> av, View v, int position, long id) {
		// current is the tapped gallery position, and id is the record whose images the gallery
		// shows.
		Intent intent = new Intent(getActivity(), PhotoGalleryActivity.class);

		intent.putExtra("current", position);
		intent.putExtra("id", mId);
		startActivity(intent);
	}

	@Override
	public void onItemClick(QuickAction source, int pos, int actionId) {
		switch (actionId) {
		case ID_ACTION_ABOUT:
			Intent aboutIntent = new Intent(getActivity(), AboutActivity.class);
			aboutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(aboutIntent);
			break;
		case ID_ACTION_SETTINGS:
			Intent settingsIntent = new Intent(getActivity(),
					SettingsActivity.class);
			settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(settingsIntent);
			break;
		}
	}
}
