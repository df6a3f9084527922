/*
 * Drives the app end to end under Robolectric. Each test starts from the launcher intent, taps
 * views, and follows the intents that activities queue, building each next activity from the class
 * that intent names. Helpers find the fragments' expandable lists, render single rows through the
 * adapter, and read their texts and bullet colours. Tests assert on what the user sees: titles,
 * list contents, the reader's URL and JavaScript, and the effects of settings.
 */
package cz.ixlero.MisalNaPrazdniny;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test for each of the app's jobs, run from the launcher activity that the manifest names.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Starts the activity that the intent names, as the phone does.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        // The class comes from the intent, so the activity is built as the class the app asked
        // for, e.g. MainActivity_ for the launcher. setup() then takes it through create, start,
        // resume and visible.
        Class<T> activityClass = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    static <T extends Activity> T launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // If the package declares no launcher activity, the intent is null and start fails with
        // NullPointerException.
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    static <T extends Activity> T startNext(Activity activity) throws Exception {
        // getNextStartedActivity takes the intent off the activity's queue, so each started intent
        // is handled once. With none queued, start fails on a null intent.
        return start(shadowOf(activity).getNextStartedActivity());
    }

    static <T extends Activity> T clickAndStart(Activity activity, int viewId) throws Exception {
        activity.findViewById(viewId).performClick();
        return startNext(activity);
    }

    /**
     * Opens the first month of the calendar, December 2026, as a tap on its row does.
     */
    static DaysActivity openDecember() throws Exception {
        MonthsActivity months = clickAndStart(launch(), R.id.calendar_button);
        // Row 0 is the first month in the list, and the item click is what queues DaysActivity.
        months.listView.performItemClick(null, 0, 0);
        return startNext(months);
    }

    static ExpandableListView dayList(AppCompatActivity activity, int fragmentIndex) {
        // The index counts the activity's fragments, e.g. 0 and 1 for the two tabs of the
        // all-saints screen.
        return ((DayListFragment) activity.getSupportFragmentManager().getFragments().get(fragmentIndex)).daysExpandableListView;
    }

    /**
     * Taps a feast of the list and starts the activity that the tap asked for.
     */
    static <T extends Activity> T clickFeast(Activity activity, ExpandableListView list, int day, int feast) throws Exception {
        // A child has a flat list position only while its group is expanded, so the group is
        // opened first.
        list.expandGroup(day);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(day, feast)), 0);
        return startNext(activity);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static View feastRow(ExpandableListView list, int day, int feast) {
        // A null convertView makes the adapter build a fresh row, so its texts and colours can be
        // read without laying out the list.
        return list.getExpandableListAdapter().getChildView(day, feast, false, null, list);
    }

    static int bulletColor(View feastRow) {
        // The bullet's background must be a GradientDrawable. The default of its colour state list
        // is the colour set for the feast.
        return ((GradientDrawable) feastRow.findViewById(R.id.feast_color_indicator).getBackground()).getColor().getDefaultColor();
    }

    /**
     * Opens the settings from the toolbar's menu of the activity, and returns a preference there.
     */
    @SuppressWarnings("unchecked")
    static <T> T preferenceFromSettingsOf(Activity activity, int keyId) throws Exception {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.settings, 0);
        // The menu action goes through BaseActivity.onOptionsItemSelected, which queues the
        // settings intent started here.
        Activity settings = startNext(activity);
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.fragment_holder);
        // The key string picks the preference. The caller's type argument must match its class, or
        // the cast fails at the call site.
        return (T) fragment.findPreference(settings.getString(keyId));
    }

    @Test
    public void launcherStartsMainScreenWhoseCalendarButtonOpensMonths() throws Exception {
        AppCompatActivity main = launch();
        // The launcher builds the underscore subclass, not MainActivity itself.
        assertEquals(MainActivity_.class, main.getClass());
        assertEquals("Misál na prázdniny", main.getSupportActionBar().getTitle());

        assertEquals(MonthsActivity_.class, clickAndStart(main, R.id.calendar_button).getClass());
    }

    @Test
    public void articleButtonOpensReaderOnThatArticle() throws Exception {
        MainActivity main = launch();
        LinearLayout articles = main.findViewById(R.id.static_texts_buttons);
        // Child 1 is the second of the two buttons. The reader's URL is the asset prefix plus that
        // article's file.
        assertEquals(2, articles.getChildCount());

        articles.getChildAt(1).performClick();
        ReadActivity reader = startNext(main);
        assertEquals("Modlitba před mší", reader.getSupportActionBar().getTitle());
        assertEquals("file:///android_asset/pages/modlitba.html", shadowOf(reader.webView).getLastLoadedUrl());
    }

    @Test
    public void calendarListsMonthsWithIconsAndCzechNames() throws Exception {
        MonthsActivity months = clickAndStart(launch(), R.id.calendar_button);
        // The data holds two months, and the row at 1 shows the second month with its own icon
        // resource.
        assertEquals(2, months.listView.getAdapter().getCount());

        View january = months.listView.getAdapter().getView(1, null, months.listView);
        assertEquals("Leden 2027", text(january, R.id.month_list_item_label));
        assertEquals(R.drawable.ic_month_1, shadowOf(((ImageView) january.findViewById(R.id.month_list_item_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void monthOpensItsDaysWithFeastsAndColours() throws Exception {
        DaysActivity days = openDecember();
        assertEquals("Prosinec 2026", days.getSupportActionBar().getTitle());

        ExpandableListView list = dayList(days, 0);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The group count equals the number of days in the month, 31 here. Day index 2 holds two
        // feasts, and each bullet takes its feast's colour.
        assertEquals(31, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(2));
        assertEquals(((Day) adapter.getGroup(2)).getTitle(days), text(adapter.getGroupView(2, true, null, list), R.id.days_expandable_list_day_title));
        View memorial = feastRow(list, 2, 1);
        assertEquals("Sv. Františka Xaverského, kněze", text(memorial, R.id.feast_item_name));
        assertEquals(Color.WHITE, bulletColor(memorial));
        assertEquals(Color.parseColor("#6a1b9a"), bulletColor(feastRow(list, 2, 0)));
    }

    @Test
    public void feastOfDayOpensReaderWithDayAndFeast() throws Exception {
        DaysActivity days = openDecember();
        ExpandableListView list = dayList(days, 0);

        ReadActivity reader = clickFeast(days, list, 2, 1);
        assertEquals("Sv. Františka Xaverského, kněze", reader.getSupportActionBar().getTitle());
        // The day's title reaches the reader through the intent and becomes its subtitle.
        assertEquals(((Day) list.getExpandableListAdapter().getGroup(2)).getTitle(days), reader.getSupportActionBar().getSubtitle());
    }

    @Test
    public void quickAccessListsFeastsOfTheDayAndOpensOne() throws Exception {
        MainActivity main = launch();
        // GregorianCalendar counts months from 0, so month 0 here is January.
        main.openQuickAccess(new GregorianCalendar(2027, 0, 28));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView feasts = (ListView) shadowOf(dialog).getView();
        assertEquals(2, feasts.getAdapter().getCount());
        assertEquals("Sv. Tomáše Akvinského, kněze a učitele církve", ((Feast) feasts.getAdapter().getItem(1)).name);

        // Position 1 picks the second feast. The reader then shows it with the dialog's title as
        // subtitle, and the dialog must be dismissed.
        feasts.performItemClick(null, 1, 1);
        ReadActivity reader = startNext(main);
        assertEquals("Sv. Tomáše Akvinského, kněze a učitele církve", reader.getSupportActionBar().getTitle());
        assertEquals(shadowOf(dialog).getTitle(), reader.getSupportActionBar().getSubtitle());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void allSaintsListsSaintsInTwoTabsAndOpensOne() throws Exception {
        AllSaintsActivity saints = clickAndStart(launch(), R.id.all_saints_button);
        TabLayout tabs = saints.findViewById(R.id.tabs);
        assertEquals("Abecedně", tabs.getTabAt(0).getText());
        assertEquals("Chronologicky", tabs.getTabAt(1).getText());

        ExpandableListView alphabetical = dayList(saints, 0);
        // In the alphabetical list, the group row has no day title view.
        assertNull(alphabetical.getExpandableListAdapter().getGroupView(0, true, null, alphabetical).findViewById(R.id.days_expandable_list_day_title));
        View ambrose = feastRow(alphabetical, 0, 0);
        assertEquals("Ambrož", text(ambrose, R.id.feast_item_name));
        // Alphabetical rows use the accent colour, while the chronological list keeps each feast's
        // own colour, white for this one.
        assertEquals(saints.getResources().getColor(R.color.accentColor), bulletColor(ambrose));

        ExpandableListView chronological = dayList(saints, 1);
        View francis = feastRow(chronological, 0, 0);
        assertEquals("Sv. Františka Xaverského, kněze", text(francis, R.id.feast_item_name));
        assertEquals(Color.WHITE, bulletColor(francis));

        ReadActivity reader = clickFeast(saints, alphabetical, 0, 0);
        assertEquals("Sv. Ambrože, biskupa a učitele církve", reader.getSupportActionBar().getTitle());
        // A feast opened without a day gives the reader no subtitle.
        assertNull(reader.getSupportActionBar().getSubtitle());
    }

    @Test
    public void readerAppliesActivePartsAndRunsChosenPart() throws Exception {
        DaysActivity days = openDecember();
        ReadActivity reader = clickFeast(days, dayList(days, 0), 24, 0);
        assertEquals("Narození Páně", reader.getSupportActionBar().getTitle());
        String page = shadowOf(reader.webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/pages/nedele.html", page);

        // The shadow WebView loads no page and calls no client callbacks, so the test fires
        // onPageFinished itself to make the reader apply its active parts.
        shadowOf(reader.webView).getWebViewClient().onPageFinished(reader.webView, page);
        // Only the last script run is recorded, and anaphora is the last type applied that has an
        // active part.
        assertEquals("setAnaphora('anafora-3')", shadowOf(reader.webView).getLastEvaluatedJavascript());

        // The settings and one item for each part type.
        assertEquals(5, reader.toolbar.getMenu().size());
        reader.toolbar.getMenu().performIdentifierAction(PartType.FORM.ID, 0);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Forma mše", dialog.getTitle());
        assertEquals(Arrays.asList("Mše v noci", "Mše za svítání", "Mše ve dne"), Arrays.asList(dialog.getItems()));
        // Clicking entry 0 makes the first form active and runs setForm with that part's filename.
        dialog.clickOnItem(0);
        assertEquals("setForm('forma-1')", shadowOf(reader.webView).getLastEvaluatedJavascript());
    }

    @Test
    public void dioceseChosenInSettingsDecidesMonthFileOfDays() throws Exception {
        ListPreferenceCompat diocese = preferenceFromSettingsOf(openDecember(), R.string.PREFERENCE_KEY_DIOCESE);
        assertEquals("Pražská arcidiecéze", diocese.getSummary());
        // What choosing an entry of the preference's list does.
        diocese.setValue("brno");
        assertEquals("Diecéze brněnská", diocese.getSummary());

        // A fresh DaysActivity reads the diocese again, so day index 9 now lists a feast from that
        // diocese's month file.
        ExpandableListView list = dayList(openDecember(), 0);
        assertEquals("Panny Marie Loretánské", text(feastRow(list, 9, 1), R.id.feast_item_name));
    }

    @Test
    public void darkThemeChosenInSettingsPutsNextStartInNightMode() throws Exception {
        // From the reader, whose menu has items of its own.
        MainActivity main = launch();
        ((LinearLayout) main.findViewById(R.id.static_texts_buttons)).getChildAt(0).performClick();
        // Starting from the reader checks that its part items do not keep the settings item from
        // reaching BaseActivity.
        SwitchPreference darkTheme = preferenceFromSettingsOf(startNext(main), R.string.PREFERENCE_KEY_DARK_THEME);
        darkTheme.setChecked(true);

        ((Application) RuntimeEnvironment.getApplication()).onCreate();
        // Re-running the application's onCreate reads the saved switch and sets the default night
        // mode for activities started later.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
