/*
 * Shows a form for one delivery address that either creates a new address or edits an existing
 * one, depending on whether a UserAddressListBean arrives in the launching intent. initView picks
 * the mode and fills the form. The save button's listener checks the fields in a fixed order and
 * then sends either an add request or an update request through RetrofitManager. The region comes
 * from a city picker whose callback stores province, city and district in fields that the save
 * path later reads. A response whose data flag is true sets RESULT_OK and finishes the screen.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.AddAddressBean;
import com.welmelin.maixiaojian.mode.bean.UpdateAddressBean;
import com.welmelin.maixiaojian.mode.bean.UserAddressListBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.CityPickerUtil;
import com.welmelin.maixiaojian.mode.util.other_util.RegexUtil;

import retrofit2.Call;

public class EditContactAddressActivity extends BaseActivity {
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
    @Bind(R.id.contact_name_tv)
    EditText mContactNameTv;
    @Bind(R.id.contact_phone_tv)
    EditText mContactPhoneTv;
    @Bind(R.id.contact_address_tv)
    TextView mContactAddressTv;
    @Bind(R.id.contact_address_info_tv)
    EditText mContactAddressInfoTv;
    @Bind(R.id.contact_youbian_tv)
    EditText mContactYoubianTv;

    @Bind(R.id.save_tv)
    TextView mSaveTv;
    /**
     * The address being edited, or null in add mode; whether it is null decides the title, the
     * button text and which request save sends.
     */
    private UserAddressListBean mBean;
    private CityPickerUtil mCityPickerUtil;
    /**
     * Region parts from the last picker selection; they stay null until compileCity's callback
     * runs.
     */
    private String mProvince;
    private String mCity;
    private String mDistrict;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_contact_address;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The key "Address_bean" must match the one the caller used; a missing extra turns this
        // into an add screen.
        mBean = (UserAddressListBean) intent.getSerializableExtra("Address_bean");
        if (mBean == null) {
            setToolBarTitle("新增收货地址");
            mSaveTv.setText("保存");
        } else {
            setToolBarTitle("编辑收货地址");
            mContactNameTv.setText(mBean.getName());
            mContactPhoneTv.setText(mBean.getPhone());
            // The region is shown as the three parts joined with no separator, the same form the
            // save listener compares against.
            mContactAddressTv.setText(mBean.getProvince() + mBean.getCity() + mBean.getArea());
            mContactAddressInfoTv.setText(mBean.getAddressDetail());
            mContactYoubianTv.setText(mBean.getPostalCode());
            mSaveTv.setText("修改");
        }
        // The picker is created here, so compileCity depends on initView having run first.
        mCityPickerUtil = new CityPickerUtil(this);
    }

    @Override
    protected void setListener() {
        mSaveTv.setOnClickListener(v -> {
            String name = mContactNameTv.getText().toString();
            String phone = mContactPhoneTv.getText().toString();
            String city = mContactAddressTv.getText().toString();
            String detailed = mContactAddressInfoTv.getText().toString();
            String code = mContactYoubianTv.getText().toString();
            // The checks stop at the first failing field and show one toast, so this order is the
            // order in which errors are reported; the phone is checked for emptiness before its
            // format is checked.
            if (TextUtils.isEmpty(name)) {
                showShortToast("联系人姓名不能为空");
            } else if (TextUtils.isEmpty(phone)) {
                showShortToast("手机号不能为空");
            } else if (!RegexUtil.isMobileExact(phone)) {
                showShortToast("手机号不正确");
            } else if (TextUtils.isEmpty(city)) {
                showShortToast("地区不能为空");
            } else if (TextUtils.isEmpty(detailed)) {
                showShortToast("详细地址不能为空");
            } else if (TextUtils.isEmpty(code)) {
                showShortToast("邮编不能为空");
            } else {
                if (mBean == null) {
                    addContactAddress(name, phone, detailed, code);
                } else {
                    // If the region text still equals the bean's joined parts, the bean's own
                    // parts are sent; otherwise the picker fields are sent. Example: bean parts
                    // "A", "B", "C" are displayed as "ABC". If the user never opens the picker,
                    // the text stays "ABC", so "A", "B", "C" are sent even though mProvince is
                    // still null.
                    if (city.equals(mBean.getProvince() + mBean.getCity() + mBean.getArea())) {
                        updateAddress(name, phone, detailed, code, mBean.getProvince(), mBean.getCity(), mBean.getArea());
                    } else {
                        updateAddress(name, phone, detailed, code, mProvince, mCity, mDistrict);
                    }
                }
            }
        });
        mContactAddressTv.setOnClickListener(v -> {
                closeKeyboard();
                compileCity();
        });
    }

    /**
     * The parameters shadow the region fields of the same names, so inside this method mProvince,
     * mCity and mDistrict are the values passed in, not the fields.
     */
    private void updateAddress(String name, String phone, String detailed, String code, String mProvince, String mCity, String mDistrict) {
        RetrofitManager.webApi(OtherApi.class).updateAddress(mBean.getId(), mProvince, mCity, mDistrict, detailed, name, code, phone)
                .enqueue(new BaseRetrofitCallback<UpdateAddressBean>() {
                    @Override
                    protected void onSuccess(Call<UpdateAddressBean> call, UpdateAddressBean response) {
                        // Only a true data flag is treated as success; otherwise the screen stays
                        // open with the form as entered.
                        if (response.isData()) {
                            showShortToast("更新成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void mxjFailure() {

                    }
                });
    }

    private void addContactAddress(String name, String phone, String detailed, String code) {
        // Sends the picker's region fields directly, because a new address has no bean parts to
        // fall back on.
        RetrofitManager.webApi(OtherApi.class).addAddress(mProvince, mCity, mDistrict, detailed, name, code, phone)
                .enqueue(new BaseRetrofitCallback<AddAddressBean>() {
                    @Override
                    protected void onSuccess(Call<AddAddressBean> call, AddAddressBean response) {
                        if (response.isData()) {
                            showShortToast("地址添加成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void mxjFailure() {

                    }
                });
    }

    /**
     * 编辑城市
     */
    private void compileCity() {

        // The callback writes all three region fields and the joined text together; the save
        // listener relies on that text changing to know that the fields hold a newer choice.
        mCityPickerUtil.show((province, city, district) -> {
            mProvince = province;
            mCity = city;
            mDistrict = district;
            mContactAddressTv.setText(province + city + district);
        });

    }
}
