/*
 * Searches coupons by keyword and shows the results page by page in a pull-to-refresh list.
 * Pressing Enter runs getWord, which resets to page 1 and hands the request to a thread pool
 * through searchCouponTask. loadData then chooses the query type from the "current_page" extra and
 * sends a Retrofit request with 15 items per page. Its callbacks either replace or extend the
 * adapter and store the total, which onLoadmore reads later. mKey, currentPageIndex, mTotal and
 * mCouponAdapter are shared by the search, refresh, load-more and item-click paths. A tapped
 * coupon opens its detail screen, and a RESULT_OK reply removes that row.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.adapter.CouponAdapter;
import com.welmelin.maixiaojian.mode.api.CouponQueryMS;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.base.ThreadPoolFactory;
import com.welmelin.maixiaojian.mode.bean.CouponListBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.view.fragment.CouponPickFragment;

import java.util.List;

import retrofit2.Call;

/**
 * 可搜索的优惠券
 */
public class SearchCouponActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {


    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.coupon_list)
    RecyclerView mCouponList;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.empty_tv)
    TextView mEmptyTv;
    @Bind(R.id.error_tv)
    TextView mErrorTv;
    @Bind(R.id.loading_ll)
    LinearLayout mLoadingLl;
    @Bind(R.id.fragment_list_fl)
    FrameLayout mFragmentListFl;

    /**
     * Read from SpUtil in initView and sent as the first argument of every coupon query.
     */
    private String mUser_id;
    /**
     * Total match count from the latest successful response; onLoadmore compares it against pages
     * already loaded.
     */
    int mTotal;
    /**
     * Stays null until the first non-empty result; the clear-text and result paths use it.
     */
    CouponAdapter mCouponAdapter;
    /**
     * Last keyword submitted with Enter; refresh and load-more reuse it rather than the current
     * text.
     */
    private String mKey;
    /**
     * Taken from the "current_page" extra and used by loadData's switch to pick the query type.
     */
    private int mPosition;
    public static boolean refresh;

    @Override
    protected void setListener() {

        // The back icon simply closes the screen.
        mBackIv.setOnClickListener(v -> finish());


    }

    /**
     * 1-based page number of the most recently requested page.
     */
    int currentPageIndex = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {


        // Defaults to -1 when the extra is absent; no case in loadData matches -1, so no request
        // would ever be sent.
        mPosition = getIntent().getIntExtra("current_page", -1);
        mUser_id = SpUtil.getString("user_id");
        mCouponList.setLayoutManager(new LinearLayoutManager(this));
        autoKeyboard(mEtSearch);

        // Reacts only to the ACTION_DOWN of Enter, so one key press searches once; returning false
        // lets the EditText handle the key as usual.
        mEtSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                getWord();
            }
            return false;
        });


        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box clears the list through the adapter without sending a request.
                if (s.toString().length() == 0) {

                    if (mCouponAdapter != null) {
                        mCouponAdapter.clear();

                    }

                }
            }
        });
        // The activity itself is both the refresh and the load-more listener, so pulls end up in
        // onRefresh and onLoadmore.
        mSmartRefreshLayout.setOnRefreshListener(this);


        mSmartRefreshLayout.setOnLoadmoreListener(this);


    }

    /**
     * 获取搜索关键字
     */
    private void getWord() {
        // Trimmed so that input of only spaces counts as empty and shows the toast instead of
        // searching; the keyboard is closed in both cases.
        mKey = mEtSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(mKey)) {
            // A new keyword restarts at page 1, which makes the success handler build a new
            // adapter instead of appending to the old results.
            currentPageIndex = 1;
            searchCouponTask(mKey, currentPageIndex);
        } else {
            showShortToast("输入内容不能为空");
        }
        closeKeyboard();
    }

    /**
     * 在线程池中请求优惠券列表
     */
    private void searchCouponTask(String key, int index) {
        // Only starting the request is moved to the pool thread; enqueue then runs the call
        // asynchronously.
        ThreadPoolFactory.createThreadPoolProxy().executor(() -> {

            loadData(key, index);
        });
    }

    private void loadData(String key, int index) {

        // The three cases differ only in the second query argument: position 0 sends 1, position 1
        // sends 2, position 2 sends 0. Every case asks for page index with 15 items, matching the
        // 15 used in onLoadmore.
        switch (mPosition) {
            case 0:
                RetrofitManager.webApi(CouponQueryMS.class)
                        .couponList(mUser_id, 1, index, 15, key)
                        .enqueue(new BaseRetrofitCallback<CouponListBean>() {
                            @Override
                            protected void onSuccess(Call<CouponListBean> call, CouponListBean body) {
                                // Shows content and stops the spinners before handling the data,
                                // then stores the total. For page 2 or later with an existing
                                // adapter, the models are appended; otherwise a new adapter
                                // replaces the list. The click listener is set again each time and
                                // reads the adapter's current data. Any page that returns no
                                // models shows the empty view.
                                CouponListBean.ResultBean result = body.getResult();
                                mViewControlUtil.showContent();
                                finishLoad();
                                List<CouponListBean.ResultBean.ModelsBean> models = result.getModels();
                                mTotal = result.getTotal();
                                if (models != null && models.size() > 0) {
                                    if (index != 1 && mCouponAdapter != null) {
                                        mCouponAdapter.addData(models);

                                    } else {
                                        mCouponAdapter = new CouponAdapter(R.layout.coupon_item, models, false);
                                        mCouponList.setAdapter(mCouponAdapter);
                                    }
                                    mCouponAdapter.setOnItemClickListener(
                                            (adapter, view, position) -> itemClick(mCouponAdapter.getData(), position));
                                } else {
                                    mViewControlUtil.showEmpty();
                                }
                            }

                            // On failure the error view is shown and both spinners are stopped, so
                            // the layout does not stay in a loading state.
                            @Override
                            public void mxjFailure() {
                                mViewControlUtil.showError();
                                finishLoad();
                            }
                        });
                break;
            case 1:

                // Same handling as case 0; only the query type argument, 2, differs.
                RetrofitManager.webApi(CouponQueryMS.class)
                        .couponList(mUser_id, 2, index, 15, key)
                        .enqueue(new BaseRetrofitCallback<CouponListBean>() {
                            @Override
                            protected void onSuccess(Call<CouponListBean> call, CouponListBean body) {
                                CouponListBean.ResultBean result = body.getResult();
                                mViewControlUtil.showContent();
                                finishLoad();
                                List<CouponListBean.ResultBean.ModelsBean> models = result.getModels();
                                mTotal = result.getTotal();
                                if (models != null && models.size() > 0) {
                                    if (index != 1 && mCouponAdapter != null) {
                                        mCouponAdapter.addData(models);

                                    } else {
                                        mCouponAdapter = new CouponAdapter(R.layout.coupon_item, models, false);
                                        mCouponList.setAdapter(mCouponAdapter);
                                    }
                                    mCouponAdapter.setOnItemClickListener(
                                            (adapter, view, position) -> itemClick(mCouponAdapter.getData(), position));
                                } else {
                                    mViewControlUtil.showEmpty();
                                }
                            }

                            @Override
                            public void mxjFailure() {
                                mViewControlUtil.showError();
                                finishLoad();
                            }
                        });
                break;
            case 2:

                // Same handling as case 0; only the query type argument, 0, differs.
                RetrofitManager.webApi(CouponQueryMS.class)
                        .couponList(mUser_id, 0, index, 15, key)
                        .enqueue(new BaseRetrofitCallback<CouponListBean>() {
                            @Override
                            protected void onSuccess(Call<CouponListBean> call, CouponListBean body) {
                                CouponListBean.ResultBean result = body.getResult();
                                mViewControlUtil.showContent();
                                finishLoad();
                                List<CouponListBean.ResultBean.ModelsBean> models = result.getModels();
                                mTotal = result.getTotal();
                                if (models != null && models.size() > 0) {
                                    if (index != 1 && mCouponAdapter != null) {
                                        mCouponAdapter.addData(models);

                                    } else {
                                        mCouponAdapter = new CouponAdapter(R.layout.coupon_item, models, false);
                                        mCouponList.setAdapter(mCouponAdapter);
                                    }
                                    mCouponAdapter.setOnItemClickListener(
                                            (adapter, view, position) -> itemClick(mCouponAdapter.getData(), position));
                                } else {
                                    mViewControlUtil.showEmpty();
                                }
                            }

                            @Override
                            public void mxjFailure() {
                                mViewControlUtil.showError();
                                finishLoad();
                            }
                        });
                break;
        }
    }

    /**
     * 结束加载刷新
     */
    final void finishLoad() {
        // Callbacks do not track whether a refresh or a load-more started the request, so both are
        // ended.
        mSmartRefreshLayout.finishLoadmore();
        mSmartRefreshLayout.finishRefresh();
    }


    /**
     * Item优惠券点击
     *
     * @param position item位置
     */
    final void itemClick(List<CouponListBean.ResultBean.ModelsBean> list, int position) {


        CouponListBean.ResultBean.ModelsBean modelsBean = list.get(position);
        if (position != -1) {


            // The coupon id, group id, type and red-bag flag are sent under CouponPickFragment's
            // keys. The row position is sent too, so the result can tell which row to remove.
            Intent intent = new Intent(mContext, CouponChatInfoActivity.class);

            intent.putExtra(CouponPickFragment.COUPON_ITEM_COUPON_ID, modelsBean.getCouponId());
            intent.putExtra(CouponPickFragment.COUPON_ITEM_GROUP_ID, modelsBean.getGroupId());
            intent.putExtra(CouponPickFragment.COUPON_ITEM_TYPE, modelsBean.getType());
            intent.putExtra(CouponPickFragment.COUPON_ITEM_IS_REDBAG, modelsBean.isRedBag());
            intent.putExtra("coupon_position", position);
            //在这里点击item优惠券的，都表示进入详情
            startActivityForResult(intent, 103);

        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, opening row 4 and getting RESULT_OK with coupon_position 4 makes the
        // adapter drop row 4; a missing position gives -1 and nothing is removed.
        if (103 == requestCode && resultCode == RESULT_OK) {

            int current_position = data.getIntExtra("coupon_position", -1);
            if (current_position != -1) {
                mCouponAdapter.remove(current_position);


            }
        }

    }

    @Override
    protected int getLayoutResId() {

        return R.layout.activity_search_coupon;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        // Reloads page 1 with the last submitted keyword, even if the box now holds other text.
        currentPageIndex = 1;
        searchCouponTask(mKey, currentPageIndex);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

        // With mTotal 40: 1×15=15<40 loads page 2, 2×15=30<40 loads page 3, and 3×15=45≥40 ends
        // the load-more spinner without sending a request.
        if (currentPageIndex * 15 < mTotal) {
            currentPageIndex++;

            searchCouponTask(mKey, currentPageIndex);

        } else {
            mSmartRefreshLayout.finishLoadmore();
        }
    }

}
