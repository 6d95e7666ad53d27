/*
 * Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib), which no registry
 * serves. Only the members that the app calls: a panel laid over the activity's content that
 * shows the menu behind it, leaving behindOffset pixels of the content uncovered on the right.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    private int behindOffset;

    public SlidingMenu(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setBehindOffset(int behindOffset) {
        this.behindOffset = behindOffset;
        if (getChildCount() > 0) {
            ((LayoutParams) getChildAt(0).getLayoutParams()).rightMargin = behindOffset;
            requestLayout();
        }
    }

    public boolean isMenuShowing() {
        return getVisibility() == VISIBLE;
    }

    public void setMenu(View behind) {
        removeAllViews();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.rightMargin = behindOffset;
        addView(behind, params);
    }

    public void toggle() {
        setVisibility(isMenuShowing() ? GONE : VISIBLE);
    }
}
