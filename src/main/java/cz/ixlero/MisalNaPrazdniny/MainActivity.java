/*
 * Home screen that builds one button per article listed in a bundled JSON asset and offers quick
 * access to today's, tomorrow's or the next Sunday's feasts. Quick access resolves the date to a
 * Day read from a per-month, per-diocese JSON asset and lists its feasts in a dialog. Opening a
 * feast starts ReadActivity_ with the feast and a short date title. thisActivity is set in
 * onCreate and used by the click handlers and by getDayFromJsonByDate, so those need onCreate to
 * have run.
 */
package cz.ixlero.MisalNaPrazdniny;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Works on a clone, so the caller's Calendar is left untouched; add rolls the month and year
     * as needed, e.g. 31 December becomes 1 January.
     */
    static Calendar getNextDayFor(Calendar day) {
        Calendar newDay = (Calendar)day.clone();
        newDay.add(Calendar.DATE, 1);
        return newDay;
    }

    /**
     * Always moves at least one day, so from a Sunday it returns the Sunday a week later, and from
     * a Wednesday it steps four days to Sunday. weekday takes Calendar.DAY_OF_WEEK constants.
     */
    static Calendar getNextClosest(int weekday, Calendar day) {
        Calendar newDay = (Calendar)day.clone();
        do {
            newDay.add(Calendar.DATE, 1);
        } while (newDay.get(Calendar.DAY_OF_WEEK) != weekday);

        return newDay;
    }

    Context thisActivity;
    /**
     * The last dialog shown by openQuickAccess, kept so that a feast click can close it.
     */
    Dialog quickAccessDialog;
    List<Feast> mainActivityFeasts;

    void openCalendarActivity() {
        startActivity(new Intent(MainActivity.this, MonthsActivity_.class));
    }

    void openQuickAccessToday() {
        openQuickAccess(Calendar.getInstance());
    }

    void openQuickAccessTomorrow() {
        openQuickAccess(getNextDayFor(Calendar.getInstance()));
    }

    void openQuickAccessSunday() {
        openQuickAccess(getNextClosest(Calendar.SUNDAY, Calendar.getInstance()));
    }

    /**
     * Any exception while formatting, loading the day or building the dialog, including a missing
     * asset or a date absent from it, ends in a short error toast and no dialog.
     */
    void openQuickAccess(Calendar dayToLoad) {
        Day day;
        final String dayTitle;
        try {
            dayTitle = DateFormat.getDateInstance(DateFormat.SHORT).format(dayToLoad.getTime());
            day = getDayFromJsonByDate(dayToLoad);
            final ArrayList<FeastWithParts> feasts = day.getFeasts();
            ListView choiceView = new ListView(this);
            choiceView.setAdapter(new FeastsAdapter(feasts, MainActivity.this));
            AlertDialog.Builder choiceBuilder = new AlertDialog.Builder(this);

            choiceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FeastWithParts selectedFeast = (FeastWithParts) parent.getItemAtPosition(position);

                    Intent intent = new Intent(thisActivity, ReadActivity_.class);
                    intent.putExtra(getString(R.string.SELECTED_DAY_INTENT_EXTRA), dayTitle);
                    // FeastWithParts is Serializable, so it can travel in the intent as an extra.
                    intent.putExtra(getString(R.string.SELECTED_FEAST_INTENT_EXTRA), selectedFeast);
                    MainActivity.this.startActivity(intent);

                    // Closes the choice dialog once the reader has been started.
                    if (quickAccessDialog != null)
                        quickAccessDialog.dismiss();
                }
            });

            choiceBuilder.setTitle(dayTitle).setView(choiceView).setNegativeButton(android.R.string.cancel, null);
            quickAccessDialog = choiceBuilder.show();
        } catch (Exception e) {
            Toast.makeText(this, R.string.error_occurred, Toast.LENGTH_SHORT).show();
        }
    }

    void openAllSaintsActivity() {
        startActivity(new Intent(this, AllSaintsActivity_.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        thisActivity = this;

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.app_title);

        createStaticTextsButtons();
    }

    private void createStaticTextsButtons() {
        // TypeToken keeps the generic element type, so Gson builds Feast objects rather than
        // generic maps.
        Type feastListType = new TypeToken<List<Feast>>(){}.getType();
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();

        try {
            mainActivityFeasts = gson.fromJson(AssetReader.readFile(this, "jsons/main_activity_articles.json"), feastListType);

            LinearLayout parent = findViewById(R.id.static_texts_buttons);
            for(final Feast feast : mainActivityFeasts) {
                Button button = (Button) getLayoutInflater().inflate(R.layout.static_article_button, null);
                button.setText(feast.name);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(thisActivity, ReadActivity_.class);
                        intent.putExtra(getString(R.string.SELECTED_FEAST_INTENT_EXTRA), feast);
                        MainActivity.this.startActivity(intent);
                    }
                });

                parent.addView(button);
            }

        } catch (IOException e) {
            // A missing or unreadable asset leaves the button area empty; the error is only
            // logged.
            e.printStackTrace();
        }
    }

    public Day getDayFromJsonByDate(Calendar date) throws IOException, DayNotInJsonDataException {
        Day day = null;

        // The diocese preference picks the asset file and falls back to the default diocese string
        // when unset.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(thisActivity);
        String dioceseKey = thisActivity.getString(R.string.PREFERENCE_KEY_DIOCESE);
        String diocese = prefs.getString(dioceseKey, thisActivity.getString(R.string.preference_default_diocese));

        // Calendar months are zero-based, hence the +1, and there is no zero padding: 5 July 2019
        // gives "jsons/2019-7-" + diocese + ".json".
        List<Day> monthDays = DayListFragment.readDayListFromAssets("jsons/" + date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH) + 1) + "-" + diocese + ".json", thisActivity);

        // Only the day of month is compared, since the file covers a single month; the first
        // matching entry wins.
        for (Day currentDay : monthDays) {
            Calendar currentCalDate = Calendar.getInstance();
            currentCalDate.setTime(currentDay.date);
            if (currentCalDate.get(Calendar.DAY_OF_MONTH) == date.get(Calendar.DAY_OF_MONTH)) {
                day = currentDay;
                break;
            }
        }

        if (day == null)
            throw new DayNotInJsonDataException();

        return day;
    }

}
