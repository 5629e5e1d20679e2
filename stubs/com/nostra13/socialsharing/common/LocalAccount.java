/*
 * Part of the social-network stand-ins (Facebook, Twitter, VK): their sign-in and posting
 * services are not rebuilt. An account signs in locally, keeping a local token in the app's
 * preferences, and keeps what it publishes there as a JSON array under "posts".
 */
package com.nostra13.socialsharing.common;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

public class LocalAccount {
    private final SharedPreferences mPreferences;
    private final String mTokenKey;

    public LocalAccount(Context context, String preferences, String tokenKey) {
        mPreferences = context.getSharedPreferences(preferences, Context.MODE_PRIVATE);
        mTokenKey = tokenKey;
    }

    public boolean isAuthorized() {
        return mPreferences.getString(mTokenKey, null) != null;
    }

    public void signIn() {
        mPreferences.edit().putString(mTokenKey, "local-" + System.currentTimeMillis()).commit();
    }

    public void signOut() {
        mPreferences.edit().remove(mTokenKey).commit();
    }

    /**
     * Keeps the message when signed in; false when not signed in.
     */
    public boolean publish(String message) {
        if (!isAuthorized()) {
            return false;
        }
        try {
            JSONArray posts = new JSONArray(mPreferences.getString("posts", "[]"));
            posts.put(message);
            return mPreferences.edit().putString("posts", posts.toString()).commit();
        } catch (JSONException e) {
            return false;
        }
    }
}
