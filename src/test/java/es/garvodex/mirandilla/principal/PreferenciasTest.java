/*
 * Robolectric tests for the settings screen, whose check boxes notificaciones, sonido and
 * vibracion the tests tap at rows 0, 1 and 2. A tap toggles a box, stores its value in the default
 * shared preferences and copies it into a static field of MainActivity; sonido and vibracion stay
 * enabled only while notificaciones is on.
 */
package es.garvodex.mirandilla.principal;

import static es.garvodex.mirandilla.Prueba.*;
import static org.junit.Assert.*;

import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import es.garvodex.mirandilla.informa.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenciasTest {

    /**
     * findPreference gives null for an unknown key, and a preference of another type fails the
     * cast.
     */
    private static CheckBoxPreference preferencia(preferencias pantalla, String clave) {
        return (CheckBoxPreference) pantalla.findPreference(clave);
    }

    /** A tap on the row at that position, as the settings list passes it on. */
    private static void pulsar(preferencias pantalla, int posicion) {
        PreferenceScreen lista = pantalla.getPreferenceScreen();
        // The position indexes the rows of the screen's own adapter; the parent list and the row
        // view are passed as null.
        lista.onItemClick(null, null, posicion, posicion);
    }

    @Test
    public void soundAndVibrationFollowNotificationsAndEachChangeReachesMainActivity() {
        preferencias pantalla = Robolectric.buildActivity(preferencias.class).setup().get();
        assertTrue(preferencia(pantalla, "notificaciones").isChecked());
        assertTrue(preferencia(pantalla, "sonido").isEnabled());

        pulsar(pantalla, 0);
        assertFalse(MainActivity.notificaciones);
        // The default here is true, so false shows that the tap wrote the key.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("notificaciones", true));
        assertFalse(preferencia(pantalla, "sonido").isEnabled());
        assertFalse(preferencia(pantalla, "vibracion").isEnabled());

        pulsar(pantalla, 0);
        assertTrue(MainActivity.notificaciones);
        assertTrue(preferencia(pantalla, "sonido").isEnabled());

        pulsar(pantalla, 1);
        assertFalse(MainActivity.sonido);
        pulsar(pantalla, 2);
        assertFalse(MainActivity.vibracion);
        assertTrue(MainActivity.notificaciones);
    }

    @Test
    public void storedNotificationsOffDisableSoundAndVibrationOnOpening() {
        // commit() writes before the activity is built, so the screen opens with notifications
        // already stored as off.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("notificaciones", false).commit();
        preferencias pantalla = Robolectric.buildActivity(preferencias.class).setup().get();
        assertFalse(preferencia(pantalla, "sonido").isEnabled());
        assertFalse(preferencia(pantalla, "vibracion").isEnabled());
    }
}
