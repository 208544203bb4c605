/*
 * Shows a task reference image, lets the user pick a screenshot, uploads it as a file, and then
 * reports the returned URL as a task submission. It finishes with RESULT_OK after the user
 * confirms the success dialog. The reference image URL comes from shared preferences if one is
 * stored, or else from a server request. The picked path flows from onActivityResult into
 * mCompressPath, which the upload click reads. A loading dialog covers both the file upload and
 * the task report, and it is hidden on every outcome of either.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.PartnersApplication;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.ImgUrlBean;
import com.welmelin.maixiaojian.mode.bean.UploadTaskBean;
import com.welmelin.maixiaojian.mode.img_video_picker.PictureSelector;
import com.welmelin.maixiaojian.mode.img_video_picker.entity.LocalMedia;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.UploadTaskUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImgPickerUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.mode.util.mxj_util.UploadFileUtil;

import java.io.File;
import java.util.List;

import retrofit2.Call;

/**
 * Description:${上传截图}
 */
public class UploadScreenshotActivity extends BaseActivity {
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_left_icon)
    ImageView mToolbarLeftIcon;
    @Bind(R.id.toolbar_right_icon_1)
    ImageView mToolbarRightIcon1;
    @Bind(R.id.toolbar_right_icon_2)
    ImageView mToolbarRightIcon2;
    @Bind(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @Bind(R.id.addImg)
    ImageView mAddImg;
    @Bind(R.id.uploadTv)
    TextView mUploadTv;
    @Bind(R.id.taskInfoIv)
    ImageView mTaskInfoIv;
    @Bind(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @Bind(R.id.toolbar_rl)
    RelativeLayout mToolbarRl;
    private MaterialDialog mMaterialDialog;
    /**
     * Path of the picked screenshot, using the compressed one when present. Empty or null means
     * nothing has been picked, which the upload click checks.
     */
    private String mCompressPath;

    @Override
    protected void setListener() {
        setToolBarTitle("上传");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A stored non-empty URL skips the network request. Otherwise the rule image URL is
        // fetched, and a failed or unsuccessful response leaves the image view unset.
        String imgUrl = SpUtil.getString("task_img_url");
        if (!TextUtils.isEmpty(imgUrl)) {
            loadUrlImg(imgUrl);
        } else {
            RetrofitManager.webApi(PartnersApplication.class).onesActionPicture().enqueue(new BaseRetrofitCallback<ImgUrlBean>() {

                @Override
                protected void onSuccess(Call<ImgUrlBean> call, ImgUrlBean model) {
                    if (model.isSuccess()) {
                        ImgUrlBean.DataBean data = model.getData();
                        loadUrlImg(data.getTaskCompletionRuleUrl());
                    }
                }

                @Override
                public void mxjFailure() {

                }
            });
        }
    }

    private void loadUrlImg(String imgUrl) {
        ImageLoaderUtil.getInstance().display(this, imgUrl, mTaskInfoIv);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_upload_screenshot;
    }

    @OnClick({R.id.addImg, R.id.uploadTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addImg:
                // Uses request code 102, the same code onActivityResult checks.
                ImgPickerUtil.openImgPicker(this, 102);
                break;
            case R.id.uploadTv:
                // No upload starts until a screenshot has been picked. A toast prompts the user
                // instead.
                if (!TextUtils.isEmpty(mCompressPath)) {
                    File headImg = new File(mCompressPath);
                    updateHeadImg(headImg);
                } else {
                    showShortToast("请先上传截图!");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 102) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty or missing selection is ignored, which leaves any earlier pick in place.
            if (selectList == null || selectList.size() <= 0) {
                return;
            }
            mCompressPath = selectList.get(0).getCompressPath();
            // Falls back to the original path when no compressed copy was produced. For example,
            // an empty compressed path with an original path set makes mCompressPath the original
            // path.
            mCompressPath = TextUtils.isEmpty(mCompressPath) ? selectList.get(0).getPath() : mCompressPath;
            ImageLoaderUtil.getInstance().displayFileImage(this, new File(mCompressPath), mAddImg);
            // The upload view's background changes to signal that a pick was made. Clicks were
            // handled before this too; the empty-path check is what gates them.
            mUploadTv.setBackground(UIUtils.getDrawable(R.drawable.upload_bg_red));
        }
    }

    private void updateHeadImg(File headImg) {
        showLoadingDialog();
        UploadFileUtil.uploadFile(this, headImg, new UploadFileUtil.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                uploadProgress(url);
            }

            @Override
            public void onFailure() {
                hideLoadingDialog();
                showShortToast("上传失败!");
            }
        });
    }

    private void uploadProgress(String url) {
        // Reports the uploaded file URL with an empty first argument and 1 as the second. The
        // dialog is hidden before either outcome is shown.
        UploadTaskUtil.upload("", 1, url, new UploadTaskUtil.UploadTaskCallback() {
            @Override
            public void onSuccess(UploadTaskBean entity) {
                hideLoadingDialog();
                // A reply with isIsOk false shows the server's message. Only a true reply opens
                // the confirmation dialog.
                if (entity.isIsOk()) {
                    dialog();
                } else {
                    showShortToast(entity.getMsg());
                }
            }

            @Override
            public void onError() {
                hideLoadingDialog();
                showShortToast("网络异常,请稍后重试!");
            }
        });
    }

    private void dialog() {
        DialogUtil dialogUtil = new DialogUtil("上传成功,等待审核中!", this);
        // setResult and finish wait for the user to confirm, so the caller learns of the success
        // only then.
        dialogUtil.createUploadPositiveDialog(dialog -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    private void showLoadingDialog() {
        mMaterialDialog = new MaterialDialog.Builder(this)
                .content("请稍后")
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * Does nothing if no dialog has been shown yet.
     */
    public void hideLoadingDialog() {
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
        }
    }
}
