/*
 * Adapter for the month list: each row shows an icon chosen by month number and the localized
 * month-and-year label, with positions doubling as item ids.
 */
package cz.ixlero.MisalNaPrazdniny;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class MonthListAdapter extends BaseAdapter {

    List<MonthInYear> monthInYears;
    Context context;

    public MonthListAdapter(Context context, List<MonthInYear> monthInYears) {
        this.context = context;
        this.monthInYears = monthInYears;
    }

    @Override
    public int getCount() {
        return monthInYears.size();
    }

    @Override
    public Object getItem(int position) {
        return monthInYears.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = View.inflate(context, R.layout.months_list_item, null);

        // Row content comes straight from the list at this position, so row order matches
        // monthInYears.
        MonthInYear monthInYear = monthInYears.get(position);
        ImageView icon = item.findViewById(R.id.month_list_item_icon);
        icon.setImageDrawable(getMonthImage(monthInYear));

        TextView label = item.findViewById(R.id.month_list_item_label);
        label.setText(monthInYear.toLocalizedString(context));

        return item;
    }

    Drawable getMonthImage(MonthInYear monthInYear) {
        Resources resources = context.getResources();
        // Resolves the drawable by name at runtime, e.g. month 3 looks up "ic_month_3", so a
        // drawable must exist for every month number that appears in the data.
        int resID = resources.getIdentifier("ic_month_" + monthInYear.month, "drawable", context.getPackageName());
        return resources.getDrawable(resID);
    }

}
