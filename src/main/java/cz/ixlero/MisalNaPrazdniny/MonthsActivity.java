/*
 * Lists the months available in the bundled calendar asset and opens DaysActivity_ for the one
 * tapped, passing the MonthInYear as an intent extra. Loading happens in init, which needs
 * listView and progress already bound, so it runs only after the layout is set. A read or parse
 * failure shows an error view whose button closes the activity.
 */
package cz.ixlero.MisalNaPrazdniny;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MonthsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    final static String MONTHS_JSON_FILENAME = "jsons/calendar.json";

    List<MonthInYear> monthInYears = new ArrayList<>();

    ListView listView;

    ProgressActivity progress;

    void init() {
        try {
            Type monthListType = new TypeToken<List<MonthInYear>>(){}.getType();
            JsonParser parser = new JsonParser();
            // The asset is an object whose "months" member holds the array, so it is parsed as a
            // tree first and only that member is mapped to MonthInYear objects.
            JsonObject object = parser.parse(AssetReader.readFile(this, MONTHS_JSON_FILENAME)).getAsJsonObject();
            Gson gson = new Gson();
            monthInYears = gson.fromJson(object.get("months"), monthListType);
        } catch (IOException e) {
            showFileCorruptedOrMissingError();
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            showFileHasIncorrectFormatError();
            e.printStackTrace();
        }

        listView.setAdapter(new MonthListAdapter(this, monthInYears));
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_months);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.activity_months_title);
    }

    /**
     * Shared by both error views; finishing the activity returns to the previous screen.
     */
    private View.OnClickListener returnBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    private void showFileHasIncorrectFormatError() {
        progress.showError(ContextCompat.getDrawable(MonthsActivity.this, R.drawable.ic_error_black_24dp),
                getString(R.string.error_occurred), getString(R.string.error_description_wrong_file_format),
                getString(R.string.go_back), returnBackListener);
    }

    private void showFileCorruptedOrMissingError() {
        progress.showError(ContextCompat.getDrawable(MonthsActivity.this, R.drawable.ic_error_black_24dp),
                getString(R.string.error_occurred), getString(R.string.error_description_file_corrupted_or_missing),
                getString(R.string.go_back), returnBackListener);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this, DaysActivity_.class);
        // position indexes monthInYears directly, matching the adapter, which shows the same list
        // in the same order.
        intent.putExtra(getString(R.string.SELECTED_MONTH_INTENT_EXTRA), monthInYears.get(position));
        startActivity(intent);
    }
}
