/*
 * Adds the settings item to every screen's options menu and handles only that item, so all other
 * items go to the subclasses.
 */
package cz.ixlero.MisalNaPrazdniny;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The activity that every screen of the app extends. Its toolbar menu opens the settings.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item goes to AppCompatActivity, and its false result tells ReadActivity that
        // the item is one of its own.
        if (item.getItemId() != R.id.settings)
            return super.onOptionsItemSelected(item);

        startActivity(new Intent(this, SettingsActivity.class));
        return true;
    }
}
