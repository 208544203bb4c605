/*
 * Shows a four-page intro pager with a picture and caption per page and four dots marking the
 * current page. initView fills the caption and picture lists in matching order, builds the pager,
 * wipes stored preferences once and selects the first dot. Only the last page shows a button,
 * which records that the intro was seen and opens MainActivity.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;

import java.util.ArrayList;

public class GuidanceActivity extends BaseActivity {

    private ImageView mPoint_1;
    private ImageView mPoint_2;
    private ImageView mPoint_3;
    private ImageView mPoint_4;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guidance;
    }

    /**
     * Parallel lists: entries at the same index in mStrings and mImages form one page, and the
     * page count comes from mStrings.
     */
    ArrayList<String> mStrings;
    ArrayList<Integer> mImages;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mStrings = new ArrayList<>();
        mImages = new ArrayList<>();
        mStrings.add("抢到享实惠\n在这里,处处皆惊喜 ");
        mStrings.add("红包新玩法 \n随时随地 \"捡\" 现金");
        mStrings.add("所见,所闻,所感 \n皆可说");
        mStrings.add("惊喜无处不在");
        mImages.add(R.drawable.spalsh_s1);
        mImages.add(R.drawable.spalsh_s2);
        mImages.add(R.drawable.spalsh_s3);
        mImages.add(R.drawable.spalsh_s4);
        setShowStatusBar(false);
        // The no-argument overload reads mStrings and mImages, so it must run after they are
        // filled just above.
        initView();
        // Unless clear_data is already true, every stored preference is wiped. clear_data is then
        // written after the clear, so the flag survives it and later launches skip this block.
        if (!SpUtil.getBoolean("clear_data")) {
            SpUtil.clear();
            SpUtil.putBoolean("clear_data", true);
        }
        mPoint_1 = (ImageView) findViewById(R.id.point_1);
        mPoint_2 = (ImageView) findViewById(R.id.point_2);
        mPoint_3 = (ImageView) findViewById(R.id.point_3);
        mPoint_4 = (ImageView) findViewById(R.id.point_4);
        //默认选中第1个点
        mPoint_1.setSelected(true);
        mPoint_2.setSelected(false);
        mPoint_3.setSelected(false);
        mPoint_4.setSelected(false);

    }

    @Override
    protected void setListener() {

    }

    private void initView() {
        ViewPager guide_viewPager = (ViewPager) findViewById(R.id.guide_viewPager);
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mStrings.size();
            }

            // Removes the view that instantiateItem added and returned for this position.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                //将条目移除
                container.removeView((View) object);
            }

            @NonNull
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh page view is inflated on every call, so the button's visibility is set
                // explicitly on both branches.
                View view = inflate(R.layout.guide);
                ImageView images = (ImageView) view.findViewById(R.id.img_iv);
                TextView text_tv = (TextView) view.findViewById(R.id.text_tv);
                images.setImageResource(mImages.get(position));
                text_tv.setText(mStrings.get(position));
                // Position 3 is the last page; only there is the open-app button visible and wired
                // to toMainPage.
                if (position == 3) {
                    view.findViewById(R.id.open_app_btn).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.open_app_btn).setOnClickListener(v -> {
                        toMainPage();
                    });
                } else {
                    view.findViewById(R.id.open_app_btn).setVisibility(View.GONE);
                }
                // The view is added to the container and also returned as the page key, which
                // isViewFromObject compares by identity.
                container.addView(view);
                return view;
            }


            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };

        guide_viewPager.setAdapter(pagerAdapter);
        guide_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            // All four dots are set on each selection, so exactly one stays selected; a position
            // outside 0 to 3 changes nothing.
            @Override
            public void onPageSelected(int position) {
                //每次都重新设置全部指示点的选中状态
                switch (position) {
                    case 0:
                        mPoint_1.setSelected(true);
                        mPoint_2.setSelected(false);
                        mPoint_3.setSelected(false);
                        mPoint_4.setSelected(false);
                        break;
                    case 1:
                        mPoint_1.setSelected(false);
                        mPoint_2.setSelected(true);
                        mPoint_3.setSelected(false);
                        mPoint_4.setSelected(false);
                        break;
                    case 2:
                        mPoint_1.setSelected(false);
                        mPoint_2.setSelected(false);
                        mPoint_3.setSelected(true);
                        mPoint_4.setSelected(false);
                        break;
                    case 3:
                        mPoint_1.setSelected(false);
                        mPoint_2.setSelected(false);
                        mPoint_3.setSelected(false);
                        mPoint_4.setSelected(true);
                        break;
                }

            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Stores new_the_first_time_open_app as true before leaving, then hands over to MainActivity
     * through the base class's startActivityAndKill.
     */
    final void toMainPage() {
        SpUtil.putBoolean("new_the_first_time_open_app", true);
        startActivityAndKill(MainActivity.class);
    }
}
