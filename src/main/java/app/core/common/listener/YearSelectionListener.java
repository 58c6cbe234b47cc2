/*
 * Single-method hook that passes a chosen year as an int.
 */
package app.core.common.listener;

public interface YearSelectionListener {
    void onYearSelected(int year);
}
