/*
 * Checks the rules the screens rely on: part selection in FeastWithParts, PartType lookup,
 * MainActivity's date steps, month naming, the list preference's summary, and the error screens
 * and toast for missing or malformed data. Feasts are built in memory with the parts helper. Error
 * paths run through real activities and fragments, started as in AppTest.
 */
package cz.ixlero.MisalNaPrazdniny;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The rules and error paths that the jobs rest on, grouped by class.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    static List<FeastPart> parts(boolean... active) {
        // Each part is named by its index and is active as its flag says, so parts(false, true)
        // gives one inactive part and one active part.
        List<FeastPart> parts = new ArrayList<>();
        for (int i = 0; i < active.length; i++) {
            FeastPart part = new FeastPart();
            part.name = "část " + i;
            part.isActive = active[i];
            parts.add(part);
        }
        return parts;
    }

    // FeastWithParts

    @Test
    public void noActivePartThrows() {
        FeastWithParts feast = new FeastWithParts();
        feast.forms = parts(false, false);
        try {
            feast.getActivePartIndex(PartType.FORM);
            // Reached only if no exception was thrown.
            fail();
        } catch (NoPartActiveException expected) {
        }
    }

    @Test
    public void firstActivePartWins() {
        FeastWithParts feast = new FeastWithParts();
        feast.lessons = parts(false, true, true);
        // Indices 1 and 2 are both active, and the lowest, 1, is returned.
        assertEquals(1, feast.getActivePartIndex(PartType.LESSON));
    }

    @Test
    public void setActiveLeavesExactlyOneActive() {
        FeastWithParts feast = new FeastWithParts();
        feast.prefaces = parts(true, false, true);
        // Parts 0 and 2 start active, and after choosing 1 both are cleared.
        feast.setActive(PartType.PREFACE, 1);
        assertEquals(1, feast.getActivePartIndex(PartType.PREFACE));
        assertFalse(feast.prefaces.get(0).isActive || feast.prefaces.get(2).isActive);
    }

    @Test
    public void eachPartTypeReachesItsOwnList() {
        FeastWithParts feast = new FeastWithParts();
        feast.forms = parts(false);
        feast.lessons = parts(false, false);
        feast.prefaces = parts(false, false, false);
        feast.anaphoras = parts(false, false, false, false);
        // Each list above is as long as its type's ID.
        for (PartType partType : PartType.values())
            assertEquals(partType.ID, feast.getStringArrayOf(partType).length);
    }

    // PartType

    @Test(expected = IllegalArgumentException.class)
    public void unknownPartTypeIdThrows() {
        // No PartType has ID 0.
        PartType.byID(0);
    }

    // MainActivity's dates

    @Test
    public void nextSundayFromSundayIsAWeekLater() {
        Calendar sunday = new GregorianCalendar(2026, Calendar.DECEMBER, 20);
        // Starting on a Sunday gives the Sunday seven days later, not the same day.
        assertEquals(new GregorianCalendar(2026, Calendar.DECEMBER, 27).getTime(), MainActivity.getNextClosest(Calendar.SUNDAY, sunday).getTime());
    }

    @Test
    public void nextDayCrossesMonthEnd() {
        Calendar lastOfYear = new GregorianCalendar(2026, Calendar.DECEMBER, 31);
        // Stepping past the last day of the year rolls over both the month and the year.
        assertEquals(new GregorianCalendar(2027, Calendar.JANUARY, 1).getTime(), MainActivity.getNextDayFor(lastOfYear).getTime());
    }

    // MonthInYear; the Czech names from R.array.months are checked by the calendar's and days' tests.

    @Test
    @Config(qualifiers = "en")
    public void monthTakesPlatformNameUnderEnglish() {
        MonthInYear march = new MonthInYear();
        march.month = 3;
        march.year = 2027;
        // month counts from 1 here, unlike Calendar, so 3 gives March.
        assertEquals("March 2027", march.toLocalizedString(RuntimeEnvironment.getApplication()));
    }

    // ListPreferenceCompat

    @Test
    public void summaryFormatsChosenEntryAndIsNullWithoutOne() {
        ListPreferenceCompat preference = new ListPreferenceCompat(RuntimeEnvironment.getApplication());
        preference.setEntries(new CharSequence[] {"Praha", "Brno"});
        preference.setEntryValues(new CharSequence[] {"praha", "brno"});
        preference.setSummary("Zvolená diecéze: %s");
        // With no value chosen, the summary is null even though a format is set.
        assertNull(preference.getSummary());

        preference.setValue("brno");
        // %s is replaced by the entry whose value is brno, which is Brno.
        assertEquals("Zvolená diecéze: Brno", preference.getSummary());
    }

    // Error paths

    static List<View> shown(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        // Collects every view in the window whose text matches, so a count of 1 means exactly one
        // such view is shown.
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    @Test
    public void missingMonthFileShowsItsErrorScreenWhoseButtonCloses() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MonthInYear february = new MonthInYear();
        february.month = 2;
        february.year = 2027;
        // Started directly with a month the assets lack, so loading its file fails.
        Activity days = AppTest.start(new Intent(context, DaysActivity_.class).putExtra(context.getString(R.string.SELECTED_MONTH_INTENT_EXTRA), february));
        assertEquals(1, shown(days, context.getString(R.string.error_description_file_corrupted_or_missing)).size());
        assertTrue(shown(days, context.getString(R.string.error_description_wrong_file_format)).isEmpty());

        shown(days, context.getString(R.string.go_back)).get(0).performClick();
        // The error screen's button finishes the activity.
        assertTrue(days.isFinishing());
    }

    @Test
    public void fileThatIsNotJsonShowsWrongFormatErrorScreen() throws Exception {
        DaysActivity days = AppTest.openDecember();
        // The HTML asset exists but is not JSON, so it reaches the format error and not the
        // missing-file error. commitNow makes the fragment load before the checks run.
        days.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_holder, DayListFragment.newInstance("pages/svati.html"))
                .commitNow();
        assertEquals(1, shown(days, days.getString(R.string.error_description_wrong_file_format)).size());
        assertTrue(shown(days, days.getString(R.string.error_description_file_corrupted_or_missing)).isEmpty());
    }

    @Test
    public void quickAccessOnDayThatDataLacksShowsToastAndNoDialog() throws Exception {
        MainActivity main = AppTest.launch();
        main.openQuickAccess(new GregorianCalendar(2027, Calendar.FEBRUARY, 1));
        assertEquals(main.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
        // No dialog was built, since Robolectric clears the latest dialog between tests.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
