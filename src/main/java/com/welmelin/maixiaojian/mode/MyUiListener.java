/*
 * Shows the outcome of a QQ share as a toast for success, failure or cancel, ignoring the response
 * object and error details.
 */
package com.welmelin.maixiaojian.mode;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

/**
 * QQ分享结果回调
 */
public class MyUiListener implements IUiListener {

    @Override
    public void onComplete(Object o) {
        UIUtils.showToast("分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        UIUtils.showToast("分享失败");
    }

    @Override
    public void onCancel() {
        UIUtils.showToast("取消分享");
    }
}
