/*
 * Serializable month-and-year pair read from JSON, with the month numbered 1 to 12, that renders
 * as "7. 2019" or as a localized name such as "July 2019".
 */
package cz.ixlero.MisalNaPrazdniny;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.util.Locale;

public class MonthInYear implements Serializable {

    @SerializedName("month")
    @Expose
    public int month;

    @SerializedName("year")
    @Expose
    public int year;

    @Override
    public String toString() {
        return (month + ". " + year);
    }

    public String toLocalizedString(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String monthName;
        // English takes month names from the locale's DateFormatSymbols and other languages from
        // the months string array; both are indexed by month-1, so month 7 reads entry 6.
        if(locale.getLanguage().equals("en"))
            monthName = new DateFormatSymbols(locale).getMonths()[month-1];
        else
            monthName = context.getResources().getStringArray(R.array.months)[month-1];
        return (monthName + " " + year);
    }
}
