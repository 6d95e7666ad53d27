package es.garvodex.mirandilla.informa;

import android.content.Context;
import android.content.Intent;

/**
 * Common values for Application
 *
 */
public final class CommonUtilities {
 
    // give your server registration url here
    static final String SERVER_URL = "http://www.town-alerts.example/gcm/register.php?municipio="+"mirandilla"; 
 
    // Google project id
    static final String SENDER_ID = "YOUR_GCM_SENDER_ID"; 
 
    /**
     * Tag used on log messages.
     */
    static final String TAG = "AndroidHive GCM";
 
    /**
     * The sender's intent and MainActivity's receiver filter both use this action, so changing it
     * here changes both.
     */
    static final String DISPLAY_MESSAGE_ACTION =
            "com.androidhive.pushnotifications.DISPLAY_MESSAGE";
 
    /**
     * The key under which displayMessage stores the title and the receiver reads it.
     */
    static final String EXTRA_MESSAGE = "titulo";
 
    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param titulo message for notification
     */
    static void displayMessage(Context context, String titulo) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, titulo);
        context.sendBroadcast(intent);
    }
}
