/*
 * Renders coupon rows. Each bind fills text and images by coupon type, shows a countdown strip for
 * the coupon's safe time, and plays an entry animation the first time a higher position is bound.
 * Type codes 0 to 4 choose the unit label, price source, icon and default background. Types 3 and
 * 4 swap the discount info block for a user avatar and show either the issue time or the pick-up
 * time, depending on mIsFa. The countdown is restarted from the clock whenever a row is attached
 * to the window and stopped on detach. clear() empties the backing list and redraws.
 */
package com.welmelin.maixiaojian.mode.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.bean.CouponListBean;
import com.welmelin.maixiaojian.mode.uikit.common.util.sys.TimeUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ZhekouUtil;
import com.welmelin.maixiaojian.mode.wheelpicker.util.DateUtils;

import java.util.List;

import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

public class CouponAdapter extends BaseQuickAdapter<CouponListBean.ResultBean.ModelsBean,BaseViewHolder>{

    /**
     * Used only for types 3 and 4. True shows the start time labelled as issue time; false shows
     * the pick-up time labelled as pick-up time.
     */
    private boolean mIsFa;

    public CouponAdapter(int layoutResId, @Nullable List<CouponListBean.ResultBean.ModelsBean> data, boolean isFa) {
        super(layoutResId, data);
        this.mIsFa = isFa;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListBean.ResultBean.ModelsBean item) {
        // The layout position drives the entry animation's only-once check against lastPosition.
        int layoutPosition = helper.getLayoutPosition();
        View coupon = helper.itemView;
        // Text and images are set first, then the countdown strip's visibility, then the animation
        // of the coupon frame.
        setCoupon(coupon, item);
        setCouponSafeTime(helper, item);
        setAnimation(coupon.findViewById(R.id.coupon_fl),layoutPosition);
    }

    /**
     * The countdown strip is shown only when the safe time is non-empty, lies more than one second
     * ahead, and formats to an hour count below 24. The type switch at the end then hides it for
     * types 3 and 4 whatever the time says.
     */
    private void setCouponSafeTime(BaseViewHolder helper, CouponListBean.ResultBean.ModelsBean bean){
        String safeTime;
        CountdownView countdownView = (CountdownView)helper.itemView.findViewById(R.id.shengyu_shijian_tv);
        LinearLayout linearLayout = (LinearLayout) helper.itemView.findViewById(R.id.shengyu_shijian_ll);

        long anquanTime;
        String time;
        safeTime = bean.getSafeTime();
        if(!TextUtils.isEmpty(safeTime)){
            // DateUtils.parseDate turns the safe-time text into epoch milliseconds, which are then
            // compared with the current clock.
            anquanTime = DateUtils.parseDate(safeTime).getTime();
            time = TimeUtil.formatHour(anquanTime-System.currentTimeMillis());
            // Integer.valueOf needs formatHour to yield only digits; any other text throws
            // NumberFormatException during binding.
            if((anquanTime-System.currentTimeMillis())>1000&&Integer.valueOf(time)<24){
                linearLayout.setVisibility(View.VISIBLE);
                // The remaining milliseconds become the countdown length, so a time 90 seconds
                // away starts a 90 000 ms countdown.
                refreshTime(countdownView,anquanTime - System.currentTimeMillis());
            }else {
                linearLayout.setVisibility(View.GONE);
            }
        }else {
            linearLayout.setVisibility(View.GONE);
        }

        // Runs after the time checks so that types 3 and 4 always end with the strip hidden.
        switch (bean.getType()){
            case 3:
            case 4:
                linearLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The highest layout position animated so far. Starting at -1 lets position 0 animate. After
     * positions 0 to 5 have been bound, scrolling back to 3 plays nothing, because 3 is not above
     * 5.
     */
    private int lastPosition = -1;

    private void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.item_in_top_anim);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * 更新倒计时
     *
     * @param countdownView
     * @param time
     */
    private void refreshTime(CountdownView countdownView, long time) {
        // A positive remainder starts the view counting down that many milliseconds. Zero or a
        // negative value stops it and shows all zeros, so an expired time never runs backwards.
        if (time > 0) {
            countdownView.start(time);
        } else {
            countdownView.stop();
            countdownView.allShowZero();
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        CountdownView countdownView = (CountdownView)holder.itemView.findViewById(R.id.shengyu_shijian_tv);
        // The remainder is recomputed from the clock on every attach, so a row scrolled back into
        // view shows the current count rather than where it stopped. The item is looked up in
        // mData by the holder's adapter position.
        refreshTime(countdownView,DateUtils.parseDate(mData.get(holder.getAdapterPosition()).getSafeTime()).getTime()-System.currentTimeMillis());
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        CountdownView countdownView = (CountdownView)holder.itemView.findViewById(R.id.shengyu_shijian_tv);
        // Stops ticking while the row is off screen; the attach handler restarts it.
        countdownView.stop();
    }

    /**
     * Fills the coupon body by type and picks the price and time texts shared by the branches.
     * Type values outside 0 to 4 leave the views as a previous binding left them, apart from the
     * badge and the cleared info text.
     */
    private void setCoupon(View itemView, CouponListBean.ResultBean.ModelsBean item) {
        TextView couponOutTime = (TextView) itemView.findViewById(R.id.outTime_tv);
        TextView couponTitle = (TextView) itemView.findViewById(R.id.title_tv);
        ImageView baokuanIv = (ImageView) itemView.findViewById(R.id.baokuan_iv);
        TextView couponSubtitle = (TextView) itemView.findViewById(R.id.subtitle_tv);
        TextView shuricaoinfo = (TextView) itemView.findViewById(R.id.coupon_type_info_tv);
        TextView shuru = (TextView) itemView.findViewById(R.id.word_tv);
        ImageView couponTypeIv = (ImageView) itemView.findViewById(R.id.coupon_type_iv);
        RelativeLayout couponUserLogoRlParent = (RelativeLayout) itemView.findViewById(R.id.circleImageView_rl);
        LinearLayout couponTypeInfoLl = (LinearLayout) itemView.findViewById(R.id.info_ll);
        ImageView couponUserLogo = (ImageView) itemView.findViewById(R.id.circleImageView_img);
        ImageView couponUserLogoBg = (ImageView) itemView.findViewById(R.id.circleImageView_img_bg);
        ImageView couponTypeTopLl = (ImageView) itemView.findViewById(R.id.top_ll);
        // Keeps characters 2 to 9 and turns hyphens into slashes, so text shaped like
        // yyyy-MM-dd... becomes yy/MM/dd. Text shorter than 10 characters throws
        // StringIndexOutOfBoundsException.
        String startTime = item.getStartTime().substring(2, 10).replace("-", "/");
        String endTime = item.getEndTime().substring(2, 10).replace("-", "/");
        String pickUpTime = item.getPickUpTime().substring(2, 10).replace("-", "/");
        // The stored VIP flag picks the VIP discount value over the plain price. Only types 0 and
        // 1 use this; type 2 always shows getPrice().
        String price = SpUtil.getBoolean("user_is_vip") ? item.getVipDiscountValue() : item.getPrice();
        if (item.isMoldbaby()) {
            baokuanIv.setVisibility(View.VISIBLE);
        } else {
            baokuanIv.setVisibility(View.GONE);
        }
        // The info text is cleared first because types 3 and 4 never set it, so a recycled row
        // does not keep another coupon's figure.
        shuricaoinfo.setText("");
        switch (item.getType()) {
            case 0://"折"

                shuru.setText("折");
                // The chosen price is parsed as a double and passed through ZhekouUtil.transform
                // for display; non-numeric text throws here.
                shuricaoinfo.setText(ZhekouUtil.transform(Double.valueOf(price)));
                couponOutTime.setText("有效期 :" + startTime + "-" + endTime);
                couponTitle.setText(item.getTitle());
                couponSubtitle.setText(item.getSubtitle());
                setBackground(couponTypeIv, couponTypeTopLl, item.getBackGroundPicture(), 0, item);
                showUserLogo(couponUserLogoRlParent, couponTypeInfoLl, false);
                break;
            case 1://"元"
                shuricaoinfo.setText(price);

                shuru.setText("元");
                couponOutTime.setText("有效期 :" + startTime + "-" + endTime);
                couponTitle.setText(item.getTitle());
                couponSubtitle.setText(item.getSubtitle());
                setBackground(couponTypeIv, couponTypeTopLl, item.getBackGroundPicture(), 1, item);
                showUserLogo(couponUserLogoRlParent, couponTypeInfoLl, false);
                break;
            case 2:
                shuricaoinfo.setText(item.getPrice());

                shuru.setText("元");
                couponOutTime.setText("有效期 :" + startTime + "-" + endTime);
                couponTitle.setText(item.getTitle());
                couponSubtitle.setText(item.getSubtitle());
                setBackground(couponTypeIv, couponTypeTopLl, item.getBackGroundPicture(), 2, item);
                showUserLogo(couponUserLogoRlParent, couponTypeInfoLl, false);
                break;
            // Social coupons show the avatar block instead of the price block, and the subtitle is
            // joined to the theme with a vertical bar.
            case 3:
                if (mIsFa) {
                    couponOutTime.setText("发券时间 :" + startTime);
                } else {
                    couponOutTime.setText("捡券时间 :" + pickUpTime);
                }
                couponTitle.setText(item.getTitle());
                couponSubtitle.setText(item.getSubtitle() + " | " + item.getTheme());
                setBackground(couponTypeIv, couponTypeTopLl, item.getBackGroundPicture(), 3, item);
                setUserLogo(item, couponUserLogo, couponUserLogoBg);
                showUserLogo(couponUserLogoRlParent, couponTypeInfoLl, true);
                break;
            case 4://"麦趣"
                if (mIsFa) {
                    couponOutTime.setText("发券时间 :" + startTime);
                } else {
                    couponOutTime.setText("捡券时间 :" + pickUpTime);
                }
                couponTitle.setText(item.getTitle());
                couponSubtitle.setText("麦趣券");
                // For anonymous coupons, the title set just above is overwritten with the
                // anonymous label.
                if (item.isIsAnonymous()) {
                    couponTitle.setText("匿名");
                }

                if (!TextUtils.isEmpty(item.getBackGroundPicture())) {
                    ImageLoaderUtil.getInstance().display(mContext, item.getBackGroundPicture(), couponTypeTopLl);
                } else {
                    couponTypeTopLl.setBackgroundResource(R.drawable.coupon_bg_maiqu);
                }
                setUserLogo(item, couponUserLogo, couponUserLogoBg);
                // setBackground makes the same background choice again for type 4 and also sets
                // the type icon.
                setBackground(couponTypeIv, couponTypeTopLl, item.getBackGroundPicture(), 4, item);
                showUserLogo(couponUserLogoRlParent, couponTypeInfoLl, true);
                break;
        }
    }


    /**
     * The avatar block and the discount info block are mutually exclusive: showing one always
     * hides the other.
     */
    private void showUserLogo(RelativeLayout couponUserLogoRlParent, LinearLayout couponTypeInfoLl, boolean show) {
        if (show) {
            couponUserLogoRlParent.setVisibility(View.VISIBLE);
            couponTypeInfoLl.setVisibility(View.GONE);
        } else {
            couponUserLogoRlParent.setVisibility(View.GONE);
            couponTypeInfoLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first switch picks the type icon and the second picks the top image. A non-empty URL is
     * loaded through ImageLoaderUtil; otherwise a per-type default is used. For type 3, both the
     * icon and the default background depend on isRedBag(). Unknown types leave both images
     * untouched.
     */
    private void setBackground(ImageView couponType, ImageView couponTypeTopLl, String backGroundPicture, int type, CouponListBean.ResultBean.ModelsBean item) {

        switch (type) {
            case 0://"折"
                couponType.setImageResource(R.drawable.coupon_icon_zhekou);
                break;
            case 1://"元"
                couponType.setImageResource(R.drawable.coupon_icon_taocan);
                break;
            case 2:
                couponType.setImageResource(R.drawable.coupon_icon_shiwu);
                break;
            case 3:
                if(item.isRedBag()){
                    couponType.setImageResource(R.drawable.coupon_icon_red_package);
                }else {
                    couponType.setImageResource(R.drawable.coupon_icon_jiaoyou);
                }

                break;
            case 4://"麦趣"
                couponType.setImageResource(R.drawable.coupon_icon_maiqu);
                break;
        }

        switch (type) {
            case 0://"折"
                if (!TextUtils.isEmpty(backGroundPicture)) {
                    ImageLoaderUtil.getInstance().display(mContext, backGroundPicture, couponTypeTopLl);
                } else {
                    couponTypeTopLl.setImageResource(R.drawable.coupon_bg_zhekou);
                }
                break;
            case 1://"元"
                if (!TextUtils.isEmpty(backGroundPicture)) {
                    ImageLoaderUtil.getInstance().display(mContext, backGroundPicture, couponTypeTopLl);
                } else {
                    couponTypeTopLl.setImageResource(R.drawable.coupon_bg_taocan);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(backGroundPicture)) {
                    ImageLoaderUtil.getInstance().display(mContext, backGroundPicture, couponTypeTopLl);
                } else {
                    couponTypeTopLl.setImageResource(R.drawable.coupon_bg_shiwu);
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(backGroundPicture)) {
                    ImageLoaderUtil.getInstance().display(mContext, backGroundPicture, couponTypeTopLl);
                } else {
                    if(item.isRedBag()){
                        couponTypeTopLl.setImageResource(R.drawable.coupon_bg_red_bg);
                    }else {
                        couponTypeTopLl.setImageResource(R.drawable.coupon_bg_jiaoyou);
                    }
                }
                break;
            case 4://"麦趣"
                if (!TextUtils.isEmpty(backGroundPicture)) {
                    ImageLoaderUtil.getInstance().display(mContext, backGroundPicture, couponTypeTopLl);
                } else {
                    couponTypeTopLl.setImageResource(R.drawable.coupon_bg_maiqu);
                }
                break;
        }
    }

    private void setUserLogo(CouponListBean.ResultBean.ModelsBean item, ImageView couponUserLogo, ImageView couponUserLogoBg) {
        // With an empty sex field, the avatar background keeps whatever image the recycled view
        // already had. Any non-empty value other than the female marker gets the male background.
        if (!TextUtils.isEmpty(item.getSex())) {
            if (item.getSex().equals("女")) {
                couponUserLogoBg.setImageResource(R.drawable.gril_head_bg);
            } else {
                couponUserLogoBg.setImageResource(R.drawable.man_head_bg);
            }
        }
        if (item.isIsAnonymous()) {
            couponUserLogo.setImageResource(R.drawable.niming_icon);
        } else {
            // The describe field serves as the avatar image URL. When it is empty, the app logo is
            // drawn circle-cropped with a cross-fade through Glide.
            String describe = item.getDescribe();
            if (TextUtils.isEmpty(describe)) {
                RequestOptions options = new RequestOptions()
                        .circleCrop();
                Glide.with(mContext)
                        .load(R.drawable.logo)
                        .apply(options)
                        .transition(withCrossFade())
                        .into(couponUserLogo);
            } else {
                ImageLoaderUtil.getInstance().displaySmallImage(mContext, describe, couponUserLogo);
            }
        }

    }

    /**
     * Empties the shared data list in place and redraws every row.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
