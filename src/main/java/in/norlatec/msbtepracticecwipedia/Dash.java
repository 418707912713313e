package in.norlatec.msbtepracticecwipedia;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from the drawer; its action bar shows the manifest's label. */
public class Dash extends AppCompatActivity {
}
