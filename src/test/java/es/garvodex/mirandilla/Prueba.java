package es.garvodex.mirandilla;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import host.Launcher;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import servicioweb.ServicioWeb;

/** What the tests share: the device, the web service stand-in, and opening screens. */
public final class Prueba {

    public static final String ANDROID_ID = "a1b2c3d4e5f60718";

    private Prueba() {
    }

    /** The device has an id, the web service stand-in answers, and AsyncTasks run as started. */
    public static void preparar() throws Exception {
        ServicioWeb.start();
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static <T extends Activity> T abrir(Class<T> tipo, Intent intent) {
        return Robolectric.buildActivity(tipo, intent).setup().get();
    }

    /** The next activity that the app started, checked to be of that type. */
    public static Intent siguiente(Class<?> tipo) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(tipo.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the next activity that the app started, as Android would. */
    public static <T extends Activity> T abrirSiguiente(Class<T> tipo) {
        return abrir(tipo, siguiente(tipo));
    }

    public static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of a list's row as the screen shows it, joined with " | ". */
    public static String fila(ListView lista, int posicion) {
        return Launcher.row(lista.getAdapter().getView(posicion, null, lista));
    }

    /** Lets the main thread run until the condition holds, for work on other threads. */
    public static void esperar(BooleanSupplier condicion) throws InterruptedException {
        for (long fin = System.currentTimeMillis() + 10000; !condicion.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < fin);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
