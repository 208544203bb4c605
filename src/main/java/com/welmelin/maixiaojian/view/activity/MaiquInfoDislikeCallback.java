/*
 * Handles the result of a cai request for the activity's main item: on success it flags the
 * activity for a refresh, records whether the operation was an add, and redraws the cai image and
 * count; error leaves everything as it was.
 */
package com.welmelin.maixiaojian.view.activity;

import com.welmelin.maixiaojian.mode.bean.ZanCaiResultBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.CanCaiUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

class MaiquInfoDislikeCallback implements CanCaiUtil.ZanCaiCallback {
    final MaiquInfoActivity activity;

    MaiquInfoDislikeCallback(final MaiquInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ZanCaiResultBean.ResultBean resultBean) {
        activity.isRefreshData = true;
        // Any operation string other than "Add", including null, sets caiStatus to false.
        activity.caiStatus = "Add".equals(resultBean.getOperat());
        // The final false selects the cai variant of the shared update; the like callback passes
        // true.
        UIUtils.zan_cai_status_maiqu(activity.mMaiquCaiIv, activity.mMaiquCaiCountTv, ""+resultBean.getCount(), resultBean.getOperat(), false);
    }

    @Override
    public void error() {
    }
}
