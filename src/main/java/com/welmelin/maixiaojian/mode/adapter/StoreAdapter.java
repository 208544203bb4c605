/*
 * Binds a product card with a points line and a platform price. It also shows a second price
 * reduced by the share earnings, a buy button that switches to a sold-out style when stock runs
 * out, an ad marker, and a rounded product image loaded with Glide. The constructor flag mIsTime
 * decides both whether the buy button shows and whether the name carries a time-limit icon after
 * the free-shipping icon.
 */
package com.welmelin.maixiaojian.mode.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.bean.ProductListBean;
import com.welmelin.maixiaojian.mode.util.MyImageSpan;
import com.welmelin.maixiaojian.mode.util.mxj_util.StringUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

import java.util.List;

/**
 * Description:商城商品净选
 */
public class StoreAdapter extends BaseQuickAdapter<ProductListBean.ResultBean.ItemsBean, BaseViewHolder> {
    private boolean mIsTime;

    public StoreAdapter(int layoutResId, @Nullable List<ProductListBean.ResultBean.ItemsBean> data, boolean isTime) {
        super(layoutResId, data);
        mIsTime = isTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListBean.ResultBean.ItemsBean item) {
        final TextView pintai_tv = (TextView) helper.getView(R.id.pintai_tv);
        final TextView vip_tv = (TextView) helper.getView(R.id.vip_tv);
        final TextView name_tv = (TextView) helper.getView(R.id.name_tv);
        helper.setText(R.id.maidou_tv, "麦豆可用 " + item.getGoldMoney());
        //设置平台和vip价格
        setTextSize(pintai_tv, StringUtil.getDecimal(item.getDiscountValue()));
        // The second price is the discount value minus the share earnings; for example, 30 minus 5
        // gives 25, formatted by StringUtil.getDecimal and shown with a smaller ¥ sign.
        setTextSize(vip_tv, StringUtil.getDecimal((item.getDiscountValue() - item.getShareMakeMoney())));
        //设置抢购
        if (item.getInventory() <= 0) {
            helper.setText(R.id.qianggou_tv, "已售罄")
                    .setBackgroundRes(R.id.qianggou_tv, R.drawable.qianggou_bg_2);
        } else {
            helper.setText(R.id.qianggou_tv, "去抢购 > ")
                    .setBackgroundRes(R.id.qianggou_tv, R.drawable.qianggou_bg);
            helper.addOnClickListener(R.id.qianggou_tv);
        }
        // The buy button's visibility follows mIsTime alone, regardless of stock.
        if (mIsTime) {
            helper.setGone(R.id.qianggou_tv, true);
            setTextImg(name_tv, item.getName(), true);
        } else {
            helper.setGone(R.id.qianggou_tv, false);
            setTextImg(name_tv, item.getName(), false);
        }
        if (item.isIsAdverted()) {
            helper.setGone(R.id.adTv, true);
        } else {
            helper.setGone(R.id.adTv, false);
        }
        ImageView iv = helper.getView(R.id.store_item_iv);
        // Corners are rounded with a radius of 10 px, and the image is decoded to a square whose
        // side is UIUtils.dip2Px(100).
        RoundedCorners roundedCorners = new RoundedCorners(10);
        int dimension = UIUtils.dip2Px(100);
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners).override(dimension, dimension);
        String banner = item.getProductBanner();
        // An empty banner URL skips loading entirely.
        if (!TextUtils.isEmpty(banner)) {
            Glide.with(mContext).load(banner).apply(options).into(iv);
        }
    }

    /**
     * description：设置¥字符大小
     */
    private void setTextSize(TextView price, String s) {
        // Only the first character, the ¥ sign, is scaled to 0.8 of the text size; for example, s
        // "12.50" shows "¥ 12.50" with the digits at full size.
        SpannableString spannableString = new SpannableString("¥ " + s);
        RelativeSizeSpan absoluteSizeSpan = new RelativeSizeSpan(0.8f);
        spannableString.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        price.setText(spannableString);
    }

    /**
     * description：设置图片
     */
    private void setTextImg(TextView name_tv, String s, boolean isTime) {
        //快递包邮标志服务
        MyImageSpan baoyouSpan = new MyImageSpan(mContext, R.drawable.baoyou);
        MyImageSpan timeLimitSpan = new MyImageSpan(mContext, R.drawable.store_xianshi);
        if (isTime) {
            // Icons replace placeholder spaces: index 0 gets the free-shipping icon and index 2
            // the time-limit icon, and the other spaces separate them from the name.
            SpannableString baoyouSS = new SpannableString("    " + s);
            baoyouSS.setSpan(baoyouSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            baoyouSS.setSpan(" ", 1, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            baoyouSS.setSpan(timeLimitSpan, 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            name_tv.setText(baoyouSS);
        } else {
            // Without the time limit, only the free-shipping icon replaces index 0, and the second
            // space keeps a gap before the name.
            SpannableString baoyouSS = new SpannableString("  " + s);
            baoyouSS.setSpan(baoyouSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            name_tv.setText(baoyouSS);
        }
    }
}
