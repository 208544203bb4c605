/*
 * Wires the map screen's views into a PickWheatFragment: bind finds each id in source, casts it
 * and stores it in the matching target field, and attaches debounced listeners that all call
 * target.onClick. Four views are kept in fields, three of which also take clicks, and four more
 * only take clicks. unbind, called after bind, clears the four fields and leaves the listeners on
 * their views.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welmelin.maixiaojian.R;

/**
 * The type bound allows PickWheatFragment or any subclass as the target.
 */
public class PickWheatFragment$$ViewBinder<T extends PickWheatFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * A missing or mistyped id throws at that step, so fields and listeners after it are not
     * bound.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // Holds each view that needs a listener so the field and the listener share one found
        // instance.
        View view;

        // The map is only stored, not clicked; castView throws if the view is not of the field's
        // type.
        target.mMapView = finder.castView(finder.findRequiredView(source, R.id.map, "field 'mMapView'"), R.id.map, "field 'mMapView'");

        // This and the next two views are both stored and clickable, so one lookup serves the
        // field and the listener.
        view = finder.findRequiredView(source, R.id.img_button, "field 'mImgButton' and method 'onClick'");

        target.mImgButton = finder.castView(view, R.id.img_button, "field 'mImgButton'");
        // The debouncing listener drops clicks on any debounced view until it re-enables itself,
        // so a double tap on the map buttons calls onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.me_location_action_button, "field 'mMeLocationActionButton' and method 'onClick'");

        target.mMeLocationActionButton = finder.castView(view, R.id.me_location_action_button, "field 'mMeLocationActionButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.replace_market_iv, "field 'mReplaceMarketIv' and method 'onClick'");

        target.mReplaceMarketIv = finder.castView(view, R.id.replace_market_iv, "field 'mReplaceMarketIv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });

        // The remaining four views take clicks only and are not stored, so onClick can tell them
        // apart only by the View it receives.
        view = finder.findRequiredView(source, R.id.shaixuan_iv, "method 'onClick'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.maiqu_sort_iv, "method 'onClick'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.maidi_tv, "method 'onClick'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });

        // Last listener; reaching it means all four fields and seven listeners are bound.
        view = finder.findRequiredView(source, R.id.maiqu_tv, "method 'onClick'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Drops the fragment's references to the four stored views; listeners and unstored views are
     * left as they are.
     */
    @Override
    public void unbind(final T target) {

        target.mMapView = null;

        target.mImgButton = null;

        target.mMeLocationActionButton = null;

        target.mReplaceMarketIv = null;

    }

}
