/*
 * Shows the comment layout and adds no further behavior.
 */
package com.selvenex.views;

import android.app.Activity;
import android.os.Bundle;

import com.selvenex.R;

public class CommentActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_comment);
    }
}
