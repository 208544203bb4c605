/*
 * Shows a pull-to-refresh list of list-type-3 entries that carry video content, using the page
 * size defined in MaiquPhotoFragment. Requests go through loadData on first visibility, refresh,
 * reload and load-more. Each successful page passes through filterData, which keeps entries with a
 * non-empty video field and drops ids already shown. videoIds and the adapter's rows are both
 * reset when page 1 arrives, so they always describe the same list.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.SpacesItemDecoration;
import com.welmelin.maixiaojian.mode.adapter.MaiquAdapter;
import com.welmelin.maixiaojian.mode.api.HappyWheatQueryMS;
import com.welmelin.maixiaojian.mode.base.BaseFragment;
import com.welmelin.maixiaojian.mode.bean.MaiquListBean;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIEmptyCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UIErrorCallback;
import com.welmelin.maixiaojian.mode.loadSirCallback.UILoadingCallback;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MaiquVideoFragment extends BaseFragment implements OnRefreshListener {
    public static final String MAIQU_ITEM_ACTION = "maiqu_action";
    private MaiquAdapter mMaiquAdapter;
    private Call<MaiquListBean> mMaiquListBeanCall;
    private int currentPage = 1;
    private int total;


    @Override
    protected void reload() {
        mLoadService.showCallback(UILoadingCallback.class);
        currentPage = 1;
        loadData(currentPage);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(4));
        mSmart_refresh_layout.setOnLoadmoreListener(refreshlayout -> {
            int total1 = total;
            // The page size comes from the photo fragment, so both fragments page in steps of the
            // same size. total counts the items on the server, not the rows that survive
            // filterData.
            int pageSize1 = MaiquPhotoFragment.MXJ_PHOTO_VIDEO_PAGE_SIZE;
            int pageNum1 = currentPage;
            if (total1 > pageSize1 * pageNum1) {
                currentPage = currentPage + 1;
                loadData(currentPage);
            } else {
                mSmart_refresh_layout.finishLoadmore();
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        // The layout manager and the adapter are both in place before any load, since the first
        // load only starts when the fragment becomes visible.
        mMaiquAdapter = new MaiquAdapter(R.layout.maiqu_item, null, this, 30);
        mRecyclerView.setAdapter(mMaiquAdapter);
        mSmart_refresh_layout.setOnRefreshListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The call field is never cleared, so only the first time the fragment becomes visible
            // starts a load.
            if (null == mMaiquListBeanCall) {
                loadData(currentPage);
            }
        }
    }

    private void loadData(int currentPage1) {
        // Assigning the call before enqueuing it is what the visibility check above depends on.
        mMaiquListBeanCall = RetrofitManager.webApi(HappyWheatQueryMS.class).maiquList(3, currentPage1, MaiquPhotoFragment.MXJ_PHOTO_VIDEO_PAGE_SIZE);
        mMaiquListBeanCall.enqueue(new BaseRetrofitCallback<MaiquListBean>() {

            @Override
            protected void onSuccess(Call<MaiquListBean> call, MaiquListBean maiquListBean) {
                // Both spinners are stopped whichever gesture started this request.
                finishLoad();
                MaiquListBean.ResultBean resultBean = maiquListBean.getResult();
                if (null != resultBean) {
                    total = resultBean.getTotal();
                    List<MaiquListBean.ResultBean.ModelsBean> models = resultBean.getModels();
                    if (null != models && models.size() > 0) {
                        mLoadService.showSuccess();

                        // Emptiness was judged on the unfiltered page. A page where no entry has
                        // video therefore adds nothing, yet the success state stays.
                        List<MaiquListBean.ResultBean.ModelsBean> models1 = filterData(models, currentPage1);
                        // The page captured for this request decides whether the rows are
                        // replaced, so a late load-more reply never clears the list.
                        if (currentPage1 == 1) {
                            mMaiquAdapter.clear();
                        }
                        mMaiquAdapter.addData(models1);
                    } else {
                        mLoadService.showCallback(UIEmptyCallback.class);
                    }
                }
            }

            private void finishLoad() {
                mSmart_refresh_layout.finishLoadmore();
                mSmart_refresh_layout.finishRefresh();
            }

            @Override
            public void mxjFailure() {
                finishLoad();
                mLoadService.showCallback(UIErrorCallback.class);
            }
        });
    }

    /**
     * Shared between filterData calls and cleared only by a page-1 request.
     */
    List<String> videoIds = new ArrayList<>();

    private List<MaiquListBean.ResultBean.ModelsBean> filterData(List<MaiquListBean.ResultBean.ModelsBean> models, int currentPage1) {
        if (currentPage1 == 1) {
            videoIds.clear();
        }
        List<MaiquListBean.ResultBean.ModelsBean> models1 = new ArrayList<>();
        for (MaiquListBean.ResultBean.ModelsBean modelsBean : models) {
            // Entries whose video field is null or empty are dropped, because TextUtils.isEmpty
            // treats both cases the same.
            if (!TextUtils.isEmpty(modelsBean.getHwContentsForVideo())) {

                String id = modelsBean.getId();
                // Duplicate ids across pages are skipped. For example, an id seen on page 1 that
                // comes back on page 2 is added only once.
                if (!videoIds.contains(id)) {
                    models1.add(modelsBean);
                    videoIds.add(id);
                }
            }
        }
        return models1;
    }

    @Override
    protected View getContentViewId(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, null);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        loadData(currentPage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. The returned position indexes the adapter's filtered rows, and
        // a missing extra gives -1, which is ignored.
        if (resultCode == -1) {
            int maiqu_bean_position = data.getIntExtra("maiqu_bean_position", -1);
            if (maiqu_bean_position != -1) {
                mMaiquAdapter.remove(maiqu_bean_position);
            }
        }
    }
}
