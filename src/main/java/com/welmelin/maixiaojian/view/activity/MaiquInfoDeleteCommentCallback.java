/*
 * Confirm handler for a comment-delete dialog. It keeps the activity, the comment bean and its
 * position, all captured at construction. When the user confirms, it passes the bean and position
 * to the activity's deleteCommentRequest.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.DialogInterface;

import com.welmelin.maixiaojian.mode.bean.MaiqiCommentListBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;

class MaiquInfoDeleteCommentCallback implements DialogUtil.IDialogCallback {
    final MaiquInfoActivity maiquInfoActivity;
    final MaiqiCommentListBean.ResultBean.ModelsBean modelsBean;
    /**
     * Set once in the constructor and passed on unchanged with the bean when the user confirms.
     */
    final int position;

    MaiquInfoDeleteCommentCallback(MaiquInfoActivity maiquInfoActivity2, MaiqiCommentListBean.ResultBean.ModelsBean modelsBean2, int i) {
        this.maiquInfoActivity = maiquInfoActivity2;
        this.modelsBean = modelsBean2;
        this.position = i;
    }

    @Override
    public void sureCallback(DialogInterface dialog) {
        deleteComment();
    }

    private void deleteComment() {
        this.maiquInfoActivity.deleteCommentRequest(this.modelsBean, this.position);
    }
}
