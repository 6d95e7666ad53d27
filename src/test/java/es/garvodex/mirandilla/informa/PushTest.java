/*
 * Checks the GCM path under Robolectric: launching MainActivity online makes the GCM library ask
 * for GCMIntentService with a new registration, and a RECEIVE broadcast makes it ask again with a
 * message. The helpers take that request, run the service and wait with esperar until it stops
 * itself, since its work runs off the main thread; results are then read from GCMRegistrar,
 * ServicioWeb and the notification manager.
 */
package es.garvodex.mirandilla.informa;

import static es.garvodex.mirandilla.Prueba.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import com.google.android.gcm.GCMRegistrar;

import es.garvodex.mirandilla.principal.portada;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import servicioweb.ServicioWeb;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void setUp() throws Exception {
        preparar();
        // Clears the registrations kept under mirandilla so each test sees only those it makes.
        ServicioWeb.registros("mirandilla").clear();
    }

    /** Runs the service that the app was last asked to start, as Android would, to its end. */
    private static Intent ejecutarServicio() throws InterruptedException {
        Intent intent = shadowOf(app()).getNextStartedService();
        assertNotNull("no service started", intent);
        assertEquals(GCMIntentService.class.getName(), intent.getComponent().getClassName());
        // startCommand delivers the intent; the service's own stop at the end of its work is what
        // the wait below checks.
        Service servicio = Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1).get();
        esperar(() -> shadowOf(servicio).isStoppedBySelf());
        return intent;
    }

    /** The app as launched online, once its GCM registration has asked for the service. */
    private static void arrancar() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup();
        // peek leaves the request queued for ejecutarServicio to take.
        esperar(() -> shadowOf(app()).peekNextStartedService() != null);
    }

    /** A GCM message with that title, as GCM delivers it, through to its end. */
    private static void mensaje(String titulo) throws InterruptedException {
        // setPackage keeps the broadcast inside this app; the title goes in the titulo extra and
        // must reappear as the notification's text.
        app().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setPackage(app().getPackageName()).putExtra("titulo", titulo));
        esperar(() -> shadowOf(app()).peekNextStartedService() != null);
        ejecutarServicio();
    }

    private static NotificationManager notificaciones() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aNewRegistrationIdIsRegisteredOnTheServer() throws Exception {
        arrancar();
        // The server must store the device's android id under the id that GCM sent to the service.
        String regId = ejecutarServicio().getStringExtra("registration_id");
        assertEquals(regId, GCMRegistrar.getRegistrationId(app()));
        assertTrue(GCMRegistrar.isRegisteredOnServer(app()));
        assertEquals(ANDROID_ID, ServicioWeb.registros("mirandilla").get(regId));
    }

    @Test
    public void anIdKnownToGcmButNotToTheServerIsRegisteredFromMainActivity() throws Exception {
        arrancar();
        String regId = ejecutarServicio().getStringExtra("registration_id");
        // GCM keeps the id while the local flag and the server both forget it, so only
        // MainActivity can restore the server's record.
        GCMRegistrar.setRegisteredOnServer(app(), false);
        ServicioWeb.registros("mirandilla").clear();

        // Inline AsyncTasks from preparar finish the registration within setup; the known id is
        // reused, so GCM is not asked for another one.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(GCMRegistrar.isRegisteredOnServer(app()));
        assertEquals(ANDROID_ID, ServicioWeb.registros("mirandilla").get(regId));
        assertNull("no new GCM registration", shadowOf(app()).getNextStartedService());
    }

    @Test
    public void aMessageWakesMainActivityAndNotifiesOpeningTheFeed() throws Exception {
        arrancar();
        // Drops the registration request so the next service seen is the message's.
        shadowOf(app()).clearStartedServices();

        mensaje("Corte de agua");
        esperar(() -> ShadowPowerManager.getLatestWakeLock() != null);
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        // A wake lock was taken for the message and already released.
        assertFalse("released", wakeLock.isHeld());

        assertEquals(1, shadowOf(notificaciones()).size());
        Notification notificacion = shadowOf(notificaciones()).getAllNotifications().get(0);
        assertEquals("Corte de agua", shadowOf(notificacion).getContentText().toString());
        // With no settings stored, ReadBoolean falls back to true for both sonido and vibracion.
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, notificacion.defaults);
        Intent abre = shadowOf(notificacion.contentIntent).getSavedIntent();
        assertEquals(portada.class.getName(), abre.getComponent().getClassName());
        assertEquals(1, abre.getIntExtra("pag", 0));
    }

    @Test
    public void theSettingsDecideNotificationSoundAndVibration() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("sonido", false).commit();
        mensaje("Sin sonido");
        // Only sound is off, so the defaults hold vibration alone.
        assertEquals(Notification.DEFAULT_VIBRATE, shadowOf(notificaciones()).getAllNotifications().get(0).defaults);

        notificaciones().cancelAll();
        // The earlier notification is cancelled so the count shows whether this message made one;
        // with notificaciones false none is built.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("notificaciones", false).commit();
        mensaje("Nada");
        assertEquals(0, shadowOf(notificaciones()).size());
    }
}
