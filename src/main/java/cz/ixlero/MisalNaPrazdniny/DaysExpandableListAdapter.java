/*
 * Maps a list of Day objects onto an ExpandableListView, with each day a group and each of its
 * feasts a child row. Three flags fixed at construction decide whether headers show dates, whether
 * children show short or full names, and whether bullets use the accent colour or each feast's own
 * colour. Headers expand their group whenever they are drawn, and every lookup reads straight from
 * the list passed in.
 */
package cz.ixlero.MisalNaPrazdniny;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.List;

public class DaysExpandableListAdapter extends BaseExpandableListAdapter {

    private List<Day> dayList;
    private Context context;

    private boolean showDates;
    private boolean showShortName;
    private boolean showSpecialBullets;

    public DaysExpandableListAdapter(Context context, List<Day> dayList, boolean showDates, boolean showShortName, boolean showSpecialBullets) {
        this.context = context;
        // The list is kept by reference, not copied, so the caller's later changes reach every
        // lookup.
        this.dayList = dayList;
        this.showDates = showDates;
        this.showShortName = showShortName;
        this.showSpecialBullets = showSpecialBullets;
    }

    public DaysExpandableListAdapter(Context context, List<Day> dayList) {
        this(context, dayList, true, false, false);
    }

    @Override
    public int getGroupCount() {
        return this.dayList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.dayList.get(groupPosition).getFeasts().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.dayList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.dayList.get(groupPosition).getFeasts().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids. Child ids repeat across groups, and hasStableIds returning
        // false keeps the list from relying on them between data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With showDates off, the header uses empty_view and no title is set. Recycled views
            // always have the right layout because the flag never changes.
            convertView = inflater.inflate(showDates ? R.layout.expandable_list_group_header : R.layout.empty_view, null);
        }

        // A clickable header takes the tap itself, so the list's group-click toggle does not fire.
        // The next line expands the group on each draw, so together they keep each drawn day open.
        convertView.setClickable(true);

        ((ExpandableListView) parent).expandGroup(groupPosition);

        Day day = (Day) getGroup(groupPosition);

        if (showDates) {
            TextView titleTextView = convertView.findViewById(R.id.days_expandable_list_day_title);
            titleTextView.setText(day.getTitle(this.context));
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.feast_item, null);
        }

        FeastWithParts feast = (FeastWithParts) getChild(groupPosition, childPosition);

        final String name = showShortName ? feast.shortName : feast.name;
        // Feast colours are stored without the #, so a color of FF0000 becomes #FF0000.
        // Color.parseColor throws IllegalArgumentException on a value it cannot read.
        final String color = showSpecialBullets ? context.getResources().getString(R.color.accentColor) : "#" + feast.color;

        TextView childTextView = convertView.findViewById(R.id.feast_item_name);
        childTextView.setText(name);

        View colorIndicator = convertView.findViewById(R.id.feast_color_indicator);
        // The indicator's background must be a GradientDrawable, or this cast throws.
        GradientDrawable bg = (GradientDrawable) colorIndicator.getBackground();
        bg.setColor(Color.parseColor(color));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returns true so child rows accept clicks, which DayListFragment's onChildClick relies
        // on.
        return true;
    }
}
