/*
 * Reads phone numbers from the device contacts, sends them to the server and lists the matching
 * users. Tapping a user opens that user's info through QueryAccountUtil. Each load rereads the
 * contacts and replaces the adapter with a new one; a load runs at start, on pull-to-refresh, or
 * when the error view is tapped. Only the latest request is kept, so that one can be cancelled in
 * onDestroy.
 */
package com.welmelin.maixiaojian.view.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.adapter.ContactAdapter;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.PhoneContactBean;
import com.welmelin.maixiaojian.mode.bean.ValueBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.QueryAccountUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;

/**
 * 手机联系人: 通讯录里已注册麦小贱的用户, 可直接关注
 */
public class PhoneContactsActivity extends BaseActivity {

    private Call<PhoneContactBean> mContactCall;
    private ContactAdapter mContactAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_phone_contacts;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("手机联系人");
        // Pull-to-refresh stays on; load-more is off because the whole match list arrives in one
        // response.
        mSmart_refresh_layout.setEnableLoadmore(false);
        mCoupon_list.setLayoutManager(new LinearLayoutManager(this));
        mEmpty_tv.setText("通讯录中还没有麦小贱好友");
        loadData();
    }

    @Override
    protected void setListener() {
        mSmart_refresh_layout.setOnRefreshListener(refreshlayout -> loadData());
        mError_tv.setOnClickListener(v -> loadData());
    }

    private void loadData() {
        List<String> phones = readPhones();
        // With no numbers there is nothing to ask, so the empty view shows without a request; this
        // also covers a denied contacts permission.
        if (phones.isEmpty()) {
            mSmart_refresh_layout.finishRefresh();
            mViewControlUtil.showEmpty();
            return;
        }
        mViewControlUtil.showLoading();
        ValueBean valueBean = new ValueBean();
        valueBean.setValue(phones);
        // Overwrites any earlier call, so only the most recent one is cancelled on destroy.
        mContactCall = RetrofitManager.webApi(OtherApi.class).phoneContact(valueBean);
        mContactCall.enqueue(new BaseRetrofitCallback<PhoneContactBean>() {
            @Override
            protected void onSuccess(Call<PhoneContactBean> call, PhoneContactBean bean) {
                mSmart_refresh_layout.finishRefresh();
                List<PhoneContactBean.DataBean> list = bean.getData();
                // A null or empty list from the server shows the empty view.
                if (list == null || list.isEmpty()) {
                    mViewControlUtil.showEmpty();
                    return;
                }
                mViewControlUtil.showContent();
                mContactAdapter = new ContactAdapter(R.layout.contact_item, list);
                mCoupon_list.setAdapter(mContactAdapter);
                mContactAdapter.setOnItemClickListener((adapter, view, position) ->
                        QueryAccountUtil.queryToInfo(mContext, mContactAdapter.getData().get(position).getId()));
            }

            @Override
            public void mxjFailure() {
                mSmart_refresh_layout.finishRefresh();
                mViewControlUtil.showError();
            }
        });
    }

    //读取通讯录中的手机号, 去掉空格、横线和+86前缀并去重
    private List<String> readPhones() {
        // Insertion-ordered set: duplicate numbers are dropped and the first-seen order is kept.
        Set<String> phones = new LinkedHashSet<>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(0);
                if (number == null) {
                    continue;
                }
                // Example: "+86 138-0013-8000" becomes "8613800138000", which has 13 digits and
                // starts with 86, so the prefix is cut to give "13800138000". An 11-digit number
                // is kept as is.
                number = number.replaceAll("[^0-9]", "");
                if (number.startsWith("86") && number.length() == 13) {
                    number = number.substring(2);
                }
                if (!number.isEmpty()) {
                    phones.add(number);
                }
            }
        } catch (SecurityException e) {
            // Reached when the contacts permission is missing; the method still returns the
            // numbers collected so far, normally none.
            showShortToast("没有读取通讯录的权限");
        } finally {
            // The cursor is closed on every path, including after the exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ArrayList<>(phones);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mContactCall != null) {
            mContactCall.cancel();
        }
    }
}
