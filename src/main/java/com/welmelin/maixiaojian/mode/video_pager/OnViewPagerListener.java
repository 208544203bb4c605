package com.welmelin.maixiaojian.mode.video_pager;

/**
 * ViewPagerLayoutManager的翻页回调
 */
public interface OnViewPagerListener {

    /** 第一页布局完成 */
    void onInitComplete();

    /** 页面离开屏幕; isNext: 是否是向下一页翻走的 */
    void onPageRelease(boolean isNext, int position);

    /** 停在新的一页; isBottom: 是否是最后一页 */
    void onPageSelected(int position, boolean isBottom);
}
