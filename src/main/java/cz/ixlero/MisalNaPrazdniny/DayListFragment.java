/*
 * Loads one JSON asset of days, named in its arguments, and shows it as an expandable list with
 * days as groups and their feasts as children. newInstance packs the file name and three display
 * flags into the argument Bundle. onCreateView reads them back, parses the file, and then either
 * reveals the list or swaps in an error view whose button asks the host to go back. The host
 * activity, cast in onAttach, receives each child tap through DayListFragmentCallbacks.
 */
package cz.ixlero.MisalNaPrazdniny;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DayListFragment extends Fragment implements ExpandableListView.OnChildClickListener {

    /**
     * Set in onAttach, which runs before onCreateView, so the click and back listeners can rely on
     * it.
     */
    DayListFragmentCallbacks activity;
    ExpandableListView daysExpandableListView;
    DaysExpandableListAdapter daysExpandableListAdapter;
    /**
     * Starts empty, so when loading fails the adapter still gets a list and shows no rows behind
     * the error view.
     */
    List<Day> dayList = new ArrayList<>();

    private static final String DAYS_LIST_FILENAME_KEY = "DAYS_LIST_FILENAME_KEY";
    private static final String SHOW_DATES_KEY = "SHOW_DATES_KEY";
    private static final String SHOW_SHORT_NAMES = "SHOW_SHORT_NAMES";
    private static final String SHOW_SPECIAL_BULLETS = "SHOW_SPECIAL_BULLETS";

    ProgressActivity progress;

    static DayListFragment newInstance(String daysListFileName) {
        // Defaults are dates shown, full names and each feast's own colour. onCreateView falls
        // back to the same values if a key is missing.
        return newInstance(daysListFileName, true, false, false);
    }

    static DayListFragment newInstance(String daysListFileName, boolean showDates, boolean showShortNames, boolean showSpecialBullets) {
        DayListFragment dayListFragment = new DayListFragment();
        Bundle args = new Bundle();
        args.putString(DAYS_LIST_FILENAME_KEY, daysListFileName);
        args.putBoolean(SHOW_DATES_KEY, showDates);
        args.putBoolean(SHOW_SHORT_NAMES, showShortNames);
        args.putBoolean(SHOW_SPECIAL_BULLETS, showSpecialBullets);
        dayListFragment.setArguments(args);

        return dayListFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            activity = (DayListFragmentCallbacks) context;
        } catch (ClassCastException e) {
            // Rethrown with the host's name, so a fragment in the wrong host fails at attach time
            // with a readable message.
            throw new ClassCastException(context.toString() + " must implement " + DayListFragmentCallbacks.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_day_list, container, false);

        progress = root.findViewById(R.id.progress);

        boolean showDates = getArguments().getBoolean(SHOW_DATES_KEY, true);
        boolean showShortNames = getArguments().getBoolean(SHOW_SHORT_NAMES, false);
        boolean showSpecialBullets = getArguments().getBoolean(SHOW_SPECIAL_BULLETS, false);

        try {
            dayList = readDayListFromAssets(getArguments().getString(DAYS_LIST_FILENAME_KEY), getContext());
            progress.showContent();
        } catch (IOException | NullPointerException e) {
            showFileCorruptedOrMissingError();
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            showFileHasIncorrectFormatError();
            e.printStackTrace();
        }

        daysExpandableListView = root.findViewById(R.id.days_expandable_list_view);
        daysExpandableListAdapter = new DaysExpandableListAdapter(getActivity(), dayList, showDates, showShortNames, showSpecialBullets);
        daysExpandableListView.setAdapter(daysExpandableListAdapter);
        daysExpandableListView.setOnChildClickListener(this);

        return root;
    }

    public static List<Day> readDayListFromAssets(String assetFile, Context context) throws IOException, JsonSyntaxException, NullPointerException {
        // The anonymous TypeToken subclass keeps the List<Day> element type at run time, so Gson
        // builds Day objects.
        Type dayListType = new TypeToken<List<Day>>(){}.getType();

        // The whole asset text must parse to a JSON object.
        JsonObject parsedJson = new JsonParser().parse(AssetReader.readFile(context, assetFile)).getAsJsonObject();

        // Only the dates member is mapped to days, with each date written as yyyy-MM-dd, for
        // example 2024-07-15.
        return new GsonBuilder().setDateFormat("yyyy-MM-dd").create().fromJson(parsedJson.get("dates"), dayListType);
    }

    /**
     * Only dereferences activity when clicked, which is after onAttach has set it.
     */
    private View.OnClickListener returnBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            activity.crashBackButtonPressed();
        }
    };

    /**
     * Both error helpers fill the progress view with the same icon, title and back button, and
     * differ only in the description text.
     */
    private void showFileHasIncorrectFormatError() {
        progress.showError(ContextCompat.getDrawable(getActivity(), R.drawable.ic_error_black_24dp), getString(R.string.error_occurred),
                getString(R.string.error_description_wrong_file_format), getString(R.string.go_back), returnBackListener);
    }

    private void showFileCorruptedOrMissingError() {
        progress.showError(ContextCompat.getDrawable(getActivity(), R.drawable.ic_error_black_24dp), getString(R.string.error_occurred),
                getString(R.string.error_description_file_corrupted_or_missing), getString(R.string.go_back), returnBackListener);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        activity.onItemClicked(daysExpandableListAdapter.getGroup(groupPosition), daysExpandableListAdapter.getChild(groupPosition, childPosition));
        // Returning false reports the click as unhandled, which leaves the list's default
        // child-click handling in place.
        return false;
    }
}
