/*
 * Lets the user pick a head image, uploads it as a file, and then submits the returned URL along
 * with profile details passed in through the launching intent. On success it refreshes the login
 * and user details, then closes this screen and the earlier profile screen. The picker result
 * arrives in onActivityResult, which stores the compressed file and enables the complete button.
 * Tapping that button starts the chain: updateHeadImg, the file upload, uploadHead, the
 * auto-login, and finally the user-detail reload. One loading dialog covers the chain and is
 * dismissed on each failure, on the profile-update response, and in onDestroy.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.BaseUserInfoBean;
import com.welmelin.maixiaojian.mode.bean.LoginBean;
import com.welmelin.maixiaojian.mode.bean.UpdateUserDateBean;
import com.welmelin.maixiaojian.mode.img_video_picker.PictureSelector;
import com.welmelin.maixiaojian.mode.img_video_picker.entity.LocalMedia;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.ClickUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImgPickerUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.mode.util.mxj_util.UploadFileUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UserInterfaceUtil;

import java.io.File;
import java.util.List;

import retrofit2.Call;

/**
 * Description:${完善资料,上传头像}
 */
public class UpLoadHeadImgActivity extends BaseActivity {
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_left_icon)
    ImageView mToolbarLeftIcon;
    @Bind(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @Bind(R.id.toolbar_right_icon_1)
    ImageView mToolbarRightIcon1;
    @Bind(R.id.toolbar_right_icon_2)
    ImageView mToolbarRightIcon2;
    @Bind(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @Bind(R.id.toolbar_rl)
    RelativeLayout mToolbarRl;
    @Bind(R.id.upload_iv)
    ImageView mUploadIv;
    @Bind(R.id.complete_tv)
    TextView mCompleteTv;
    /**
     * Profile values are read from the intent extras in initView and sent unchanged with the head
     * image URL. Any missing extra stays null.
     */
    private String mName;
    private String mBirth;
    private String mGender;
    private String mAddress;
    /**
     * Holds the compressed picked image. It stays null until a pick succeeds, so until then the
     * complete button does nothing.
     */
    private File mUplaodHeadImg;
    private MaterialDialog mMaterialDialog;
    /**
     * Kept so the loading dialog's cancel and back-key handlers can cancel the profile update. It
     * is only set once uploadHead runs.
     */
    private Call<UpdateUserDateBean> mUpdateUserDateBeanCall;

    @Override
    protected void setListener() {
        mCompleteTv.setOnClickListener(v -> {
            // Drops a rapid second tap so the upload chain is not started twice.
            if (ClickUtil.isFastDoubleClick()) return;
            // Requires a picked file that still exists on disk. Otherwise the tap does nothing.
            if (mUplaodHeadImg != null && mUplaodHeadImg.exists()) {
                updateHeadImg(mUplaodHeadImg);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("完善资料");
        Intent intent = getIntent();
        mName = intent.getStringExtra("complete_name");
        mBirth = intent.getStringExtra("complete_birth");
        mGender = intent.getStringExtra("complete_gender");
        mAddress = intent.getStringExtra("complete_address");
        // Opens the picker with request code 102, which onActivityResult must match to accept the
        // result.
        mUploadIv.setOnClickListener(v -> {
            ImgPickerUtil.openImgPicker(this, true, 102);
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_up_load_head_img;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 102) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The button is enabled and recoloured only once an image has been picked.
            mCompleteTv.setClickable(true);
            mCompleteTv.setTextColor(UIUtils.getColor(R.color.mxj_black));
            mCompleteTv.setBackground(UIUtils.getDrawable(R.color.colorAccent));
            // Only the first selected item is used, and only its compressed path, so the picker
            // must have produced a compressed copy.
            String compressPath = selectList.get(0).getCompressPath();
            mUplaodHeadImg = new File(compressPath);
            ImageLoaderUtil.getInstance().displayFileImage(mContext, mUplaodHeadImg, mUploadIv);
        }
    }

    /**
     * Shows the dialog before the asynchronous upload so it is already up when a callback arrives.
     * A failure dismisses it and shows a toast. A success passes the returned URL on.
     */
    private void updateHeadImg(File headImg) {
        showLoadingDialog();
        UploadFileUtil.uploadFile(this, headImg, new UploadFileUtil.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                uploadHead(url);
            }

            @Override
            public void onFailure() {
                if (mMaterialDialog != null) {
                    mMaterialDialog.dismiss();
                }
                showShortToast("上传图片失败!");
            }
        });
    }

    private void uploadHead(String mHeadUrl) {
        mUpdateUserDateBeanCall = RetrofitManager.webApi(BasicApi.class).updateUserDetail(mHeadUrl
                , mName, "", "", "", mBirth, mGender, mAddress);
        mUpdateUserDateBeanCall.enqueue(new BaseRetrofitCallback<UpdateUserDateBean>() {
            @Override
            public void mxjFailure() {
                if (mMaterialDialog != null) {
                    mMaterialDialog.dismiss();
                }
            }

            @Override
            protected void onSuccess(Call<UpdateUserDateBean> call, UpdateUserDateBean updateUserDateBean) {
                if (mMaterialDialog != null) {
                    mMaterialDialog.dismiss();
                }
                // Only when the server reports isData true does the code log in again and reload
                // user details. Otherwise the dialog is already dismissed and the screen stays
                // open.
                if (updateUserDateBean.isData()) {
                    UserInterfaceUtil.autoLogin(new UserInterfaceUtil.LoginCallback() {
                        @Override
                        public void onSuccess(LoginBean loginBean) {
                            UserInterfaceUtil.loadUserDetails(new UserInterfaceUtil.IUserInfoCallback() {
                                @Override
                                public void loadComplete(BaseUserInfoBean backEntity) {
                                    // CompleteDataActivity exposes a static reference. Finishing
                                    // it here closes the earlier profile step along with this
                                    // screen once the user details have loaded.
                                    if (CompleteDataActivity.mDataActivity != null) {
                                        CompleteDataActivity.mDataActivity.finish();
                                    }
                                    finish();
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so that a dialog still showing when the activity is destroyed does not
        // outlive it.
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
        }
        super.onDestroy();
    }

    private void showLoadingDialog() {
        mMaterialDialog = new MaterialDialog.Builder(this)
                .content("请稍后,正在上传图片")
                .progress(true, 0)
                .cancelListener(dialog -> {
                    if (mUpdateUserDateBeanCall != null) {
                        mUpdateUserDateBeanCall.cancel();
                    }
                })
                .keyListener((dialog, keyCode, event) -> {
                    // Acts only on the first back-press event and ignores key repeats. Returning
                    // false lets the dialog handle the key as usual.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        if (mUpdateUserDateBeanCall != null) {
                            mUpdateUserDateBeanCall.cancel();
                        }
                    }
                    return false;
                })
                .canceledOnTouchOutside(false)
                .show();
    }
}
