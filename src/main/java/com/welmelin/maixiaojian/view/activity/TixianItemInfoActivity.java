/*
 * Shows the details of one withdrawal record. initView reads the record passed in the intent and
 * keeps its flag, then requests the full details by order id. The callback writes the amount,
 * status, method, times and order number into the bound text views. Depending on the kept flag, it
 * then either fills the nine-to-one amount split or hides the cash rows and shows the remark.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.TixianItemInfoBean;
import com.welmelin.maixiaojian.mode.bean.TixianRecordBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;

import retrofit2.Call;

/**
 * 提现记录Item详情
 */

public class TixianItemInfoActivity extends BaseActivity {

    /**
     * Copied from the intent's record so the asynchronous callback can choose which rows to show
     * without reading the intent again.
     */
    private int mIsRepulse;

    @Override
    protected void initView(Bundle savedInstanceState) {

        setToolBarTitle("提现明细");

        // The "item_bean" extra must be present and must be a TixianRecordBean.ItemsBean. A
        // missing extra yields null and the next line throws, and an extra of another type fails
        // this cast.
        TixianRecordBean.ItemsBean bean = (TixianRecordBean.ItemsBean) getIntent().getSerializableExtra("item_bean");
        mIsRepulse = bean.getIsRepulse();
        Logger.e(bean.getOrderId());

        // The order id from the passed record is the only key sent, so the screen shows whatever
        // the server returns for that id.
        RetrofitManager.webApi(BasicApi.class)
                .personalWinthdrawInfo(bean.getOrderId())
                .enqueue(new BaseRetrofitCallback<TixianItemInfoBean>() {
                    @Override
                    protected void onSuccess(Call<TixianItemInfoBean> call, TixianItemInfoBean tixianItemInfoBean) {
                        // When isCode() is false, nothing is written and the views keep the text
                        // the layout gave them.
                        if(tixianItemInfoBean.isCode()){

                            TixianItemInfoBean.DataBean data = tixianItemInfoBean.getData();
                            // Concatenating with "" turns the numeric money into a string for
                            // setText.
                            mTixianPriceTv.setText(data.getMoney()+"");
                            mStatusTv.setText(data.getOrderStatus());
                            mTixianTypetv.setText(data.getWay());
                            mStartTimeTv.setText(data.getCreatedDate());
                            mEndTimeTv.setText(data.getUpdatedDate());
                            mTixianNumberTv.setText(data.getOrderNum());

                            //根据未通过和通过显示 提示
                            if(mIsRepulse==2){
                                cash_1_ll.setVisibility(View.GONE);
                                cash_2_ll.setVisibility(View.GONE);
                                error_ll.setVisibility(View.VISIBLE);
                                mErrorTv.setText(data.getRemark());
                            }else{
                                // The money is divided into nine tenths and one tenth: with money
                                // 100, this view shows 90 and the fee view below shows 10.
                                mTixianDaozhangtv.setText((data.getMoney()/10*9)+"");
                                mShowxufeiTv.setText((data.getMoney()/10)+"");
                            }
                        }
                    }
                    // A failed request leaves the screen as it is, with no message and no retry.
                    @Override
                    public void mxjFailure() {
                    }
                });



    }

    @Override
    protected void setListener() {

    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tixian_item_info;
    }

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
    @Bind(R.id.tixianPriceTv)
    TextView mTixianPriceTv;
    @Bind(R.id.statusTv)
    TextView mStatusTv;
    @Bind(R.id.tixianTypetv)
    TextView mTixianTypetv;
    @Bind(R.id.tixianDaozhangtv)
    TextView mTixianDaozhangtv;
    @Bind(R.id.showxufeiTv)
    TextView mShowxufeiTv;
    @Bind(R.id.startTimeTv)
    TextView mStartTimeTv;
    @Bind(R.id.endTimeTv)
    TextView mEndTimeTv;
    @Bind(R.id.tixianNumberTv)
    TextView mTixianNumberTv;
    @Bind(R.id.errorTv)
    TextView mErrorTv;
    @Bind(R.id.cash_1_ll)
    LinearLayout cash_1_ll;
    @Bind(R.id.cash_2_ll)
    LinearLayout cash_2_ll;
    @Bind(R.id.error_ll)
    LinearLayout error_ll;
}
