/*
 * Serves two fixed, prebuilt views to a ViewPager, the downloaded layout first and the all-cities
 * list second. Each view is added to the container when the pager asks for it and removed when the
 * pager drops it.
 */
package com.welmelin.maixiaojian.mode.offlinemap;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/** The two pages of OfflineMapActivity: 0 the downloaded maps, 1 the list of all cities. */
public class OfflinePagerAdapter extends PagerAdapter {
    private final View[] pages;

    public OfflinePagerAdapter(ViewPager pager, View allCityList, View downloadedLayout) {
        // The order here fixes the page index, so page 0 is the downloaded layout even though it
        // is the last argument.
        pages = new View[]{downloadedLayout, allCityList};
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object that instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages[position]);
        return pages[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
