/*
 * Builds its own ViewPager and a row of dot views inside the frame. Both are filled from one list
 * that may mix resource ids and URLs. A self-reposting Runnable on the view's handler turns one
 * page per INTERVAL. setData resets the list, the adapter, the dots and the timer together. Any
 * page selection, by swipe or by timer, recolours the dots. Attaching restarts the timer and
 * detaching stops it.
 */
package com.welmelin.maixiaojian.view.custom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播: 网络图片或本地资源图片, 多张时每3秒自动翻页, 底部圆点指示当前页
 */
public class FlyBanner extends FrameLayout {

    /**
     * Delay in milliseconds between automatic page turns, and before the first one.
     */
    private static final long INTERVAL = 3000;
    private final ViewPager mViewPager;
    private final LinearLayout mPointsLayout;
    /**
     * Holds Integer resource ids or String URLs; the adapter picks how to load each page by its
     * type.
     */
    private final List<Object> mImages = new ArrayList<>();
    /**
     * Kept so that each setData applies the caller's choice again after the image count changes.
     */
    private boolean mPointsVisible = true;
    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            // Reposts itself only while there are at least two images, so with one or none the
            // loop stops after a single run. The index wraps, e.g. on page 2 of 3 it goes to
            // (2+1)%3 = 0.
            if (mImages.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImages.size());
                postDelayed(this, INTERVAL);
            }
        }
    };

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // Added before the dot row, so the dots draw on top of the pages.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPointsLayout = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(mPointsLayout, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }
        });
    }

    /**
     * Both public setters lead to setData; the element type then decides how each page loads.
     */
    public void setImagesUrl(List<String> urls) {
        setData(urls);
    }

    public void setImages(List<Integer> resIds) {
        setData(resIds);
    }

    public void setPointsIsVisible(boolean visible) {
        mPointsVisible = visible;
        // With zero or one image the row is GONE, whatever the flag says.
        mPointsLayout.setVisibility(visible && mImages.size() > 1 ? VISIBLE : GONE);
    }

    /**
     * Cancels any pending turn before swapping data, so the old timer cannot move the pager
     * through the new list. A new adapter is built each time. The caller's list is copied into
     * mImages, so later changes to it do not reach the banner.
     */
    private void setData(List<?> images) {
        removeCallbacks(mAutoPlay);
        mImages.clear();
        mImages.addAll(images);
        mViewPager.setAdapter(new BannerAdapter());
        mPointsLayout.removeAllViews();
        for (int i = 0; i < mImages.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            mPointsLayout.addView(point, lp);
        }
        // Marks dot 0, the page a fresh adapter starts on.
        updatePoints(0);
        setPointsIsVisible(mPointsVisible);
        // Posted even for a single image; the Runnable then does nothing.
        postDelayed(mAutoPlay, INTERVAL);
    }

    private void updatePoints(int current) {
        for (int i = 0; i < mPointsLayout.getChildCount(); i++) {
            // Builds a new oval for each dot: opaque white for the current page, white with alpha
            // 0x80 for the others.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            mPointsLayout.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removed before posting so that repeated attaches never stack two timers.
        removeCallbacks(mAutoPlay);
        postDelayed(mAutoPlay, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel, e.g. 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new CENTER_CROP ImageView. An Integer is treated as a drawable
            // resource; anything else is cast to String and loaded through ImageLoaderUtil.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Object image = mImages.get(position);
            if (image instanceof Integer) {
                imageView.setImageResource((Integer) image);
            } else {
                ImageLoaderUtil.getInstance().display(getContext(), (String) image, imageView);
            }
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
