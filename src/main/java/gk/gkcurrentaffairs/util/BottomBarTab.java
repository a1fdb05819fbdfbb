/*
 * Collects the indicator views tagged "0" to "4" from the activity's window and makes only the
 * selected one visible.
 */
package gk.gkcurrentaffairs.util;

import android.app.Activity;
import android.view.View;

public class BottomBarTab {

    private final View[] graphic = new View[5];

    public BottomBarTab(Activity context) {

        final View activityView = context.getWindow().getDecorView().getRootView();
        if (activityView != null) {
            // Tags are the strings "0" to "4". A tag that is not found leaves a null slot, which
            // setSelection skips.
            for (int index = 0; index < graphic.length; index++) {
                graphic[index] = activityView.findViewWithTag("" + index);
            }
        }
    }

    public void setSelection(int index) {

        for (int i = 0; i < graphic.length; i++) {
            if (graphic[i] != null) {
                // INVISIBLE keeps each indicator's layout space. An index outside 0 to 4 hides all
                // five.
                graphic[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
