/*
 * Turns a click into a call to CouponChatInfoFilterDialog.optionClick, keeping the text views
 * given at construction so that the static handler gets them together with the view that was
 * clicked.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;
import android.widget.TextView;

/** Passes the eight captured text views and the clicked view on to the coupon item's click handler. */
public final class CouponChatInfoClickListener implements android.view.View.OnClickListener {
    private final TextView view0;
    private final TextView view1;
    private final TextView view2;
    private final TextView view3;
    private final TextView view4;
    private final TextView view5;
    private final TextView view6;
    private final TextView view7;

    public CouponChatInfoClickListener(TextView text0, TextView text1, TextView text2, TextView text3, TextView text4, TextView text5, TextView text6, TextView text7) {
        view0 = text0;
        view1 = text1;
        view2 = text2;
        view3 = text3;
        view4 = text4;
        view5 = text5;
        view6 = text6;
        view7 = text7;
    }

    @Override
    public final void onClick(View clicked) {
        // The handler receives the stored views by position, with the clicked view always last, so
        // swapping constructor arguments changes which view it treats as which.
        CouponChatInfoFilterDialog.optionClick(view0, view1, view2, view3, view4, view5, view6, clicked);
    }
}
