/*
 * Starts SPService whenever any broadcast reaches this receiver, without checking the action;
 * START_SERVICE is the action SelveNexDataBaseHelper sends.
 */
package com.selvenex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SPStartReceiver extends BroadcastReceiver {

    public static final String START_SERVICE = "com.selvenex.action.START_SERVICE";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent startIntent = new Intent(context, SPService.class);
        context.startService(startIntent);
    }
}
