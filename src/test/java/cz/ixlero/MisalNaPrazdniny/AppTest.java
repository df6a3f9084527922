package cz.ixlero.MisalNaPrazdniny;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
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
        Class<T> activityClass = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    static <T extends Activity> T launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherStartsMainScreenWhoseCalendarButtonOpensMonths() throws Exception {
        AppCompatActivity main = launch();
        assertEquals(MainActivity_.class, main.getClass());
        assertEquals("Misál na prázdniny", main.getSupportActionBar().getTitle());

        main.findViewById(R.id.calendar_button).performClick();
        assertEquals(MonthsActivity_.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
