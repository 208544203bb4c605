/*
 * Collects a new user's name, birth date, gender and address, checks that each has been filled in,
 * and passes them as Intent extras to UpLoadHeadImgActivity. initView fills the address from
 * stored location values. click updates the text views from the date and city pickers and runs the
 * checks when next is tapped. The entered values live only in the views, so the checks read them
 * from there. Both the toolbar back icon and the system back button clear the user's data through
 * SettingActivity before leaving.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.util.mxj_util.CityPickerUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.DatePickerUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;

//完善用户资料界面
public class CompleteDataActivity extends BaseActivity {

    /**
     * Set to the running instance in initView and never cleared in this class, so it keeps
     * pointing at the last created instance even after that instance finishes.
     */
    public static CompleteDataActivity mDataActivity;

    //用户姓名
    public static final String COMPLETE_NAME = "complete_name";
    //用户生日
    public static final String COMPLETE_BIRTH = "complete_birth";
    //用户性别
    public static final String COMPLETE_GENDER = "complete_gender";
    //用户地址
    public static final String COMPLETE_ADDRESS = "complete_address";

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
    @Bind(R.id.name_tv)
    EditText mNameTv;
    @Bind(R.id.name_rl)
    RelativeLayout mNameRl;
    @Bind(R.id.birth_tv)
    TextView mBirthTv;
    @Bind(R.id.address_tv)
    TextView mAddressTv;
    @Bind(R.id.next_tv)
    TextView mNextv;
    @Bind(R.id.birth_rl)
    RelativeLayout mBirthRl;
    @Bind(R.id.man_rb)
    RadioButton mManRb;
    @Bind(R.id.girl_rb)
    RadioButton mGirlRb;
    @Bind(R.id.gender_rl)
    RelativeLayout mGenderRl;

    /**
     * Becomes true on the first tap of either gender button and is never reset, so the warning
     * dialog shows at most once per activity instance.
     */
    boolean isSelected = false;
    private CityPickerUtil mCityPickerUtil;
    private String mAddress;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_complete_data_acticity;
    }

    @Override
    protected void setListener() {
        mBackIv.setVisibility(View.VISIBLE);
        mBackIv.setOnClickListener((v -> {
            SettingActivity.clearUserData();    //清除用户数据
            finish();
        }));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mDataActivity = this;
        setShowBack(false);
        setToolBarTitle("完善资料");
        autoKeyboard(mNameTv);
        mCityPickerUtil = new CityPickerUtil(this);
        // Joins the three stored values with single spaces, so "A", "B" and "C" give "A B C". When
        // all three are empty strings the result is two spaces, which the trim below reduces to
        // empty, so the placeholder is shown instead.
        mAddress = SpUtil.getString("user_location_province") + " " + SpUtil.getString("user_location_city") + " " + SpUtil.getString("user_location_district");
        if (!TextUtils.isEmpty(mAddress.trim())) {
            mAddressTv.setText(mAddress);
        } else {
            // The next-step check compares against this placeholder text to detect that no address
            // was chosen, so the two literals must stay identical.
            mAddressTv.setText("选择地址");
        }
    }

    @OnClick({R.id.name_rl, R.id.birth_rl, R.id.address_rl, R.id.man_rb, R.id.girl_rb, R.id.next_tv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.name_rl:      //姓名条目点击事件
                break;
            case R.id.birth_rl:     //出生年月条目点击事件
                closeKeyboard();
                DatePickerUtil.showDatePickerDialog(this, (year, month, day) -> {
                    // The parts are joined by plain concatenation with no zero padding, so year
                    // 1990, month 5 and day 3 give "1990-5-3".
                    mBirthTv.setText(year + "-" + month + "-" + day);
                });
                break;
            case R.id.address_rl:   //地址条目点击事件
                mCityPickerUtil.show((province, city, district) -> {
                    // Replaces the shown address with the picked parts separated by single spaces,
                    // the same form initView builds, and this text is what is later sent as the
                    // address.
                    mAddressTv.setText(new StringBuffer().append(province).append(" ").append(city).append(" ").append(district).toString());
                });
                break;
            case R.id.man_rb:       //性别选择点击事件
            case R.id.girl_rb:
                closeKeyboard();
                if (!isSelected) {
                    isSelected = true;
                    DialogUtil dialogUtil = new DialogUtil("选择之后性别不可修改", this);
                    dialogUtil.createPositiveDialog(null);
                }
                break;
            case R.id.next_tv:
                String name = mNameTv.getText().toString();
                String birth = mBirthTv.getText().toString();

                // The checks run in the order name, birth date, address, gender. Each failure
                // shows a toast and returns, so only the first missing item is reported and no
                // Intent is started.
                if (TextUtils.isEmpty(name)) {
                    showShortToast("请输入昵称!");
                    return;
                }
                if (TextUtils.isEmpty(birth)) {
                    showShortToast("请选择出生日期!");
                    return;
                }
                if (mAddressTv.getText().toString().equals("选择地址")) {
                    showShortToast("请选择地址!");
                    return;
                }
                if (!mManRb.isChecked() && !mGirlRb.isChecked()) {
                    showShortToast("请选择性别!");
                    return;
                }
                // The check above guarantees that one button is checked, so gender ends up as "男"
                // for the man button or "女" for the girl button.
                String gender = "";
                String address = "";
                if (mManRb.isChecked()) {
                    gender = "男";
                }
                if (mGirlRb.isChecked()) {
                    gender = "女";
                }
                address = mAddressTv.getText().toString();

                // finish is not called after starting the next screen, so pressing back there
                // returns here with the entered values still shown.
                Intent intent = new Intent(this, UpLoadHeadImgActivity.class);
                intent.putExtra(COMPLETE_NAME, name);
                intent.putExtra(COMPLETE_BIRTH, birth);
                intent.putExtra(COMPLETE_GENDER, gender);
                intent.putExtra(COMPLETE_ADDRESS, address);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        SettingActivity.clearUserData();    //清除用户数据
        super.onBackPressed();
    }
}
