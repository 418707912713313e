/*
 * Robolectric tests of the launcher activity, msbteModel, that check its season spinner, its
 * model-answer form, its drawer menu and its back handling. Before each test, launch resolves the
 * manifest's launcher intent and builds the activity through its full lifecycle. The tests then
 * act on views and read the intents the activity started from Robolectric's queue. Each
 * getNextStartedActivity call removes one intent from that queue, so every assertion reads the
 * intent left by the action just before it.
 */
package in.norlatec.msbtepracticecwipedia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MsbteModelTest {
    /**
     * Label and URL folder alternate: the spinner shows the label at index 2i and the URL uses the
     * code at 2i+1, so position 2 shows "Winter 2018" and opens folder "W18".
     */
    private static final String[] SEASONS = {"Winter 2019", "W19", "Summer 2019", "S19", "Winter 2018", "W18", "Summer 2018", "S18"};
    private Application app;
    private msbteModel activity;

    @Before
    public void launch() {
        app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // This fails if the manifest's launcher moves off msbteModel, before any view lookup can
        // fail with a less clear error.
        assertEquals(msbteModel.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(msbteModel.class, launch).setup().get();
    }

    /**
     * Fires the menu item by id, as a tap in the drawer would, and returns the intent it started,
     * or null if it started none.
     */
    private Intent select(int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void screenOpens() {
        Spinner spinner = activity.findViewById(R.id.winterspninner);
        assertEquals(4, spinner.getCount());
        for (int i = 0; i < 4; i++) assertEquals(SEASONS[2 * i], spinner.getItemAtPosition(i));
        // The action bar has no title, and the drawer menu holds all seven items the other tests
        // select.
        assertNull(activity.getSupportActionBar().getTitle());
        assertEquals(7, ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().size());
    }

    @Test
    public void opensModelAnswerOfSeasonAndCode() {
        Spinner spinner = activity.findViewById(R.id.winterspninner);
        EditText code = activity.findViewById(R.id.entercode);
        ViewGroup form = (ViewGroup) code.getParent();
        // The button is found as the next sibling of the code field, so this test breaks if the
        // layout puts any view between them.
        android.view.View button = form.getChildAt(form.indexOfChild(code) + 1);
        for (int i = 0; i < 4; i++) {
            spinner.setSelection(i);
            code.setText("22412");
            button.performClick();
            assertView("https://msbte.org.in/portal/msbte_files/ModalAns/" + SEASONS[2 * i + 1] + "/22412.pdf",
                    shadowOf(activity).getNextStartedActivity());
            // The field is cleared after every open, so the click after the loop submits an empty
            // code.
            assertEquals("", code.getText().toString());
        }
        button.performClick();
        // An empty code starts nothing and shows only the toast checked below.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Field Should not be empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerOpensHomeAndSearch() {
        assertEquals(Dash.class.getName(), select(R.id.nav_home).getComponent().getClassName());
        assertEquals(search.class.getName(), select(R.id.nav_search).getComponent().getClassName());
    }

    @Test
    public void drawerLinks() {
        assertView("https://www.studyportal.example", select(R.id.nav_web));
        assertView("https://www.studyportal.example/p/terms-and-conditions.html", select(R.id.nav_terms));
        assertView("https://www.studyportal.example/p/contact-us-demofont-familyarial.html", select(R.id.nav_contact));
        Intent share = select(R.id.share);
        assertEquals(Intent.ACTION_SEND + " text/plain", share.getAction() + " " + share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hey check out my app at: "));
        assertView("market://details?id=" + app.getPackageName(), select(R.id.rate));
        // No store app: market:// resolves to nothing, only a browser takes the web listing.
        String listing = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(listing)), new ResolveInfo());
        // With activity checks on, startActivity throws for any intent that nothing resolves; only
        // the https listing is registered, so the second rate tap must take it.
        shadowOf(app).checkActivities(true);
        assertView(listing, select(R.id.rate));
    }

    @Test
    public void backClosesOpenDrawerFirst() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer opens without animation, but back closes it with a slide that has to be
        // settled below.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        for (int frame = 0; frame < 20; frame++) { // Robolectric draws no frames: settle the slide by hand
            // Twenty steps of 50 ms give one second of looper time, and each computeScroll moves
            // the settling drawer one step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back only closes the drawer; the second, with the drawer shut, finishes the
        // activity.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
