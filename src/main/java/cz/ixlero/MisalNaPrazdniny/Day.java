/*
 * One dated group of feasts read from JSON. Gson sets the date and fills the feast list, and
 * getTitle renders the date in the device's short date format.
 */
package cz.ixlero.MisalNaPrazdniny;

import android.content.Context;
import android.text.format.DateFormat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class Day {
    @SerializedName("date")
    @Expose
    public Date date;

    @SerializedName("feasts")
    @Expose
    public ArrayList<FeastWithParts> feasts = new ArrayList<>();

    public String getTitle(Context context)  {
        return DateFormat.getDateFormat(context).format(date);
    }

    public ArrayList<FeastWithParts> getFeasts() {
        return feasts;
    }
}
