/*
 * Shows a notice's title and content in two text views. The text comes straight from a
 * SystemTitleBean passed in the intent when the "noti_item_dialog" flag is set. Otherwise the
 * content is fetched from the server by notice id, and the title is taken from the intent.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.SystemNotificationInfoBean;
import com.welmelin.maixiaojian.mode.bean.SystemTitleBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;

import retrofit2.Call;

/**
 * 系统的title详情
 */

public class NotificationInfoActivity extends BaseActivity {

    /**
     * The fields below are filled by the ViewBinder, and only mTitleTv and mWebView are written by
     * this screen.
     */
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
    @Bind(R.id.web_view)
    TextView mWebView;
    @Bind(R.id.title_tv)
    TextView mTitleTv;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notification_infoactivity;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("公告");
        // With the flag absent it defaults to false, which selects the network path.
        boolean dialog = getIntent().getBooleanExtra("noti_item_dialog", false);
        if (dialog) {
            // When the flag is true, the intent must also carry a SystemTitleBean under
            // "noti_item".
            SystemTitleBean systemTitleBean = (SystemTitleBean) getIntent().getSerializableExtra("noti_item");
            mTitleTv.setText(systemTitleBean.getTitle());
            mWebView.setText(systemTitleBean.getContent());
        } else {
            // Both extras come from the caller; the id drives the request, and the title is shown
            // unchanged once the response succeeds.
            String mNotificationId = getIntent().getStringExtra("noti_item_id");
            String mNotificationTitle = getIntent().getStringExtra("noti_item_title");
            BasicApi basicApi = RetrofitManager.webApi(BasicApi.class);
            basicApi.getNotificationInfo(mNotificationId).enqueue(new BaseRetrofitCallback<SystemNotificationInfoBean>() {
                @Override
                protected void onSuccess(Call<SystemNotificationInfoBean> call, SystemNotificationInfoBean notificationInfoBean) {
                    // If isCode is false, neither the title nor the content is set.
                    if (notificationInfoBean.isCode()) {
                        mTitleTv.setText(mNotificationTitle);
                        mWebView.setText(notificationInfoBean.getData());
                    }
                }

                // A failed request is ignored, so both text views keep their layout defaults.
                @Override
                public void mxjFailure() {

                }
            });
        }

    }
}
