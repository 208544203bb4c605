/*
 * Handles the Retrofit response that loads one post's details, writing its results straight into
 * fields of MaiquInfoActivity. On success it stores the result and its content list, and shows a
 * toolbar delete icon when the post belongs to the saved user. It then derives the share title,
 * share description and cover URL, fills the views, and finally requests the comments. An empty
 * content list shows the deleted view and stops there; a failure shows the error view. The nested
 * dialog offers the single delete action that the toolbar icon opens.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.bean.MaiquInfoBean;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;

import retrofit2.Call;

class MaiquInfoLoadCallback extends BaseRetrofitCallback<MaiquInfoBean> {
    final MaiquInfoActivity maiquInfoActivity;

    MaiquInfoLoadCallback(MaiquInfoActivity maiquInfoActivity2) {
        super();
        this.maiquInfoActivity = maiquInfoActivity2;
    }

    @Override
    protected void onSuccess(Call<MaiquInfoBean> call, MaiquInfoBean maiquInfoBean) {
        this.maiquInfoActivity.resultBean = maiquInfoBean.getResult();
        this.maiquInfoActivity.mResultList = this.maiquInfoActivity.resultBean.getContent();
        // Only when the post's user id equals the saved "user_id" is the icon made visible and
        // wired; otherwise its visibility and listener are left as they were.
        if (this.maiquInfoActivity.resultBean.getUserId().equals(SpUtil.getString("user_id"))) {
            this.maiquInfoActivity.mToolbarRightIcon.setVisibility(View.VISIBLE);
            this.maiquInfoActivity.mToolbarRightIcon.setOnClickListener(view -> deleteMaiqu());
        }
        // A null or empty content list takes the deleted state, so the share, cover and view setup
        // below never runs for it.
        if (this.maiquInfoActivity.mResultList == null || this.maiquInfoActivity.mResultList.size() <= 0) {
            this.maiquInfoActivity.mViewControlUtil.showDelete();
            return;
        }
        String maiquTextContent = this.maiquInfoActivity.getMaiquText(this.maiquInfoActivity.resultBean);
        if (!TextUtils.isEmpty(maiquTextContent)) {
            // Example: a 45-character text gives a 30-character title and the full 45-character
            // description, while a 150-character text gives 30 and 100. An empty text leaves both
            // share fields unchanged.
            this.maiquInfoActivity.SHARE_TITLE = maiquTextContent.length() > 30 ? maiquTextContent.substring(0, 30) : maiquTextContent;
            if (maiquTextContent.length() > 100) {
                maiquTextContent = maiquTextContent.substring(0, 100);
            }
            this.maiquInfoActivity.SHARE_DESCRIBE = maiquTextContent;
        }
        // Video posts use the video cover. Otherwise content type 0 uses the post photo and type 1
        // uses getImgUrl, while any other type leaves mCoverUrl as it was.
        if (this.maiquInfoActivity.isContentTypeVideo(this.maiquInfoActivity.resultBean)) {
            this.maiquInfoActivity.mCoverUrl = this.maiquInfoActivity.getVideoCoverUrl(this.maiquInfoActivity.resultBean);
        } else {
            switch (this.maiquInfoActivity.isContentType(this.maiquInfoActivity.resultBean)) {
                case 0:
                    this.maiquInfoActivity.mCoverUrl = this.maiquInfoActivity.resultBean.getPhoto();
                    break;
                case 1:
                    this.maiquInfoActivity.mCoverUrl = this.maiquInfoActivity.getImgUrl(this.maiquInfoActivity.resultBean);
                    break;
            }
        }
        // The order is fixed: counters and like icons first, then the content list, and the
        // comment request last, using the activity's current commentIndex.
        this.maiquInfoActivity.setData(this.maiquInfoActivity.mMaiquZanIv, this.maiquInfoActivity.mMaiquCaiIv, this.maiquInfoActivity.mMaiquZanCountTv, this.maiquInfoActivity.mMaiquCaiCountTv,
                this.maiquInfoActivity.maiqu_comment_count_tv);
        this.maiquInfoActivity.addData(this.maiquInfoActivity.mResultList);
        this.maiquInfoActivity.commentList(this.maiquInfoActivity.commentIndex);
    }

    private void deleteMaiqu() {
        // The dialog is kept in the activity's mExtendsDialog because the dialog's own buttons
        // dismiss it through that field.
        this.maiquInfoActivity.mExtendsDialog = new DeleteMaiquMenuDialog(this.maiquInfoActivity, this.maiquInfoActivity.mContext, R.layout.friend_item_menu).fromBottom().fullWidth().showDialog();
    }

    @Override
    public void mxjFailure() {
        this.maiquInfoActivity.mViewControlUtil.showError();
    }

    /**
     * Hides the first menu item and relabels the second as "删除" (delete). Tapping it dismisses the
     * menu before calling deleteMaiquRequest, while cancel only dismisses.
     */
    static class DeleteMaiquMenuDialog extends ExtendsDialog
    {
        final MaiquInfoActivity activity;

        DeleteMaiquMenuDialog(final MaiquInfoActivity activity, final Context context, final int style) {
            super(context, style);
            this.activity = activity;
        }

        @Override
        public void convert(final DialogViewHolder dialogViewHolder) {
            dialogViewHolder.getView(R.id.cancel_tv).setOnClickListener(view -> activity.mExtendsDialog.dismiss());
            final TextView textView = dialogViewHolder.getView(R.id.item_2_tv);
            dialogViewHolder.getView(R.id.item_1_tv).setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText("删除");
            textView.setOnClickListener(view -> {
                activity.mExtendsDialog.dismiss();
                activity.deleteMaiquRequest();
            });
        }
    }
}
