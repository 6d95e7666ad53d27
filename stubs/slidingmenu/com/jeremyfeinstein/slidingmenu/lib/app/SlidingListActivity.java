/*
 * Stand-in for the SlidingMenu library's ListActivity (see SlidingMenu). The behind view joins
 * the activity's window as soon as it is set, so findViewById finds its views.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.ListActivity;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingListActivity extends ListActivity {

    private SlidingMenu slidingMenu;

    public void setBehindContentView(int layoutResID) {
        getSlidingMenu().setMenu(getLayoutInflater().inflate(layoutResID, null));
    }

    public SlidingMenu getSlidingMenu() {
        if (slidingMenu == null) {
            slidingMenu = new SlidingMenu(this);
            addContentView(slidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return slidingMenu;
    }

    public void toggle() {
        getSlidingMenu().toggle();
    }
}
