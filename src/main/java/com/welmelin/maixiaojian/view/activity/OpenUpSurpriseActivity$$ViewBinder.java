/*
 * Looks up the activity's image view and open-VIP label by id and assigns them to its fields;
 * findRequiredView fails if either id is missing from the layout. unbind clears both fields so the
 * views are not held after teardown.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;

public class OpenUpSurpriseActivity$$ViewBinder<T extends OpenUpSurpriseActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
        target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
        view = finder.findRequiredView(source, R.id.open_vip, "field 'mOpenVip'");
        target.mOpenVip = finder.castView(view, R.id.open_vip, "field 'mOpenVip'");
    }

    @Override
    public void unbind(T target) {
        target.mImg = null;
        target.mOpenVip = null;
    }
}
