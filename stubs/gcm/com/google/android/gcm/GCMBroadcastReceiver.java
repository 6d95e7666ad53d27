/*
 * Stand-in for the GCM client library's receiver (see GCMRegistrar): passes GCM's REGISTRATION
 * and RECEIVE intents on to the app's GCMIntentService, in the app's package.
 */
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent service = new Intent(intent);
        service.setClassName(context.getPackageName(), context.getPackageName() + ".GCMIntentService");
        context.startService(service);
    }
}
