/*
 * List preference whose summary is a format pattern filled with the label of the chosen entry,
 * refreshed each time the value changes.
 */
package cz.ixlero.MisalNaPrazdniny;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

public class ListPreferenceCompat extends ListPreference {

    public ListPreferenceCompat(Context context) {
        this(context, null);
    }

    public ListPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CharSequence getSummary() {
        // Example: summary "Selected: %s" with entry "B" yields "Selected: B"; when either one is
        // null, no summary is shown.
        CharSequence entry = getEntry();
        CharSequence summary = super.getSummary();

        if (summary != null && entry != null) {
            return String.format(summary.toString(), entry);
        } else {
            return null;
        }
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        // Tells listeners the preference changed, so the shown summary picks up the new entry.
        notifyChanged();
    }

}
