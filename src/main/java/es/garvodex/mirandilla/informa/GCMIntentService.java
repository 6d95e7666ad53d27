package es.garvodex.mirandilla.informa;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

import es.garvodex.mirandilla.principal.portada;

/**
 * Receives GCM registrations and push messages from the GCM library.
 */
public class GCMIntentService extends GCMBaseIntentService {

    /**
     * A new registration id is registered on the town's server.
     */
    @Override
    protected void onRegistered(Context context, String registrationId) {
        ServerUtilities.register(context, MainActivity.name, MainActivity.email, MainActivity.android_id, registrationId);
    }

    /**
     * The message's title goes to MainActivity's receiver and to a notification.
     */
    @Override
    protected void onMessage(Context context, Intent intent) {
        String titulo = intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE);
        CommonUtilities.displayMessage(context, titulo);
        generateNotification(context, titulo);
    }

    /**
     * Shows the notification as the user's settings say: none with notifications off, and sound
     * and vibration only when each is checked. Tapping it opens the notices feed.
     */
    private static void generateNotification(Context context, String titulo) {
        if (!MainActivity.ReadBoolean(context, "notificaciones", true)) {
            return;
        }
        Intent notificationIntent = new Intent(context, portada.class).putExtra("pag", 1);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        int defaults = 0;
        if (MainActivity.ReadBoolean(context, "sonido", true)) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (MainActivity.ReadBoolean(context, "vibracion", true)) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(titulo)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setDefaults(defaults)
                .build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notification);
    }
}
