/*
 * Stand-in for Android's part in starting the app, with Robolectric as the host: starts the
 * web service stand-in, launches the manifest's MAIN/LAUNCHER activity, lets its timers and tasks
 * run, opens each activity and runs each service that the app starts, and once the screen in
 * front has settled prints its texts. Run it with the README's start command.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import servicioweb.ServicioWeb;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

    private static final long SETTLED_MS = 2000;
    private static final long LIMIT_MS = 60000;

    @Test
    public void start() throws Exception {
        ServicioWeb.start();
        Application app = RuntimeEnvironment.getApplication();
        // A device has an id of its own; the host gives this one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f2a3b4c5d6e7f");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> front = open(launch);
        Class<?> launcher = front.get().getClass();
        long settledSince = System.currentTimeMillis();
        long end = settledSince + LIMIT_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                Robolectric.buildService(Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Service.class), next)
                        .create().startCommand(0, 1);
                changed = true;
            }
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    // Unlike Android, which would resolve an intent with no component to a
                    // matching activity or a chooser, such an intent is only printed here.
                    System.out.println("The app asks another app for: " + next);
                    continue;
                }
                ActivityController<? extends Activity> previous = front;
                front = open(next);
                // Unlike Android, which pauses and stops the activity that a new one covers, the
                // covered activity is left resumed here, and only one already finishing at this
                // moment is destroyed.
                if (previous.get().isFinishing()) {
                    previous.pause().stop().destroy();
                }
                changed = true;
            }
            long now = System.currentTimeMillis();
            if (changed) {
                settledSince = now;
            } else if (front.get().isFinishing()) {
                System.out.println("The app closed " + front.get().getClass().getSimpleName() + " and has no screen in front.");
                return;
            } else if (front.get().getClass() != launcher && now - settledSince > SETTLED_MS) {
                break;
            }
            Thread.sleep(50);
        }
        System.out.println("== " + front.get().getClass().getSimpleName());
        print(front.get().getWindow().getDecorView());
    }

    private static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Prints the texts on screen: a line a text, buttons in brackets, a line a list row. */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                System.out.println("  - " + row(adapter.getView(i, null, (ViewGroup) view)));
            }
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println(view instanceof Button ? "[" + text + "]" : text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The texts of a list row, joined with " | ". */
    public static String row(View view) {
        StringBuilder row = new StringBuilder();
        texts(view, row);
        return row.toString();
    }

    private static void texts(View view, StringBuilder row) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            row.append(row.length() > 0 ? " | " : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), row);
            }
        }
    }
}
