/*
 * Checks MainActivity's splash under Robolectric: offline it shows the connection error alert and
 * closes without opening anything, online it opens principal exactly once. Each test sleeps 5.5 s
 * of real time and then idles the main looper, so whatever the splash scheduled for after its
 * delay has run.
 */
package es.garvodex.mirandilla.informa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import es.garvodex.mirandilla.principal.principal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void offlineShowsTheAlertAndClosesAfterTheSplash() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network ConnectionDetector reports offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Error conexión", shadowOf(alert).getTitle().toString());
        // The activity stays open while the alert shows and closes only once the splash time is
        // over.
        assertFalse(activity.isFinishing());
        Thread.sleep(5500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void onlineOpensPrincipalAfterTheSplash() throws Exception {
        // A splash left (or rotated away) before its 5 s opens nothing.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // The splash before this one was destroyed before its time was up; had its pending task
        // still fired, a second principal intent would be queued and the last check would fail.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread.sleep(5500);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(principal.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull("principal opened once", shadowOf(activity).getNextStartedActivity());
    }
}
