/*
 * Shows a filter screen with two multi-select grids, one for trades and one for flags, and hands
 * the choices back to the calling activity as a result. initView shows the loading panel, reads
 * earlier selections from the intent and starts trade(). Its success callback collects the trade
 * names and calls flag(), whose success builds both adapters, restores earlier picks and swaps
 * loading for content. On submit, selected trade names are mapped back to trade ids through mData,
 * while flags go back as names. Both are comma-joined under the two extra keys.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.adapter.MultiAdapter;
import com.welmelin.maixiaojian.mode.api.CouponQueryMS;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.CouponFlagListBean;
import com.welmelin.maixiaojian.mode.bean.MapTradeListBean;
import com.welmelin.maixiaojian.mode.bean.SelectBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.ChooseBeanUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MapMarketFiltrateActivity extends BaseActivity {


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
    @Bind(R.id.trade_recycler_view)
    RecyclerView mTradeRecyclerView;
    @Bind(R.id.flag_recycler_view)
    RecyclerView mFlagRecyclerView;
    @Bind(R.id.submit_btn)
    TextView mSubmitBtn;
    @Bind(R.id.content_ll)
    LinearLayout mContentLl;
    @Bind(R.id.loading_ll)
    LinearLayout mLoadingLl;


    /**
     * Both are created only in flag()'s success callback. The trade restore step pairs adapter
     * item i with mData entry i.
     */
    MultiAdapter mTradeRadioAdapter;
    MultiAdapter mFlagRadioAdapter;
    /**
     * Passed to setResult on every submit, whether or not anything was chosen.
     */
    public static final int SHAUXUAN_RESULT_CODE = 103;
    /**
     * Trade list from the server, kept to turn chosen names back into ids on submit and to match
     * earlier ids on restore. It stays null until trade() succeeds.
     */
    List<MapTradeListBean.DataBean> mData;
    /**
     * The trade extra holds comma-joined trade ids; the flag extra holds comma-joined flag names.
     */
    public static final String MAP_SHAI_XUAN_TRADE = "map_shai_xuan_trade";
    public static final String MAP_SHAI_XUAN_FLAG = "map_shai_xuan_flag";

    /**
     * Earlier picks taken from the launching intent: trade as ids, flag as names, each split on
     * commas in flag(). Either may be null, which skips its restore.
     */
    String mSelectTrade;
    String mSelectFlag;


    @Override
    protected void setListener() {
        mSubmitBtn.setOnClickListener(v -> {
            // Both results are treated as comma-separated lists of item strings, as the split
            // below shows.
            String s = ChooseBeanUtil.getSelectedString(mTradeRadioAdapter);
            String s1 = ChooseBeanUtil.getSelectedString(mFlagRadioAdapter);
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(s)) {
                // Example: s = "A,B", and mData holds A with id 3 and B with id 7. The loop builds
                // "3,7,". If two entries share a name, both ids are appended.
                String[] split = s.split(",");
                StringBuffer sb = new StringBuffer();
                for (String s2 : split) {
                    for (MapTradeListBean.DataBean datum : mData) {
                        if (datum.getName().equals(s2)) {
                            sb.append(datum.getId() + ",");
                        }
                    }
                }
                // deleteCharAt removes the trailing comma the loop leaves after the last id, so
                // "3,7," becomes "3,7".
                intent.putExtra(MAP_SHAI_XUAN_TRADE, sb.deleteCharAt(sb.length() - 1).toString());
            }
            // Flags are returned as names, because no id list is kept for them.
            if (!TextUtils.isEmpty(s1)) {
                intent.putExtra(MAP_SHAI_XUAN_FLAG, s1);
            }
            // With nothing chosen, the intent carries no extras but the result code is still 103.
            setResult(SHAUXUAN_RESULT_CODE, intent);
            finish();
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("筛选");
        // The loading panel stays up until flag()'s success swaps it for the content.
        mLoadingLl.setVisibility(View.VISIBLE);
        mContentLl.setVisibility(View.GONE);
        // These are read before any request starts, so they are already set when flag() restores
        // selections.
        mSelectTrade = getIntent().getStringExtra("main_result_trade");
        mSelectFlag = getIntent().getStringExtra("main_result_flag");

        // Four columns, with vertical scrolling turned off so the grid does not scroll on its own.
        mTradeRecyclerView.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mFlagRecyclerView.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Only the trade request starts here; the flag request is chained from its success.
        trade();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_map_market_filtrate;
    }

    private void trade() {
        RetrofitManager.webApi(CouponQueryMS.class).getTrade().enqueue(new BaseRetrofitCallback<MapTradeListBean>() {
            @Override
            public void mxjFailure() {

            }

            @Override
            protected void onSuccess(Call<MapTradeListBean> call, MapTradeListBean response) {
                // flag() is reached only when isCode is true; otherwise neither grid is built.
                if (response.isCode()) {
                    mData = response.getData();
                    ArrayList<String> arrayList = new ArrayList();
                    for (MapTradeListBean.DataBean datum : mData) {
                        arrayList.add(datum.getName());
                    }
                    // The names are passed along so that both grids are filled together once the
                    // flags arrive.
                    flag(arrayList);
                }
            }
        });
    }

    private void flag(ArrayList<String> arrayList) {
        RetrofitManager.webApi(CouponQueryMS.class).faquanFlag().enqueue(new BaseRetrofitCallback<CouponFlagListBean>() {
            @Override
            public void mxjFailure() {

            }

            @Override
            protected void onSuccess(Call<CouponFlagListBean> call, CouponFlagListBean response) {
                mLoadingLl.setVisibility(View.GONE);
                mContentLl.setVisibility(View.VISIBLE);
                // Flag names are collected in server order, and the adapter is built from them.
                List<CouponFlagListBean.DataBean> data = response.getData();
                ArrayList<String> stringArrayList = new ArrayList<>();
                for (CouponFlagListBean.DataBean datum : data) {
                    stringArrayList.add(datum.getName());
                }
                // Each name list becomes SelectBean items through ChooseBeanUtil.getList, with the
                // same false argument for both grids.
                mTradeRadioAdapter = new MultiAdapter(R.layout.shaixuan_item, ChooseBeanUtil.getList(arrayList, false));
                mFlagRadioAdapter = new MultiAdapter(R.layout.shaixuan_item, ChooseBeanUtil.getList(stringArrayList, false));
                mTradeRecyclerView.setAdapter(mTradeRadioAdapter);
                mFlagRecyclerView.setAdapter(mFlagRadioAdapter);
                // Taps go to ChooseBeanUtil.notifyAdapter with the tapped position, which updates
                // that adapter's selection.
                mTradeRadioAdapter.setOnItemClickListener((adapter, view, position) -> {
                    ChooseBeanUtil.notifyAdapter(mTradeRadioAdapter, position);
                });
                mFlagRadioAdapter.setOnItemClickListener((adapter, view, position) -> {
                    ChooseBeanUtil.notifyAdapter(mFlagRadioAdapter, position);
                });
                // Trades are matched by id, not by name. Example: mSelectTrade = "3,7" marks items
                // whose mData entry has id "3" or "7". Ids that are not present are ignored.
                if (!TextUtils.isEmpty(mSelectTrade)) {
                    String[] split = mSelectTrade.split(",");
                    List<SelectBean> data1 = mTradeRadioAdapter.getData();
                    for (int i = 0; i < data1.size(); i++) {
                        for (String s : split) {
                            if (s.equals(mData.get(i).getId())) {
                                data1.get(i).setSelect(true);
                            }
                        }
                    }
                    // A full refresh redraws the items marked above.
                    mTradeRadioAdapter.notifyDataSetChanged();
                }
                // Flags were saved as names, so they are matched against each item's string by
                // selectData.
                selectData(mSelectFlag, mFlagRadioAdapter);
            }
        });
    }

    /**
     * Marks each adapter item whose string equals one of the comma-separated values in s, then
     * refreshes the adapter. It only sets selections and never clears them, and a null or empty s
     * leaves the adapter untouched. Example: s = "x,z" with items x, y and z marks x and z.
     */
    public void selectData(String s, MultiAdapter multiAdapter) {
        if (!TextUtils.isEmpty(s)) {
            String[] split = s.split(",");
            List<SelectBean> data1 = multiAdapter.getData();
            for (int i = 0; i < data1.size(); i++) {
                for (String s1 : split) {
                    if (s1.equals(data1.get(i).getString())) {
                        data1.get(i).setSelect(true);
                    }
                }
            }
            multiAdapter.notifyDataSetChanged();
        }

    }
}
