/*
 * Supplies list rows for a day's feasts, each showing the feast name and tinting a colour
 * indicator with the feast's colour.
 */
package cz.ixlero.MisalNaPrazdniny;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class FeastsAdapter extends ArrayAdapter<FeastWithParts> {

    private Context context;

    public FeastsAdapter(ArrayList<FeastWithParts> feasts, Context context) {
        super(context, R.layout.feast_item, feasts);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a missing row is inflated.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.feast_item, null);
        }

        FeastWithParts feast = getItem(position);

        TextView name = convertView.findViewById(R.id.feast_item_name);
        name.setText(feast.name);

        // The indicator's background must be a GradientDrawable for this cast. feast.color is
        // expected as hex digits without the leading '#', e.g. "FF0000" becomes "#FF0000" for
        // Color.parseColor.
        GradientDrawable background = (GradientDrawable) convertView.findViewById(R.id.feast_color_indicator).getBackground();
        background.setColor(Color.parseColor("#" + feast.color));

        return convertView;
    }

}
