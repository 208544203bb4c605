/*
 * Runs a three-page add-friend screen: a keyword search with a result list and follow toggling,
 * the signed-in user's QR code with a scan button, and an entry to the phone contacts list.
 * initView inflates the pages and passes each one to a setup method that wires its views. The
 * search page shares fields with the network and adapter code: the edit text, refresh layout,
 * list, state views, adapter and the current call. A search goes through searchFriendNetWork, then
 * loadFriendList, whose callback drives the ViewControlUtil states and setAdapter. Scan results
 * return through onActivityResult, and contact permission results return through EasyPermissions.
 */
package com.welmelin.maixiaojian.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welmelin.maixiaojian.App;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.FollowUserBean;
import com.welmelin.maixiaojian.mode.bean.SearchFriendBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.QRCodeUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.FollowUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.PermissionUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.QueryAccountUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ViewControlUtil;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;

public class SearchFriendActivity extends BaseActivity implements OnRefreshListener, EasyPermissions.PermissionCallbacks {

    /**
     * Sent to ScanActivity as both the extra key and its value, so the scanner can tell the
     * request came from this screen.
     */
    public static final String ADD_FRIEND_ACTION = "add_friend_action";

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
    /**
     * These views come from the first pager page, not from the activity layout, so they are found
     * in viewPager_1 and not bound by annotation.
     */
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mCouponList;
    private TextView mErrorTV;

    /**
     * 请求下一页数据
     */
    int currentPage = 1;
    /**
     * Holds only the latest request. Each loadFriendList call overwrites it, and onDestroy cancels
     * whatever it holds at that moment.
     */
    private Call<SearchFriendBean> mSearchFriendBeanCall;
    private EditText mEtSearch;
    /**
     * The trimmed text of the last search. The error view's retry reuses it.
     */
    private String mSearchKeyword;
    private FriendAdapter mFrienAdapter;
    @Bind(R.id.toolbar_rl)
    RelativeLayout mToolbarRl;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Request code for the scan screen. onActivityResult reacts only to this value.
     */
    public static final int ADD_FRIEND_CODE = 0x0067;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_friend;
    }

    @Override
    protected void setListener() {

    }


    /**
     * The tab labels come from titles, which is initialised where it is declared, so it is already
     * filled when this runs. All three pages are built up front and kept in views, and the adapter
     * only attaches and detaches those same instances.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mBackIv.setOnClickListener(v -> finish());
        setToolBarTitle("添加好友");
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[1]));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[2]));

        // The order of views must match titles: the adapter indexes both by position, and getCount
        // uses titles.length.
        final List<View> views = new ArrayList<>();

        View viewPager = inflate(R.layout.add_friend_pager_1);
        View viewPager2 = inflate(R.layout.add_friend_pager_2);
        View viewPager3 = inflate(R.layout.add_friend_pager_3);
        views.add(viewPager);
        views.add(viewPager2);
        views.add(viewPager3);

        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = views.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(views.get(position));
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

        });
        // A limit of 3 covers every neighbour of any of the three pages, so no page is destroyed
        // while you swipe. The search state on the first page stays in place.
        mViewPager.setOffscreenPageLimit(3);
        // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle, so the labels
        // shown are titles[0..2] in pager order.
        mTabLayout.setupWithViewPager(mViewPager);

        // Each page is wired only after the adapter is set. Each setup method reads views only
        // from its own inflated page.
        viewPager_1(viewPager);
        viewPager_2(viewPager2);
        viewPager_3(viewPager3);


    }

    /**
     * Search, QR code, contacts: one entry per page, in the same order as views.
     */
    String[] titles = new String[]{"搜索", "二维码","通讯录"};

    /**
     * The contacts page has one action: tapping the row starts the READ_CONTACTS permission flow,
     * which opens PhoneContactsActivity once the permission is granted.
     */
    private void viewPager_3(View viewPager3) {
        View phoneContactsRl = viewPager3.findViewById(R.id.phone_contact_rl);
        phoneContactsRl.setOnClickListener(view ->{
            requestPermissions();
        });
    }

    /**
     * The QR content is a fixed prefix followed by the stored user id. onActivityResult strips
     * that same prefix to recover an id, so the two must stay in step. The bitmap is encoded
     * synchronously while the page is set up.
     */
    private void viewPager_2(View viewPager2) {
        TextView nameTv = viewPager2.findViewById(R.id.name_tv);
        ImageView qrCodeIv = viewPager2.findViewById(R.id.qr_code_iv);

        String userID = SpUtil.getString("user_id");
        String result = "https://qr.example/" + userID;
        Bitmap qrCode = QRCodeUtil.syncEncodeQRCode(result);
        qrCodeIv.setImageBitmap(qrCode);

        ImageView headImg = viewPager2.findViewById(R.id.head_img);
        ImageLoaderUtil.getInstance().displaySmallImage(this, SpUtil.getString("user_head_img_url"), headImg);
        nameTv.setText(SpUtil.getString("user_nickname"));

        View scanLl = viewPager2.findViewById(R.id.scan_ll);
        // The scanner opens only from PermissionUtil's camera callback, so it is reached only
        // after the camera permission path has run.
        scanLl.setOnClickListener(v -> {
            PermissionUtil.setCamera(this, () -> {
                toScanPager();
            });
        });
    }

    /**
     * Opened for a result so the scanned text returns to onActivityResult under ADD_FRIEND_CODE.
     */
    private void toScanPager() {
        Intent intent = new Intent(mContext,ScanActivity.class);
        intent.putExtra(ADD_FRIEND_ACTION,ADD_FRIEND_ACTION);
        startActivityForResult(intent,ADD_FRIEND_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Missing data or extras, such as a cancelled scan, return silently. A result holding the
        // prefix is reduced to the text after it; for example, the prefix followed by 123456
        // leaves "123456", which is passed on as the account id. Anything else shows the
        // unsupported-QR toast.
        if (requestCode == ADD_FRIEND_CODE) {
            if (data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }
            String result = extras.getString("result_string");

            if (result.contains("https://qr.example/")) {
                String id = result.replace("https://qr.example/", "");
                QueryAccountUtil.queryToInfo(mContext,id);
            }else{
                showShortToast("不支持该二维码!");
            }
        }
    }

    /**
     * Stores the page's views in activity fields, because the network callback and setAdapter
     * reach them later. ViewControlUtil switches among loading, empty, error and the list.
     */
    private void viewPager_1(View viewPager) {
        mEtSearch = viewPager.findViewById(R.id.et_search);
        mSmartRefreshLayout = viewPager.findViewById(R.id.smart_refresh_layout);
        mCouponList = viewPager.findViewById(R.id.coupon_list);
        mErrorTV = viewPager.findViewById(R.id.error_tv);
        mEmpty_ll = viewPager.findViewById(R.id.empty_ll);
        mEmpty_tv = viewPager.findViewById(R.id.empty_tv);
        mEmpty_iv = viewPager.findViewById(R.id.empty_iv);
        mLoading_ll = viewPager.findViewById(R.id.loading_ll);

        mViewControlUtil = new ViewControlUtil(mLoading_ll, mEmpty_ll, mErrorTV, mCouponList);
        mCouponList.setLayoutManager(new LinearLayoutManager(this));
        // A retry always asks for page 1 with the last submitted keyword, not with what the box
        // holds now.
        mErrorTV.setOnClickListener(v -> loadFriendList(mSearchKeyword, 1));


        // Enter on key-down starts the search. Returning false leaves the key event to the
        // EditText's normal handling.
        mEtSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                searchFriendNetWork();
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
                // Emptying the box clears the list but leaves the keyword and the state views as
                // they are.
                if (TextUtils.isEmpty(s.toString())) {
                    if (mFrienAdapter != null) {
                        mFrienAdapter.clear();
                    }
                }
            }
        });
        // Paging by scroll is off, so only page 1 is requested through this screen.
        mSmartRefreshLayout.setEnableLoadmore(false);


        // Pull-to-refresh is routed to onRefresh, which only ends the refresh animation and
        // fetches nothing.
        mSmartRefreshLayout.setOnRefreshListener(this);
    }

    private void searchFriendNetWork() {
        // The keyword is trimmed first, so input of only spaces counts as empty and shows the
        // not-empty toast.
        mSearchKeyword = mEtSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(mSearchKeyword)) {
            // The regex accepts an optional minus, a digit 1-9, then any digits. "123" and "-12"
            // are rejected for being under four characters, while "1234", "0123" and "abc" go on
            // to the search.
            if (mSearchKeyword.matches("^-?[1-9]\\d*$") && mSearchKeyword.length() < 4) {
                showShortToast(getString(R.string.least_4_int));
            } else {
                // currentPage stays 1 throughout this code, so each search fetches the first page
                // and setAdapter builds a fresh adapter.
                mViewControlUtil.showLoading();
                if (mFrienAdapter != null) {
                    mFrienAdapter.clear();
                }
                loadFriendList(mSearchKeyword, currentPage);
                closeKeyboard();
            }

        } else {
            showShortToast(getString(R.string.input_content_not_empty));
        }
    }

    /**
     * @param indexPage 第几页
     */
    private void loadFriendList(String keyword, int indexPage) {
        // Requests 15 items per page. Both callbacks first end the refresh or load-more animation
        // that matches the page, then set the view state.
        mSearchFriendBeanCall = RetrofitManager.webApi(OtherApi.class).searchMxjFriend(keyword, indexPage, 15);
        mSearchFriendBeanCall.enqueue(new BaseRetrofitCallback<SearchFriendBean>() {

            @Override
            protected void onSuccess(Call<SearchFriendBean> call, SearchFriendBean searchFriendBean) {
                finishLoad(indexPage);
                List<SearchFriendBean.ItemBean> list = searchFriendBean.getItem();
                // showContent comes first, and an empty or null item list then switches to
                // showEmpty, so the empty state wins for zero results.
                mViewControlUtil.showContent();
                if (list != null && list.size() > 0) {
                    setAdapter(list, indexPage);
                } else {
                    mViewControlUtil.showEmpty();
                }
            }

            @Override
            public void mxjFailure() {
                finishLoad(indexPage);
                mViewControlUtil.showError();
            }

            private void finishLoad(int indexPage) {
                if (indexPage == 1) {
                    mSmartRefreshLayout.finishRefresh();
                } else {
                    mSmartRefreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * Page 1, or having no adapter yet, builds a new adapter and listeners on the given list. A
     * later page appends with addData. The listeners read the item from mFrienAdapter.getData() by
     * position, so they follow the adapter's current list.
     */
    private void setAdapter(List<SearchFriendBean.ItemBean> list, int indexPage) {
        if (mFrienAdapter == null || indexPage == 1) {
            mFrienAdapter = new FriendAdapter(R.layout.item_search_friend, list);
            mCouponList.setAdapter(mFrienAdapter);

            mFrienAdapter.setOnItemClickListener((adapter, view, position) -> {
                SearchFriendBean.ItemBean itemBean = mFrienAdapter.getData().get(position);
                QueryAccountUtil.queryToInfo(mContext,itemBean.getId());
            });
            mFrienAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    SearchFriendBean.ItemBean itemBean = mFrienAdapter.getData().get(position);
                    // The follow button toggles: a followed user is unfollowed and the reverse.
                    // Only when the server's isData is true is the item flipped, the single row
                    // redrawn and App.isRefreshContact set. Otherwise the server message is shown,
                    // and errors leave the row unchanged.
                    if (view.getId() == R.id.add_btn) {
                        if (itemBean.isIsFollow()) {
                            FollowUtil.cancelFollow(itemBean.getId(), new FollowUtil.IFollowCallback() {
                                @Override
                                public void onSuccess(FollowUserBean followUserBean) {
                                    if (followUserBean.isData()) {
                                        App.isRefreshContact = true;
                                        itemBean.setIsFollow(false);
                                        mFrienAdapter.notifyItemChanged(position);
                                    } else {
                                        showShortToast(followUserBean.getMessage());
                                    }
                                }

                                @Override
                                public void onError() {

                                }
                            });
                        } else {
                            FollowUtil.addFollow(itemBean.getId(), new FollowUtil.IFollowCallback() {
                                @Override
                                public void onSuccess(FollowUserBean followUserBean) {
                                    if (followUserBean.isData()) {
                                        App.isRefreshContact = true;
                                        itemBean.setIsFollow(true);
                                        mFrienAdapter.notifyItemChanged(position);
                                    } else {
                                        showShortToast(followUserBean.getMessage());
                                    }
                                }

                                @Override
                                public void onError() {

                                }
                            });
                        }
                    }
                }
            });


        } else {
            mFrienAdapter.addData(list);
        }
    }


    /**
     * Binds each result row. Both follow states set the text, background, colour and clickability,
     * so a recycled row never keeps the other state's look.
     */
    class FriendAdapter extends BaseQuickAdapter<SearchFriendBean.ItemBean, BaseViewHolder> {

        FriendAdapter(int layoutResId, @Nullable List<SearchFriendBean.ItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, SearchFriendBean.ItemBean itemBean) {
            ImageView itemFriendIcon = baseViewHolder.itemView.findViewById(R.id.item_friend_icon);
            baseViewHolder.setText(R.id.friend_name_tv, itemBean.getNickName());


            // An empty avatar URL falls back to the bundled default icon, which also replaces an
            // image left from a recycled row.
            String headPortrait = itemBean.getHeadPortrait();
            if (!TextUtils.isEmpty(headPortrait)) {
                ImageLoaderUtil.getInstance().displaySmallImage(SearchFriendActivity.this, headPortrait, itemFriendIcon);
            } else {
                itemFriendIcon.setImageResource(R.drawable.friend_default_icon);
            }

            Button isFollowBtn = baseViewHolder.itemView.findViewById(R.id.add_btn);
            if (itemBean.isIsFollow()) {
                isFollowBtn.setText("已关注");
                isFollowBtn.setClickable(true);
                isFollowBtn.setBackgroundResource(R.drawable.btn_3);
                isFollowBtn.setTextColor(Color.BLACK);
            } else {
                isFollowBtn.setBackgroundResource(R.drawable.btn_4);
                isFollowBtn.setClickable(true);
                isFollowBtn.setTextColor(Color.WHITE);
                isFollowBtn.setText("关  注");
            }
            // Registers the button with the adapter, so taps reach the OnItemChildClickListener
            // set in setAdapter and not the row's item click.
            baseViewHolder.addOnClickListener(R.id.add_btn);
        }

        /**
         * Empties the adapter's own backing list in place and redraws. The list passed in at
         * construction is the one that gets cleared.
         */
        public void clear() {
            mData.clear();
            notifyDataSetChanged();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only the most recent search call, because each new search replaces the stored
        // reference.
        if (mSearchFriendBeanCall != null) {
            mSearchFriendBeanCall.cancel();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mSmartRefreshLayout.finishRefresh();
    }

    /**
     * Request code shared by the contacts permission request and both EasyPermissions callbacks
     * below.
     */
    private static final int REQUEST_CODE_CONTACT = 152;

    //业务方法：发起权限请求

    private void requestPermissions() {

        // PermissionUtil gets the rationale text, READ_CONTACTS and REQUEST_CODE_CONTACT. Its
        // callback opens PhoneContactsActivity directly.
        PermissionUtil.requestPermission(this, "需要获取通讯录权限", new String[]{Manifest.permission.READ_CONTACTS}
                , REQUEST_CODE_CONTACT, () -> startActivity(PhoneContactsActivity.class));
    }

    //重写onRequestPermissionsResult()，将请求结果转交EasyPermissions处理

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions matches the result and calls back into onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //重写权限回调方法，判断请求码，进入相应的操作
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Acts only when exactly one permission under REQUEST_CODE_CONTACT is granted.
        // READ_CONTACTS opens the contacts screen, and any other single permission opens the
        // scanner.
        if (REQUEST_CODE_CONTACT == requestCode) {
            if (perms.size() == 1) {
                if (perms.get(0).equals(Manifest.permission.READ_CONTACTS)) {
                    startActivity(PhoneContactsActivity.class);
                } else {
                    toScanPager();
                }
            }
        }
    }

    /**
     * Any denied permission under REQUEST_CODE_CONTACT shows one failure toast. Other request
     * codes are ignored here.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (REQUEST_CODE_CONTACT == requestCode) {
            if (perms.size() > 0) {
                showShortToast("权限获取失败");
            }
        }
    }
}
