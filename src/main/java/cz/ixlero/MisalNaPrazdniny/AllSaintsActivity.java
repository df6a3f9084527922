/*
 * Shows the feasts of all saints in two tabs of one ViewPager, and each tab is a DayListFragment
 * that reads its own JSON asset. Tab 0 is sorted alphabetically, with short names, accent-coloured
 * bullets and no date headers. Tab 1 is chronological, with dates and each feast's own colour.
 * Both fragments report taps back through DayListFragmentCallbacks, and a tapped feast is handed
 * to ReadActivity_ in an Intent extra.
 */
package cz.ixlero.MisalNaPrazdniny;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import java.io.Serializable;

public class AllSaintsActivity extends BaseActivity implements DayListFragmentCallbacks {

    /**
     * Pager positions. getPageTitle and getItem test only against the alphabetical index, so any
     * other position is served as the chronological tab.
     */
    private final int ALPHABETICAL_TAB_INDEX = 0;
    private final int CHRONOLOGICAL_TAB_INDEX = 1;

    /**
     * An inner class rather than a static one, so it can call the activity's getString and read
     * the index constants.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter{
        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == ALPHABETICAL_TAB_INDEX) {
                return getString(R.string.sort_alphabetically);
            } else {
                return getString(R.string.sort_chronologically);
            }
        }

        @Override
        public Fragment getItem(int position) {
            if (position == ALPHABETICAL_TAB_INDEX) {
                return DayListFragment.newInstance("jsons/all_saints_alphabetically.json", false, true, true);
            } else {
                return DayListFragment.newInstance("jsons/all_saints_chronologically.json");
            }

        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_saints);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.activity_all_saints_title);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TabLayout tabLayout = findViewById(R.id.tabs);
        ViewPager viewPager = findViewById(R.id.view_pager);

        // The adapter is attached before setupWithViewPager, so the TabLayout can build one tab
        // per page from getCount and getPageTitle.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));

        setSupportActionBar(toolbar);

        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onItemClicked(Object group, Object child) {
        Intent intent = new Intent(this, ReadActivity_.class);
        // Only the feast goes into the extra, with no day title. The cast fails if the adapter's
        // child object is not Serializable.
        intent.putExtra(getString(R.string.SELECTED_FEAST_INTENT_EXTRA), (Serializable) child);
        startActivity(intent);
    }

    @Override
    public void crashBackButtonPressed() {
        finish();
    }
}
