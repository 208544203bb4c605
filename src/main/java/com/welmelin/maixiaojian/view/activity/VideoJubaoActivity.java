/*
 * Shows a fixed list of reasons for reporting a video and sends the one the user picks to the
 * server. initView fills the list inherited from BaseActivity with the reasons. A tap opens a
 * dialog asking for confirmation, and its callback calls jubao. jubao posts the saved other_id and
 * the chosen reason through OtherApi and closes the screen on success.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.JubaoBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class VideoJubaoActivity extends BaseActivity {

    /**
     * Read from the "other_id" intent extra in initView. It is null if that extra is missing.
     */
    private String mFriend_id;

    static class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        MyAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.text_str, item);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("视频举报");
        // Both pull gestures are turned off because the list content never changes.
        mSmart_refresh_layout.setEnableLoadmore(false);
        mSmart_refresh_layout.setEnableRefresh(false);
        mCoupon_list.setLayoutManager(new LinearLayoutManager(this));
        mFriend_id = getIntent().getStringExtra("other_id");
        // Thirteen reasons, ending with "其他". A tapped item is looked up by its position in this
        // list.
        List<String> reasonList = Arrays.asList("色情低俗", "违法犯罪", "政治敏感", "垃圾广告", "造谣传谣", "侮辱谩骂", "盗用TA人作品", "侵犯隐私", "未成年人不当行为",
                "内容不适合未成年人观看", "引人不适，疑似自我伤害", "诱导点赞、分享、关注", "其他");
        mCoupon_list.setVisibility(View.VISIBLE);
        MyAdapter adapter = new MyAdapter(R.layout.item_text, reasonList);
        mCoupon_list.setAdapter(adapter);
        // A new dialog is built on each tap, so jubao receives the reason captured for that
        // particular tap.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            String reason = (String) adapter.getData().get(position);
            DialogUtil dialogUtil = new DialogUtil("确定要举报?", VideoJubaoActivity.this);
            dialogUtil.createDialog(dialog -> {
                jubao(reason);
            });

        });

    }

    private void jubao(String str) {
        // The third argument is always an empty string here.
        RetrofitManager.webApi(OtherApi.class).jubaoId(mFriend_id, str, "").enqueue(new BaseRetrofitCallback<JubaoBean>() {
            // A failed request does nothing: the screen stays open and no message is shown.
            @Override
            public void mxjFailure() {

            }

            @Override
            protected void onSuccess(Call<JubaoBean> call, JubaoBean bean) {

                showShortToast("举报成功");
                // The screen closes only after the server answers with success.
                finish();
            }
        });
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_jubao;
    }

    @Override
    protected void setListener() {

    }
}
