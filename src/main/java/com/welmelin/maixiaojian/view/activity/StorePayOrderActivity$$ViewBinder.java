/*
 * Connects StorePayOrderActivity's view fields to its layout through ButterKnife. bind finds each
 * view by resource id under source, casts it to the type of the matching field, and stores it in
 * target. unbind sets those same fields back to null. The target's fields hold views only between
 * a bind call and the following unbind call, so code that reads them must run inside that window.
 */
package com.welmelin.maixiaojian.view.activity;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;

/**
 * The bound type is T extends StorePayOrderActivity, so a subclass of the activity is bound
 * through the same fields. Every field is assigned directly on target, so none of them may be
 * private.
 */
public class StorePayOrderActivity$$ViewBinder<T extends StorePayOrderActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * finder decides how source is searched, whether as an activity or as a view tree. Each
     * statement then does two steps: findRequiredView looks the id up and fails with an exception
     * if the view is absent, and castView converts the result to the field's declared type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted text names the field in the error ButterKnife raises if back_iv is missing or
        // has an incompatible type. A layout change that drops or retypes this id therefore
        // surfaces at bind time rather than at first use.
        target.mBackIv = finder.castView(finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'"), R.id.back_iv, "field 'mBackIv'");
        target.mToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarLeftIcon = finder.castView(finder.findRequiredView(source, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'"), R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'");
        target.mToolbarRightIcon = finder.castView(finder.findRequiredView(source, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'"), R.id.toolbar_right_icon, "field 'mToolbarRightIcon'");
        target.mToolbarRightIcon1 = finder.castView(finder.findRequiredView(source, R.id.toolbar_right_icon_1, "field 'mToolbarRightIcon1'"), R.id.toolbar_right_icon_1, "field 'mToolbarRightIcon1'");
        target.mToolbarRightIcon2 = finder.castView(finder.findRequiredView(source, R.id.toolbar_right_icon_2, "field 'mToolbarRightIcon2'"), R.id.toolbar_right_icon_2, "field 'mToolbarRightIcon2'");
        target.mToolbarRightText = finder.castView(finder.findRequiredView(source, R.id.toolbar_right_text, "field 'mToolbarRightText'"), R.id.toolbar_right_text, "field 'mToolbarRightText'");
        target.mToolbarRl = finder.castView(finder.findRequiredView(source, R.id.toolbar_rl, "field 'mToolbarRl'"), R.id.toolbar_rl, "field 'mToolbarRl'");
        // The id and the quoted text are repeated in both the findRequiredView call and the
        // castView call. Both copies must be edited together so the error message still matches
        // the field being bound.
        target.mTl = finder.castView(finder.findRequiredView(source, R.id.tl, "field 'mTl'"), R.id.tl, "field 'mTl'");
        target.mTlVp = finder.castView(finder.findRequiredView(source, R.id.tl_vp, "field 'mTlVp'"), R.id.tl_vp, "field 'mTlVp'");
        target.mDingdanHeadLineIv = finder.castView(finder.findRequiredView(source, R.id.dingdan_head_line_iv, "field 'mDingdanHeadLineIv'"), R.id.dingdan_head_line_iv, "field 'mDingdanHeadLineIv'");
        target.mCouponImgIv = finder.castView(finder.findRequiredView(source, R.id.coupon_img_iv, "field 'mCouponImgIv'"), R.id.coupon_img_iv, "field 'mCouponImgIv'");
        target.mCouponInfoTv = finder.castView(finder.findRequiredView(source, R.id.coupon_info_tv, "field 'mCouponInfoTv'"), R.id.coupon_info_tv, "field 'mCouponInfoTv'");
        target.mEndTimeTv = finder.castView(finder.findRequiredView(source, R.id.end_time_tv, "field 'mEndTimeTv'"), R.id.end_time_tv, "field 'mEndTimeTv'");
        target.mCouponTv = finder.castView(finder.findRequiredView(source, R.id.coupon_tv, "field 'mCouponTv'"), R.id.coupon_tv, "field 'mCouponTv'");
        target.mJianCountIv = finder.castView(finder.findRequiredView(source, R.id.jian_count_iv, "field 'mJianCountIv'"), R.id.jian_count_iv, "field 'mJianCountIv'");
        target.mCountTv = finder.castView(finder.findRequiredView(source, R.id.count_tv, "field 'mCountTv'"), R.id.count_tv, "field 'mCountTv'");
        target.mAddCountIv = finder.castView(finder.findRequiredView(source, R.id.add_count_iv, "field 'mAddCountIv'"), R.id.add_count_iv, "field 'mAddCountIv'");
        target.mCountLl = finder.castView(finder.findRequiredView(source, R.id.count_ll, "field 'mCountLl'"), R.id.count_ll, "field 'mCountLl'");
        target.mZichanTv = finder.castView(finder.findRequiredView(source, R.id.zichan_tv, "field 'mZichanTv'"), R.id.zichan_tv, "field 'mZichanTv'");
        target.mDikouJinbiTv = finder.castView(finder.findRequiredView(source, R.id.dikou_jinbi_tv, "field 'mDikouJinbiTv'"), R.id.dikou_jinbi_tv, "field 'mDikouJinbiTv'");
        // castView infers its target type from the assignment. Changing the declared type of
        // mZichanCb in the activity changes the cast here without any edit, but the layout's view
        // must still be compatible with it.
        target.mZichanCb = finder.castView(finder.findRequiredView(source, R.id.zichan_cb, "field 'mZichanCb'"), R.id.zichan_cb, "field 'mZichanCb'");
        target.mZichanLl = finder.castView(finder.findRequiredView(source, R.id.zichan_ll, "field 'mZichanLl'"), R.id.zichan_ll, "field 'mZichanLl'");
        target.mSendTypeTv = finder.castView(finder.findRequiredView(source, R.id.send_type_tv, "field 'mSendTypeTv'"), R.id.send_type_tv, "field 'mSendTypeTv'");
        target.mSendTypeLl = finder.castView(finder.findRequiredView(source, R.id.send_type_ll, "field 'mSendTypeLl'"), R.id.send_type_ll, "field 'mSendTypeLl'");
        target.mBezhuEt = finder.castView(finder.findRequiredView(source, R.id.bezhu_et, "field 'mBezhuEt'"), R.id.bezhu_et, "field 'mBezhuEt'");
        target.mBeizhuLl = finder.castView(finder.findRequiredView(source, R.id.beizhu_ll, "field 'mBeizhuLl'"), R.id.beizhu_ll, "field 'mBeizhuLl'");
        target.mLastPriceTv = finder.castView(finder.findRequiredView(source, R.id.last_price_tv, "field 'mLastPriceTv'"), R.id.last_price_tv, "field 'mLastPriceTv'");
        target.mTruePriceLl = finder.castView(finder.findRequiredView(source, R.id.true_price_ll, "field 'mTruePriceLl'"), R.id.true_price_ll, "field 'mTruePriceLl'");
        // The input_price_et view is fetched like every other view here. Nothing in this binder
        // reads, listens to or validates its content; the binder only stores the reference.
        target.mInputPriceEt = finder.castView(finder.findRequiredView(source, R.id.input_price_et, "field 'mInputPriceEt'"), R.id.input_price_et, "field 'mInputPriceEt'");
        target.mInputPriceLl = finder.castView(finder.findRequiredView(source, R.id.input_price_ll, "field 'mInputPriceLl'"), R.id.input_price_ll, "field 'mInputPriceLl'");
        target.mPriceLayout = finder.castView(finder.findRequiredView(source, R.id.price_layout, "field 'mPriceLayout'"), R.id.price_layout, "field 'mPriceLayout'");
        target.mInputContentLl = finder.castView(finder.findRequiredView(source, R.id.input_content_ll, "field 'mInputContentLl'"), R.id.input_content_ll, "field 'mInputContentLl'");
        target.mPayMoneyTv = finder.castView(finder.findRequiredView(source, R.id.pay_money_tv, "field 'mPayMoneyTv'"), R.id.pay_money_tv, "field 'mPayMoneyTv'");
        target.mSubmitOrderTv = finder.castView(finder.findRequiredView(source, R.id.submit_order_tv, "field 'mSubmitOrderTv'"), R.id.submit_order_tv, "field 'mSubmitOrderTv'");
        // The lookups run top to bottom. If an earlier one throws, the fields above it are already
        // set while this one and the rest stay unassigned, so a failed bind leaves target partly
        // filled.
        target.mLoadingLl = finder.castView(finder.findRequiredView(source, R.id.loading_ll, "field 'mLoadingLl'"), R.id.loading_ll, "field 'mLoadingLl'");
    }

    /**
     * unbind drops every reference that bind stored so the activity no longer holds its views.
     * Both methods must name the same set of fields: a field added to bind but left out here keeps
     * its view alive after unbind.
     */
    @Override
    public void unbind(T target) {
        // Assignments here do no lookups and cannot fail, so their order has no effect. It mirrors
        // the order in bind only to make the two lists easy to compare.
        target.mBackIv = null;
        target.mToolbarTitle = null;
        target.mToolbarLeftIcon = null;
        target.mToolbarRightIcon = null;
        target.mToolbarRightIcon1 = null;
        target.mToolbarRightIcon2 = null;
        target.mToolbarRightText = null;
        target.mToolbarRl = null;
        target.mTl = null;
        target.mTlVp = null;
        target.mDingdanHeadLineIv = null;
        target.mCouponImgIv = null;
        target.mCouponInfoTv = null;
        target.mEndTimeTv = null;
        target.mCouponTv = null;
        target.mJianCountIv = null;
        target.mCountTv = null;
        target.mAddCountIv = null;
        target.mCountLl = null;
        target.mZichanTv = null;
        target.mDikouJinbiTv = null;
        target.mZichanCb = null;
        target.mZichanLl = null;
        target.mSendTypeTv = null;
        target.mSendTypeLl = null;
        target.mBezhuEt = null;
        target.mBeizhuLl = null;
        target.mLastPriceTv = null;
        target.mTruePriceLl = null;
        target.mInputPriceEt = null;
        target.mInputPriceLl = null;
        target.mPriceLayout = null;
        target.mInputContentLl = null;
        target.mPayMoneyTv = null;
        target.mSubmitOrderTv = null;
        // Once this line runs, every bound field is null. Code that touches any of them after
        // unbind and before a new bind will get a NullPointerException.
        target.mLoadingLl = null;
    }
}
