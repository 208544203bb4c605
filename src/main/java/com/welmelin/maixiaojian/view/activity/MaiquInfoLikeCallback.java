/*
 * Handles the result of a zan request for the activity's main item: on success it flags the
 * activity for a refresh, records whether the operation was an add, and redraws the zan image and
 * count; error changes nothing.
 */
package com.welmelin.maixiaojian.view.activity;

import com.welmelin.maixiaojian.mode.bean.ZanCaiResultBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.CanCaiUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

class MaiquInfoLikeCallback implements CanCaiUtil.ZanCaiCallback {
    final MaiquInfoActivity activity;

    MaiquInfoLikeCallback(final MaiquInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ZanCaiResultBean.ResultBean resultBean) {
        activity.isRefreshData = true;
        // Any operation string other than "Add", including null, sets zanStatus to false.
        activity.zanStatus = "Add".equals(resultBean.getOperat());
        // The count is turned into text by string concatenation; the final true selects the zan
        // variant of the shared update.
        UIUtils.zan_cai_status_maiqu(activity.mMaiquZanIv, activity.mMaiquZanCountTv,  ""+resultBean.getCount(), resultBean.getOperat(), true);
    }

    @Override
    public void error() {
    }
}
