/*
 * Shows a list of guide entries fetched from the server below a header that shows the app version.
 * Tapping an entry opens GuideInfoActivity with that entry's title and contents as extras.
 * initView first builds an empty adapter with its header and attaches it, then sends the request.
 * The success callback appends the entries and only then installs the click listener.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.NewGuideListBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.other_util.SystemUtils;

import java.util.List;

import retrofit2.Call;

/**
 * 新手引导
 */

public class NewGuideActivity extends BaseActivity {
    /**
     * Keys under which the tapped entry's title and contents are put into the intent for
     * GuideInfoActivity.
     */
    public static final String TITLE = "title";
    public static final String CONTENT = "content";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_guide;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("新手引导");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no items, so only the header shows until the request's success
        // callback adds rows with addData.
        GuideAdapter guideAdapter = new GuideAdapter(R.layout.guide_item, null);
        // The header shows "v" followed by the version name from SystemUtils, so a version name of
        // 1.2 displays as v1.2.
        View inflate = inflate(R.layout.guide_head);
        TextView version_tv = (TextView) inflate.findViewById(R.id.version_tv);
        version_tv.setText("v" + SystemUtils.getVersionName(this));
        guideAdapter.addHeaderView(inflate);
        recyclerView.setAdapter(guideAdapter);
        OtherApi otherApi = RetrofitManager.webApi(OtherApi.class);
        // The request runs asynchronously, and the list and its click handling are filled in from
        // the callback once the response is parsed.
        otherApi.newGuide().enqueue(new BaseRetrofitCallback<NewGuideListBean>() {

            @Override
            protected void onSuccess(Call<NewGuideListBean> call, NewGuideListBean newGuideListBean) {
                List<NewGuideListBean.DataBean> data = newGuideListBean.getData();
                // A null or empty list leaves the screen with just the header and no item click
                // listener.
                if (data != null && data.size() > 0) {
                    guideAdapter.addData(data);
                    guideAdapter.setOnItemClickListener((adapter, view, position) -> {
                        NewGuideListBean.DataBean dataBean = guideAdapter.getData().get(position);
                        Intent intent = new Intent(mContext, GuideInfoActivity.class);
                        intent.putExtra(TITLE, dataBean.getTitle());
                        intent.putExtra(CONTENT, dataBean.getContents());
                        startActivity(intent);

                    });
                }
            }

            // A failed request is ignored, so the screen keeps only the header.
            @Override
            public void mxjFailure() {

            }
        });
    }

    /**
     * Binds each guide entry's title into the R.id.text view of guide_item.
     */
    static class GuideAdapter extends BaseQuickAdapter<NewGuideListBean.DataBean, BaseViewHolder> {

        GuideAdapter(@LayoutRes int layoutResId, @Nullable List<NewGuideListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewGuideListBean.DataBean item) {
            helper.setText(R.id.text, item.getTitle());
        }
    }
}
