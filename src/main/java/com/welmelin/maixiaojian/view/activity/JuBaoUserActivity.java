/*
 * Report form for one user, whose id comes from the "jubao_user_id" extra. The user enters text
 * and may pick up to three images in a four-column grid. Submitting checks that the text is not
 * empty. With no images, the report is sent at once with an empty URL string. Otherwise the images
 * are uploaded first, and the returned URL string is sent with the report. A loading dialog opens
 * before either path, and each callback dismisses it.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.adapter.FullyGridLayoutManager;
import com.welmelin.maixiaojian.mode.adapter.GridImageAdapter;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.JubaoBean;
import com.welmelin.maixiaojian.mode.img_video_picker.PictureSelector;
import com.welmelin.maixiaojian.mode.img_video_picker.entity.LocalMedia;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImgPickerUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UploadFileUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class JuBaoUserActivity extends BaseActivity {

    private GridImageAdapter mAdapter;
    /**
     * This stays null until the picker returns a result in onActivityResult. Submission treats
     * null and empty the same way.
     */
    private List<LocalMedia> mSelectList;
    private String mFriend_id;
    /**
     * A new dialog is built on every showLoadingDialog call. hideLoadingDialog dismisses only the
     * latest one, so a show must come before any hide.
     */
    private MaterialDialog mMaterialDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ju_bao_user;
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("举报");
        mFriend_id = getIntent().getStringExtra("jubao_user_id");
        final TextView sureTv = (TextView) findViewById(R.id.sure_tv);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.img_recycler_view);
        final EditText contentEt = (EditText) findViewById(R.id.jubao_et);

        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The add tile opens the picker with the current selection, so images that were already
        // picked stay selected there.
        mAdapter = new GridImageAdapter(this, () -> {
            ImgPickerUtil.openJubao(JuBaoUserActivity.this, mSelectList);
        });
        mAdapter.setSelectMax(3);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, LocalMedia media) {
                List<LocalMedia> images = mAdapter.getList();
                Intent intent = new Intent(mContext, PhotoInfoActivity.class);
                intent.putExtra("img_position", position);
                // The whole list and the tapped index are passed, so the preview can open on that
                // image and page through the rest.
                intent.putExtra("img_localmedia", (Serializable) images);
                startActivityForResult(intent, 3);
            }
        });

        sureTv.setOnClickListener(view -> {
            String content = contentEt.getText().toString().trim();
            // The text is trimmed first, so input made only of spaces counts as empty and blocks
            // submission.
            if (TextUtils.isEmpty(content)) {
                showShortToast("请填写举报内容!");
                return;
            }
            if (mSelectList == null || mSelectList.size() <= 0) {
                showLoadingDialog();
                // jubao does not open its own dialog, so the caller opens it here before sending.
                jubao(content, "");
                return;
            }
            showLoadingDialog();
            uploadFile(content);
        });
    }

    private void uploadFile(final String content) {
        ArrayList<File> files = new ArrayList<>();
        for (LocalMedia media : mSelectList) {
            // The compressed copy of each image is uploaded, not the original file.
            files.add(new File(media.getCompressPath()));
        }
        UploadFileUtil.multiFile(this, files, new UploadFileUtil.UploadMultiCallback() {
            @Override
            public void onSuccess(String imgUrls) {
                hideLoadingDialog();
                jubao(content, imgUrls);
            }

            @Override
            public void onFailure() {
                // When the upload fails, only the dialog is closed. No report is sent, and the
                // form stays as it is so the user can try again.
                hideLoadingDialog();
            }
        });
    }

    private void jubao(String content, String imgUrls) {
        RetrofitManager.webApi(OtherApi.class)
                .jubaoId(mFriend_id, content, imgUrls)
                .enqueue(new BaseRetrofitCallback<JubaoBean>() {
                    @Override
                    protected void onSuccess(Call<JubaoBean> call, JubaoBean baseBean) {
                        hideLoadingDialog();
                        // The screen closes only when isDate() is true. Otherwise the dialog
                        // closes and the form remains open, with no message.
                        if (baseBean.isDate()) {
                            showShortToast("举报成功");
                            finish();
                        }
                    }

                    @Override
                    public void mxjFailure() {
                        hideLoadingDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: image picker result
        if (resultCode == RESULT_OK && requestCode == 188) {
            mSelectList = PictureSelector.obtainMultipleResult(data);
            // The picker result replaces the adapter's list, so the grid shows exactly the new
            // selection.
            mAdapter.setList(mSelectList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 提示弹窗
     */
    private void showLoadingDialog() {
        mMaterialDialog = new MaterialDialog.Builder(this)
                .content("请稍后")
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * 取消弹窗
     */
    public void hideLoadingDialog() {
        // The field is null until showLoadingDialog has run at least once, so this call needs that
        // to have happened first.
        mMaterialDialog.dismiss();
    }
}
