package com.selvenex.views.top;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.Window;

/**
 * Tab content that runs one child activity and shows the child's window as its own content.
 */
public class TabActivityGroup extends ActivityGroup {

	public void startChildActivity(String id, Intent intent) {
		Window window = getLocalActivityManager().startActivity(id,
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		if (window != null) {
			setContentView(window.getDecorView());
		}
	}
}
