/*
 * Looks up the launcher class by the name in the launcher intent, builds it through its lifecycle,
 * and walks its window's view tree depth first to print the text each view shows.
 */
package in.norlatec.msbtepracticecwipedia;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of the start (not a test; `mvn test -Dtest=Start`): starts the manifest's launcher
 * activity under Robolectric and prints the texts that its screen and drawer show.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> main = Class.forName(launch.getComponent().getClassName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Activity activity = Robolectric.buildActivity(main.asSubclass(Activity.class), launch).setup().get();
        System.out.println("Started " + main.getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Spinner is a ViewGroup, so it is tested first; the generic branch would print only its
        // selected row, not every season.
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            for (int i = 0; i < spinner.getCount(); i++) System.out.println("Season: " + spinner.getItemAtPosition(i));
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(view.getClass().getSimpleName() + ": '" + text.getText() + "'" + (text.getHint() == null ? "" : " hint '" + text.getHint() + "'"));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Views that are not text, spinners or groups print nothing.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
