/*
 * Share screen that posts a message from the intent extras through FacebookFacade. onCreate
 * applies the stored locale before inflating the layout and reading strings, then builds the
 * quick-action menu and the facade. onStart asks for authorization whenever none exists. The post
 * button either publishes at once, or authorizes first and publishes from the success callback;
 * either way the activity finishes. A post id recorded in Store stops the same message from being
 * published twice.
 */
package com.selvenex.views.share;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.braritec.quickaction.QuickAction;
import com.nostra13.socialsharing.common.AuthListener;
import com.nostra13.socialsharing.facebook.FacebookFacade;
import com.selvenex.R;
import com.selvenex.core.Store;
import com.selvenex.views.AboutActivity;
import com.selvenex.views.DashboardActivity;
import com.selvenex.views.SettingsActivity;
import com.selvenex.views.share.base.FacebookBaseActivity;

import java.util.Locale;

public class FacebookActivity extends FacebookBaseActivity implements
        View.OnClickListener, QuickAction.OnActionItemClickListener {

    private QuickAction mQuickAction;
    private FacebookFacade mFacade;
    private TextView messageView;
    private long id_message;

    private static final int ID_ACTION_ABOUT = 1;
    private static final int ID_ACTION_SETTINGS = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locale must be set before setContentView and the getString calls below, or those
        // resources come out in the old language.
        Locale locale = new Locale(Store.getLocale(getBaseContext()));
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.ac_share);

        // The quick-action menu lists Settings, then About; clicks arrive in onItemClick keyed by
        // these ids.
        mQuickAction = new QuickAction(this, 1,
                new int[] { ID_ACTION_SETTINGS, ID_ACTION_ABOUT },
                new String[] { getResources().getString(R.string.sSettings),
                        getResources().getString(R.string.sAbout) });
        mQuickAction.setOnActionItemClickListener(this);

        findViewById(R.id.btnMore).setOnClickListener(this);
        findViewById(R.id.btnHome).setOnClickListener(this);

        View postButton = findViewById(R.id.button_post);
        postButton.setOnClickListener(this);

        // Created in onCreate, so it exists by the time onStart checks authorization.
        mFacade = new FacebookFacade(this, Constants.FACEBOOK_APP_ID);

        messageView = (TextView) findViewById(R.id.message);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String message = extras.getString(Constants.Extra.POST_MESSAGE);
            // A missing id reads as 0, so messages sent without one all share that id.
            id_message = extras.getLong(Constants.Extra.POST_ID);

            messageView.setText(message);
        }
    }

    private void publishMessage() {
        // The id is recorded before the publish call, which is reached only when the id is not yet
        // recorded.
        if (Store.isPosted(this, id_message)) {
            Toast.makeText(this, R.string.facebook_post_already_existed,
                    Toast.LENGTH_SHORT).show();
        } else {
            Store.addPosted(this, id_message);
            mFacade.publishMessage(messageView.getText().toString());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so returning to the screen unauthorized asks again.
        if (!mFacade.isAuthorized()) {
            mFacade.authorize();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_facebook_twitter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = true;
        switch (item.getItemId()) {
        case R.id.item_logout:
            mFacade.logout();
            // Logs out through the facade, then calls Store.clear. Other items return false, so
            // the framework can handle them.
            Store.clear(this);
            break;
        default:
            result = false;
        }
        return result;
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button_post:
            if (mFacade.isAuthorized()) {
                publishMessage();
                // Finishes even when the already-posted toast was shown instead.
                finish();
            } else {
                mFacade.authorize(new AuthListener() {
                    @Override
                    public void onAuthSucceed() {
                        publishMessage();
                        finish();
                    }

                    @Override
                    public void onAuthFail(String error) {
                    }
                });
            }
            break;
        case R.id.btnMore:
            mQuickAction.show(v);
            break;
        case R.id.btnHome:
            // No flags are set, so the dashboard is pushed onto the current task.
            Intent intent = new Intent(this, DashboardActivity.class);
            startActivity(intent);
            break;
        }
    }

    public void onItemClick(QuickAction source, int pos, int actionId) {
        Intent intent;
        switch (actionId) {
        case ID_ACTION_ABOUT:
            intent = new Intent(this, AboutActivity.class);
            // Both menu targets start with FLAG_ACTIVITY_NEW_TASK; unknown ids are ignored.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            break;
        case ID_ACTION_SETTINGS:
            intent = new Intent(this, SettingsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            break;
        default:
            break;
        }
    }
}
