/*
 * Host contract: onItemClicked gets the tapped day group and feast child, and
 * crashBackButtonPressed answers the error view's back button.
 */
package cz.ixlero.MisalNaPrazdniny;

interface DayListFragmentCallbacks {
    void onItemClicked(Object group, Object child);
    void crashBackButtonPressed();
}
