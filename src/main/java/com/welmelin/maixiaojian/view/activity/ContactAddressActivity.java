/*
 * Shows the user's saved delivery addresses in a list fetched over the network and lets them add,
 * edit, delete or mark one as default. Add and edit both open the editor with the same request
 * code, and a RESULT_OK return reloads the whole list, which builds a fresh adapter. Delete asks
 * for confirmation, calls the server, then removes the row locally only when the response reports
 * success. The default radio button in each row calls the server and, on success, moves the
 * default flag to that item across the adapter's data.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.DeleteAddressBean;
import com.welmelin.maixiaojian.mode.bean.SetDefaultAddress;
import com.welmelin.maixiaojian.mode.bean.UserAddressListBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.DefualtAddressTool;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;

import java.util.List;

import retrofit2.Call;

/**
 * 地址管理
 */
public class ContactAddressActivity extends BaseActivity {

    /**
     * Intent extra key for the address handed to the editor when editing an existing row.
     */
    public static final String ADDRESS_BEAN = "Address_bean";

    @Bind(R.id.back_iv)
    ImageView mBackIv;

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;

    @Bind(R.id.coupon_list)
    RecyclerView mRecyclerView;

    @Bind(R.id.add_address_tv)
    TextView mAddAddressTv;

    /**
     * Shared by add and edit, so onActivityResult cannot tell which one returned and reloads in
     * both cases.
     */
    public static final int EDIT_ADDRESS_CODE = 107;

    AddressAdapter mAddressAdapter;

    /**
     * Holds the latest list request so onDestroy can cancel it.
     */
    private Call<List<UserAddressListBean>> mAddressList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact_address;
    }

    @Override
    protected void setListener() {
        // Adding opens the editor with no address extra, unlike the edit path below.
        mAddAddressTv.setOnClickListener(v -> {
            startActivityForResult(EditContactAddressActivity.class, EDIT_ADDRESS_CODE);
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("我的收货地址");

        // Set once here; each successful load attaches a new adapter to this same view.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        loadData();
    }

    private void loadData() {

        // Each call overwrites the field, so only the newest list request is kept for cancelling.
        mAddressList = RetrofitManager.webApi(OtherApi.class).getAddressList();
        mAddressList.enqueue(new BaseRetrofitCallback<List<UserAddressListBean>>() {
            @Override
            protected void onSuccess(Call<List<UserAddressListBean>> call, List<UserAddressListBean> userAddressBean) {
                // A new adapter and new listeners are built on every successful load, replacing
                // the previous ones.
                mAddressAdapter = new AddressAdapter(R.layout.address_item, userAddressBean);
                mAddressAdapter.bindToRecyclerView(mRecyclerView);
                // Shown by the adapter when the returned list is empty; it is set after binding
                // the adapter to the recycler view.
                mAddressAdapter.setEmptyView(R.layout.address_empty_layout);
                mRecyclerView.setAdapter(mAddressAdapter);

                // Fires only for the edit_tv and delete_tv children registered in convert;
                // position indexes the adapter's current data.
                mAddressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    UserAddressListBean item = mAddressAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.edit_tv:     //修改地址
                            Intent intent = new Intent(mContext, EditContactAddressActivity.class);
                            intent.putExtra(ADDRESS_BEAN, item);
                            startActivityForResult(intent, EDIT_ADDRESS_CODE);
                            break;
                        case R.id.delete_tv:     //删除
                            DialogUtil dialogUtil = new DialogUtil("确定要删除吗", ContactAddressActivity.this);
                            // Position and item are captured at click time and used only if the
                            // user confirms the dialog.
                            dialogUtil.createDialog(dialog -> deleteAddress(position, item));
                            break;
                    }
                });

            }

            @Override
            public void mxjFailure() {

            }

        });

    }

    /**
     * Deletes on the server by the item's id; on failure nothing changes locally.
     */
    final void deleteAddress(int position, UserAddressListBean item) {
        RetrofitManager.webApi(OtherApi.class).deleteAddress(item.getId())
                .enqueue(new BaseRetrofitCallback<DeleteAddressBean>() {
                    @Override
                    protected void onSuccess(Call<DeleteAddressBean> call, DeleteAddressBean deleteAddressBean) {
                        // Removes the captured index, e.g. confirming the third row removes index
                        // 2 from the adapter data.
                        if (deleteAddressBean.isData())
                            mAddressAdapter.remove(position);
                    }

                    @Override
                    public void mxjFailure() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or other results are ignored; only a RESULT_OK from the editor triggers a
        // reload.
        if (requestCode == EDIT_ADDRESS_CODE && resultCode == RESULT_OK) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until loadData has run once.
        if (mAddressList != null)
            mAddressList.cancel();
    }

    static class AddressAdapter extends BaseQuickAdapter<UserAddressListBean, BaseViewHolder> {

        int position = -1;


        AddressAdapter(int layoutResId, @Nullable List<UserAddressListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserAddressListBean item) {
            //设置默认地址
            RadioButton defaultAddressRb = (RadioButton) helper.itemView.findViewById(R.id.default_rb);
            // The listener is replaced on every bind so a recycled row captures its current item.
            defaultAddressRb.setOnClickListener(v -> setDefaultAddress(item));

            // These registrations are what route edit and delete taps to the activity's item child
            // listener.
            helper.addOnClickListener(R.id.edit_tv).addOnClickListener(R.id.delete_tv);
            helper.setText(R.id.name_tv, item.getName())
                    .setText(R.id.phone_tv, item.getPhone())
                    .setText(R.id.address_info_tv, item.getProvince() + item.getCity() + item.getArea() + item.getAddressDetail());

            // Both branches are needed because rows are recycled; without the false branch a
            // reused row would keep an earlier check.
            if (item.isDefaultX())
                defaultAddressRb.setChecked(true);
            else
                defaultAddressRb.setChecked(false);

        }

        private void setDefaultAddress(UserAddressListBean item) {
            RetrofitManager.webApi(OtherApi.class).updateDefaultAddress(item.getId())
                    .enqueue(new BaseRetrofitCallback<SetDefaultAddress>() {
                        @Override
                        protected void onSuccess(Call<SetDefaultAddress> call, SetDefaultAddress setDefaultAddress) {
                            // Clears the flag on every item, then sets it on the tapped one, so
                            // after a success exactly one item is marked locally before the full
                            // redraw.
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setDefaultX(false);
                            }
                            item.setDefaultX(true);
                            AddressAdapter.this.notifyDataSetChanged();

                            DefualtAddressTool.request(null);
                        }

                        @Override
                        public void mxjFailure() {

                        }
                    });
        }
    }
}
