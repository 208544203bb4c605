package com.welmelin.maixiaojian.view.activity;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.bean.UserMaiquImgBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.view.custom.RoundImageView;

import java.util.List;

import retrofit2.Call;

class UserInfoActivityClosure15 extends BaseRetrofitCallback<UserMaiquImgBean> {

    final UserInfoActivity activity;

    UserInfoActivityClosure15(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Call<UserMaiquImgBean> call, UserMaiquImgBean bean) {
        List<UserMaiquImgBean.ResultBean.ModelsBean> models = bean.getResult().getModels();
        if (models != null && models.size() > 0) {
            activity.mRecyclerView.setVisibility(View.VISIBLE);
            activity.mRecyclerView.setLayoutManager(new GridLayoutManager(activity.mContext, models.size()));
            activity.mRecyclerView.setAdapter(new BaseQuickAdapter<UserMaiquImgBean.ResultBean.ModelsBean, BaseViewHolder>(R.layout
                    .item_round_img, models) {
                @Override
                protected void convert(BaseViewHolder helper, UserMaiquImgBean.ResultBean.ModelsBean item) {
                    RoundImageView imageView = helper.getView(R.id.maiqu_img);
                    ImageLoaderUtil.getInstance().display(activity, item.getContent().split(",")[0], imageView);
                    imageView.setOnClickListener(v -> activity.toMaiqu());
                }
            });
        } else {
            activity.mRoundImageView.setVisibility(View.VISIBLE);
            activity.mRoundImageView.setOnClickListener(v -> activity.toMaiqu());
            ImageLoaderUtil.getInstance().displayDrawableImage(activity.mContext, R.drawable.maiqu_defualt_icon, activity
                    .mRoundImageView);
        }
        activity.mRightIv.setOnClickListener(v -> activity.toMaiqu());

    }

    @Override
    public void mxjFailure() {

    }
}
