/*
 * Handles the server's answer to picking up a coupon from a map marker. On success it sends a
 * notification and moves on through the fragment; on an error result it removes the marker and
 * then chooses between a membership dialog, a move to the already-picked page, or a toast with the
 * server message. On a call failure it reloads the map markets.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.amap.api.maps.model.Marker;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.bean.PickCouponResultBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.QueryAccountUtil;
import com.welmelin.maixiaojian.view.activity.VipActivity;

import retrofit2.Call;

/**
 * 拾取 （成功，或是券已存在）
 */
class PickWheatPickCouponCallback extends BaseRetrofitCallback<PickCouponResultBean> {

    /**
     * Supplies the progress indicator, navigation and map reload for every branch below.
     */
    final PickWheatFragment pickWheatFragment;

    /**
     * 在地图上删除
     */
    private final Marker marker;

    /**
     * Identifies the picked item and is passed on to toActivity on success.
     */
    private final String idRedbag;
    PickWheatPickCouponCallback(PickWheatFragment pickWheatFragment, String idRedbag, Marker marker) {
        this.pickWheatFragment = pickWheatFragment;
        this.idRedbag = idRedbag;
        this.marker = marker;
    }

    @Override
    protected void onSuccess(Call<PickCouponResultBean> call, PickCouponResultBean bean) {
        // Progress is hidden first, so every result path ends the loading state.
        pickWheatFragment.hideProgress();
        if (bean.isSuccess()) {

            QueryAccountUtil.queryToInfoSendNotification(bean.getResult().getUserId(), "", "1", "", ""); // 只要是抢券成功（不论是被抢）都发消息
            pickWheatFragment.toActivity(bean, idRedbag);

        } else {// 失败  or 券已经拾取
            //在地图上删除
            marker.remove();

            //607 ——>非会员不可用（点击按钮去开通会员）
            if (bean.getError().getCode() == 607) {
                // Code 607 opens a custom dialog whose start_vip button dismisses it and opens
                // VipActivity.
                View view = pickWheatFragment.inflate(R.layout.map_pcik_5_dialog);
                AlertDialog alertDialog = new DialogUtil("", pickWheatFragment.getActivity()).createCustomDialog(view);
                view.findViewById(R.id.start_vip).setOnClickListener(v -> {
                    alertDialog.dismiss();
                    pickWheatFragment.startActivity(VipActivity.class);
                });
            } else if (bean.getError().getCode() == 602) { // 券已经被拾取：跳转到 已拾取的页
                // Code 602 hands the bean to couponExistToNextPage instead of showing an error.
                pickWheatFragment.couponExistToNextPage(bean);
            }
            else {
                // Any other error code only shows the message the server sent.
                pickWheatFragment.showToast(bean.getError().getMessage());
            }
        }
    }

    /**
     * After a failed call, progress is hidden and the markets are fetched again around the last
     * known location, mLatLngLocation.
     */
    @Override
    public void mxjFailure() {
        pickWheatFragment.hideProgress();
        pickWheatFragment.loadMarkets(pickWheatFragment.mLatLngLocation);
    }
}
