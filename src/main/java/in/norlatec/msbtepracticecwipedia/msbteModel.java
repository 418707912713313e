/*
 * Lets the user open a model-answer PDF by picking an exam season from a spinner and typing a
 * code, and also hosts a navigation drawer and a banner ad. onCreate wires the toolbar, drawer
 * toggle, navigation listener and season spinner. Drawer items either start other activities or
 * open web, store and share intents. The search button's handler, Search_model, reads the spinner
 * and text field, maps the season label to a short code and builds the PDF URL.
 */
package in.norlatec.msbtepracticecwipedia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;

public class msbteModel extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener {
    /**
     * Holds the spinner's label while Search_model runs, then is overwritten with the short season
     * code used in the URL.
     */
    String exam;
    String examcode;
    AdView mAdView;
    DrawerLayout drawerLayout;
    Toolbar toolbar;
    NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msbte_model);
        // The completion callback is empty, so the ad request below is sent without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Clearing the title leaves the toolbar without the default activity label.
        this.getSupportActionBar().setTitle(null);
        // Raises the navigation view in its parent's z-order so it draws over the content and
        // receives the taps meant for its items.
        navigationView.bringToFront();
        ActionBarDrawerToggle actionBarDrawerToggle =
                new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open,
                        R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Syncs the hamburger icon with the drawer's current open or closed state, which the
        // toggle needs after being attached.
        actionBarDrawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

// season spinner
        Spinner spin = findViewById(R.id.winterspninner);
        // Spinner entries come from the season string array, and Search_model compares against
        // their exact text, so renaming an entry there breaks its match below.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.season, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(adapter);
        spin.setOnItemSelectedListener(this);

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is shut does it leave the
        // activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }


    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                Intent ahome = new Intent(this, Dash.class);
                startActivity(ahome);
                break;

            case R.id.nav_search:
                Intent asearch = new Intent(this, search.class);
                startActivity(asearch);
                break;

            case R.id.nav_web:
                Uri addressWeb = Uri.parse("https://www.studyportal.example");
                Intent openlinkWeb = new Intent(Intent.ACTION_VIEW, addressWeb);
                startActivity(openlinkWeb);
                break;

            // Tries the store app's market URI first; if no installed app can handle it,
            // startActivity throws ActivityNotFoundException and the same page is opened as a web
            // URL instead.
            case R.id.rate:
                Intent gotoplaystore;
                try {
                    gotoplaystore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(gotoplaystore);

                } catch (ActivityNotFoundException anfe) {
                    gotoplaystore = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(gotoplaystore);

                }
                break;

            case R.id.share:
                Intent shareapp = new Intent();
                shareapp.setAction(Intent.ACTION_SEND);
                // Builds a plain-text chooser-free send intent, so the system picks or asks for a
                // target app.
                shareapp.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=com.example.practiceapp");
                shareapp.setType("text/plain");
                startActivity(shareapp);
                break;

            case R.id.nav_terms:
                Uri addressterms = Uri.parse("https://www.studyportal.example/p/terms-and-conditions.html");
                Intent openlinkterms = new Intent(Intent.ACTION_VIEW, addressterms);
                startActivity(openlinkterms);
                break;

            case R.id.nav_contact:
                Uri addresscontact = Uri.parse("https://www.studyportal.example/p/contact-us-demofont-familyarial.html");
                Intent openlinkcontact = new Intent(Intent.ACTION_VIEW, addresscontact);
                startActivity(openlinkcontact);
                break;
        }


        // Returning true for every item, including unmatched IDs, marks the selection as handled.
        return true;
    }


    /**
     * Selection changes are ignored here; the chosen season is read directly from the spinner when
     * the search button is pressed.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public void Search_model(View view) {


        // Reads the spinner's currently selected label, for example "Summer 2018".
        exam = ((Spinner) findViewById(R.id.winterspninner)).getSelectedItem().toString();

        EditText code = findViewById(R.id.entercode);
        String enteredCode = code.getText().toString();

        // String.matches("") is true only for an empty string, so any non-empty code, even spaces,
        // passes this check.
        if (exam.equals("Winter 2019") && !enteredCode.matches("")) {

            exam = "W19";
            // For "Winter 2019" and a typed code of 22412 this yields .../ModalAns/W19/22412.pdf;
            // the code is inserted unescaped.
            String urlModel = "https://msbte.org.in/portal/msbte_files/ModalAns/" + exam + "/" + enteredCode + ".pdf";
            // The field is cleared before the viewer starts, so returning to this screen shows an
            // empty code box.
            code.setText("");
            Intent openModel = new Intent(Intent.ACTION_VIEW, Uri.parse(urlModel));
            startActivity(openModel);

        } else if (exam.equals("Summer 2019") && !enteredCode.matches("")) {

            exam = "S19";
            String urlModelsum = "https://msbte.org.in/portal/msbte_files/ModalAns/" + exam + "/" + enteredCode + ".pdf";
            code.setText("");
            Intent openModel = new Intent(Intent.ACTION_VIEW, Uri.parse(urlModelsum));
            startActivity(openModel);

        } else if (exam.equals("Winter 2018") && !enteredCode.matches("")) {

            exam = "W18";
            String urlModelwin = "https://msbte.org.in/portal/msbte_files/ModalAns/" + exam + "/" + enteredCode + ".pdf";

            code.setText("");
            Intent openModel = new Intent(Intent.ACTION_VIEW, Uri.parse(urlModelwin));
            startActivity(openModel);

        } else if (exam.equals("Summer 2018") && !enteredCode.matches("")) {

            exam = "S18";
            String urlModelsum18 = "https://msbte.org.in/portal/msbte_files/ModalAns/" + exam + "/" + enteredCode + ".pdf";
            code.setText("");
            Intent openModel = new Intent(Intent.ACTION_VIEW, Uri.parse(urlModelsum18));
            startActivity(openModel);

        } else {
            // Reached both when the code is empty and when the selected label is none of the four
            // handled seasons, so an unhandled season also shows this empty-field message.
            Toast.makeText(getApplicationContext(), "Field Should not be empty", Toast.LENGTH_SHORT).show();
        }

    }

}
