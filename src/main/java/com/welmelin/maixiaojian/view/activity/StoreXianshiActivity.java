/*
 * Shows a paged product list loaded through StoreApi.timeProductList, with sorting by money or
 * maidou, a category filter dialog, and pull-to-refresh and load-more. initView requests the
 * category names, and when they arrive it builds the filter dialog; it then sets up the list and
 * requests page 1. Every sort click, filter choice and refresh resets currentIndex to 1 and calls
 * loadData. loadData reads the shared fields productTypeId, goldSort and moneySort, so these must
 * be set before it is called. Load-more asks for the next page of 15 while mTotal shows that more
 * items remain.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.adapter.StoreAdapter;
import com.welmelin.maixiaojian.mode.api.StoreApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.ProductListBean;
import com.welmelin.maixiaojian.mode.bean.StoreListNameBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.StoreShaixuanUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.view.custom.DrawableCenterTextView;

import java.util.List;

import retrofit2.Call;

/**
 * Serves as its own refresh and load-more listener, and initView registers it with
 * mSmartRefreshLayout for both.
 */
public class StoreXianshiActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener{

	@Bind( R.id.back_iv )
	ImageView mBackIv;
	@Bind( R.id.toolbar_title )
	TextView mToolbarTitle;
	@Bind( R.id.toolbar_left_icon )
	ImageView mToolbarLeftIcon;
	@Bind( R.id.toolbar_right_icon )
	ImageView mToolbarRightIcon;
	@Bind( R.id.toolbar_right_icon_1 )
	ImageView mToolbarRightIcon1;
	@Bind( R.id.toolbar_right_icon_2 )
	ImageView mToolbarRightIcon2;
	@Bind( R.id.toolbar_right_text )
	TextView mToolbarRightText;
	@Bind( R.id.toolbar_rl )
	RelativeLayout mToolbarRl;
	@Bind( R.id.default_sort_tv )
	TextView mDefaultSortTv;
	@Bind( R.id.money_tv )
	DrawableCenterTextView mMoneyTv;
	@Bind( R.id.maidou_tv )
	DrawableCenterTextView mMaidouTv;
	@Bind( R.id.shaixuan_tv )
	DrawableCenterTextView mShaixuanTv;
	@Bind( R.id.coupon_list )
	RecyclerView mCouponList;
	@Bind( R.id.smart_refresh_layout )
	SmartRefreshLayout mSmartRefreshLayout;
	@Bind( R.id.empty_tv )
	TextView mEmptyTv;
	@Bind( R.id.empty_iv )
	ImageView mEmptyIv;
	@Bind( R.id.empty_ll )
	LinearLayout mEmptyLl;
	@Bind( R.id.error_tv )
	TextView mErrorTv;
	@Bind( R.id.loading_ll )
	LinearLayout mLoadingLl;
	@Bind( R.id.fragment_list_fl )
	FrameLayout mFragmentListFl;

    StoreAdapter mStoreAdapter;
    private StoreShaixuanUtil mStoreShaixuanUtil;
    private List<StoreListNameBean.ResultBean> mProductTypeList;
    /**
     * Category id sent with every list request. It starts empty, the filter dialog sets it through
     * queryTypeId, and default sort puts it back to empty.
     */
    String productTypeId = "";
    public static StoreXianshiActivity mActivity;
	/**
	 * Sort codes sent with every request. After any sort click at most one of them is nonzero,
	 * because each sort branch sets the other to 0 and default sort sets both to 0.
	 */
	int goldSort = 0;
	int moneySort = 0;
	/**
	 * 1-based number of the last page requested; onLoadmore compares it with mTotal.
	 */
	int currentIndex = 1;
    /**
     * Total item count from the last non-empty response. An empty or failed response leaves it
     * unchanged.
     */
    int mTotal;
	/**
	 * Counters whose parity picks the sort direction. Default sort does not reset them, so the
	 * next sort click continues from the old parity.
	 */
	int moneyCount=0;
	int maidouCount=0;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_store_xianshi;
	}

	@Override
	protected void setListener() {
		// The back icon sets RESULT_OK before finishing, the same as onBackPressed.
		mBackIv.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				setResult(RESULT_OK);
				StoreXianshiActivity.this.finish();
			}
		} );

	}

	@Override
	protected void initView( Bundle savedInstanceState ) {
		setToolBarTitle("限时抢购");
		mActivity = this;
		// The category names are requested at the same time as the first product page. The filter
		// dialog is only built when this succeeds; on failure nothing happens, so shaixuan_tv does
		// nothing when tapped.
		RetrofitManager.webApi(StoreApi.class).storeListName().enqueue(new BaseRetrofitCallback<StoreListNameBean>() {

            @Override
            public void mxjFailure() {
            }

            @Override
            protected void onSuccess(Call<StoreListNameBean> call, StoreListNameBean response) {
                mProductTypeList = response.getResult();
                dialog( response );
            }
        });
        mCouponList.setLayoutManager(new LinearLayoutManager(this));
		// The adapter starts with no data, and each successful loadData adds rows to it.
		mStoreAdapter = new StoreAdapter(R.layout.store_item,null,true);
		mCouponList.setAdapter(mStoreAdapter);
		mViewControlUtil.showLoading();
		mSmartRefreshLayout.setOnRefreshListener(this);
		mSmartRefreshLayout.setOnLoadmoreListener(this);
		loadData(currentIndex);
	}
    private void dialog(StoreListNameBean listNameBeans) {
        // An empty productTypeName keeps the previous productTypeId. Any choice from the dialog
        // shows loading and reloads from page 1.
        mStoreShaixuanUtil = new StoreShaixuanUtil(this, listNameBeans.getResult(), true, (productTypeName, minPrice, maxPrice) -> {
            if(!TextUtils.isEmpty( productTypeName))
                productTypeId = queryTypeId( productTypeName );
			mViewControlUtil.showLoading();
			currentIndex = 1;
			loadData(currentIndex);
        });
    }
    /**
     * Searches mProductTypeList in order for an exact name match and returns that entry's id, or
     * an empty string if no name matches. The list is stored before the dialog is built, so it is
     * set whenever the dialog calls this.
     */
    private String queryTypeId(String productTypeName) {
        for (StoreListNameBean.ResultBean resultBean : mProductTypeList) {
            if(resultBean.getName().equals(productTypeName)) {
                return resultBean.getId();
            }
        }
        return "";
    }
    /**
     * Requests one page of 15 items using the current filter and sort fields. Both the success and
     * failure paths end the refresh and load-more animations.
     */
    private void loadData( final int indexPage ) {
        RetrofitManager.webApi(StoreApi.class).timeProductList(productTypeId, indexPage, 15, goldSort,moneySort).enqueue(new BaseRetrofitCallback<ProductListBean>() {
			@Override
			protected void onSuccess( Call<ProductListBean> call, ProductListBean response ) {
				mSmartRefreshLayout.finishLoadmore();
				mSmartRefreshLayout.finishRefresh();
				mViewControlUtil.showContent();
				ProductListBean.ResultBean result = response.getResult();
				// A null result or an empty item list shows the empty state. In that case rows
				// already in the adapter are not cleared.
				if(result!=null&&result.getItems().size()>0) {
				    mTotal = result.getTotal();
                    // On page 1 the old rows are cleared before the new ones are added, so sort,
                    // filter and refresh replace the list; later pages are appended.
                    if(indexPage==1&&mStoreAdapter.getData().size()>0) {
                        mStoreAdapter.getData().clear();
                        mStoreAdapter.notifyDataSetChanged();
                    }
                    mStoreAdapter.addData(result.getItems());
                }else {
                    mViewControlUtil.showEmpty();
                }
				mStoreAdapter.setOnItemClickListener( ( adapter, view, position ) -> {
					toStorePage(position);
				} );
                // Only the qianggou_tv child opens the product page; clicks on other child views
                // are ignored.
                mStoreAdapter.setOnItemChildClickListener( ( adapter, view, position ) -> {
					if(view.getId()==R.id.qianggou_tv)
                    toStorePage(position);
                });
			}

			@Override
			public void mxjFailure() {
				mViewControlUtil.showError();
				mSmartRefreshLayout.finishLoadmore();
				mSmartRefreshLayout.finishRefresh();
			}
		});
	}
    /**
     * Opens ProductInfoActivity with the id of the product at this adapter position, under the
     * extra key product_id.
     */
    final void toStorePage( int position ) {
        startActivity( ProductInfoActivity.class, "product_id", mStoreAdapter.getData().get(position).getId() );
    }

	@OnClick( {R.id.default_sort_tv, R.id.maidou_tv, R.id.money_tv,R.id.shaixuan_tv} )
	public void onViewClicked( View view ) {
		switch( view.getId() ) {
			case R.id.default_sort_tv:
                mDefaultSortTv.setTextColor(UIUtils.getColor(R.color.red));
                UIUtils.setDrawable(mMaidouTv,R.drawable.sort_top_down,true);
                UIUtils.setDrawable(mMoneyTv,R.drawable.sort_top_down,true);
				goldSort = 0;
				moneySort = 0;
				productTypeId = "";
				mViewControlUtil.showLoading();
				currentIndex = 1;
				loadData(currentIndex);
				break;
			// Example: the first click makes maidouCount 1, which is odd, so goldSort becomes 2
			// with the sort_top icon. The second click makes it 2, which is even, giving goldSort
			// 1 with sort_down.
			case R.id.maidou_tv:
                mDefaultSortTv.setTextColor(UIUtils.getColor(R.color.color_666));
				UIUtils.setDrawable(mMoneyTv,R.drawable.sort_top_down,true);
				maidouCount++;
				if(maidouCount%2==0) {
					goldSort = 1;
					UIUtils.setDrawable(mMaidouTv,R.drawable.sort_down,false);
				}
				else {
					goldSort = 2;
					UIUtils.setDrawable(mMaidouTv,R.drawable.sort_top,false);
				}
				moneySort = 0;
				mViewControlUtil.showLoading();
				currentIndex = 1;
				loadData(currentIndex);
				break;
			// Same parity toggle as maidou: an odd moneyCount gives moneySort 2 with sort_top, and
			// an even one gives 1 with sort_down.
			case R.id.money_tv:
                mDefaultSortTv.setTextColor(UIUtils.getColor(R.color.color_666));
				UIUtils.setDrawable(mMaidouTv,R.drawable.sort_top_down,true);
				moneyCount++;
				if(moneyCount%2==0) {
					moneySort = 1;
					UIUtils.setDrawable(mMoneyTv,R.drawable.sort_down,false);
				}
				else {
					moneySort = 2;
					UIUtils.setDrawable(mMoneyTv,R.drawable.sort_top,false);
				}
				goldSort = 0;
				mViewControlUtil.showLoading();
				currentIndex = 1;
				loadData(currentIndex);
				break;
			// Does nothing until the category request in initView has succeeded and built the
			// dialog.
			case R.id.shaixuan_tv:
				if(mStoreShaixuanUtil!=null)
					mStoreShaixuanUtil.show();
				break;
			default:
				break;
		}
	}

    /**
     * Example with mTotal 40: on page 2, 40 > 30 is true, so page 3 is requested. On page 3, 40 >
     * 45 is false, so only the load-more animation is closed. currentIndex is advanced before the
     * request is sent.
     */
    @Override
    public void onLoadmore( RefreshLayout refreshlayout ) {
        // pages hold 15 items each
        if(mTotal>currentIndex*15)
            loadData(++currentIndex);
        else {
			mSmartRefreshLayout.finishLoadmore();
		}
    }

    /**
     * Reloads page 1 with the current sort and filter. Existing rows are replaced once a non-empty
     * page arrives.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
		currentIndex = 1;
        loadData(currentIndex);
    }

	/**
	 * The system back button reports RESULT_OK just like the back icon, so the caller gets the
	 * same result either way.
	 */
	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		finish();
	}
}
