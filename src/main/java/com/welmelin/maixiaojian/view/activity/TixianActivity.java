/*
 * Runs a cash withdrawal form. The balance arrives as an intent string, and a grid of preset
 * amounts can fill the amount box. Submit validates the account, name and amount before asking for
 * a password. Amounts over 100 first get a dialog that can divert to TixianBankActivity.
 * Otherwise, or on cancel, a bottom password dialog collects the password and BasicApi.sendRecord
 * sends the request. On success the shown balance drops, the account and name are saved to SpUtil,
 * and the screen closes after one second.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.adapter.RadioAdapter;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.SelectBean;
import com.welmelin.maixiaojian.mode.bean.TixianResultBean;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.ChooseBeanUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

public class TixianActivity extends BaseActivity {

    /**
     * SpUtil key under which the last successful account and name are stored as one joined string.
     */
    public static final String ACCOUNT_AND_NAME = "account_and_name";
    /**
     * Joins the account and name into one stored value. initView passes it to split as a regex,
     * which matches literally because it holds only letters.
     */
    public static final String ACCOUNT_NAME_SEPARATOR = "LLLLLLL";
    public static final String PAY_MONEY = "pay_money";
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
    @Bind(R.id.account_et)
    EditText mAccountEt;
    @Bind(R.id.name_et)
    EditText mNameEt;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.input_price)
    EditText mInputPrice;
    @Bind(R.id.text1)
    TextView mText1;
    @Bind(R.id.submit_btn)
    Button mSubmitBtn;
    @Bind(R.id.line)
    LinearLayout mLine;
    /**
     * Balance from the intent extra, kept as a string and parsed with Float.valueOf at each use.
     * refreshMoney does not change it.
     */
    private String mSum;
    private RadioAdapter mTixianAdapter;

    @Override
    protected void setListener() {
        mSubmitBtn.setOnClickListener(view -> tixian());
    }

    /**
     * Checks run in order, and the first one that fails shows its toast and returns. For example,
     * with a balance of 300, an amount of 150 passes every check, while 155 stops at the
     * multiple-of-10 check.
     */
    private void tixian() {
        String account = mAccountEt.getText().toString();
        String name = mNameEt.getText().toString();
        String string = mInputPrice.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(name)) {
            showShortToast("账号或姓名不能为空!");
            return;
        }
        if (TextUtils.isEmpty(string)) {
            showShortToast("请输入提现金额!");
            return;
        }
        Integer integer = Integer.valueOf(string);
        if (integer < 20) {
            showShortToast("提现最低20元起!");
            return;
        }
        if (integer > 5000) {
            showShortToast("提现最高5000元!");
            return;
        }
        if (integer % 10 != 0) {
            showShortToast("提现金额必须为10的倍数!");
            return;
        }
        // An Integer is compared against a float balance, so a balance of 99.5 rejects 100 but
        // allows 90.
        if (integer > Float.valueOf(mSum)) {
            showShortToast("余额不足!");
            return;
        }
        inputPwd(account,name,integer);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("提现");
        mSum = getIntent().getStringExtra("xianjin_sum");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mText1.setText("当前余额为" + mSum + "元,代收个人所得税及手续费10%");
        List<Integer> priceList = Arrays.asList(20, 50, 100, 200, 500, 1000);
        mTixianAdapter = new RadioAdapter(R.layout.record_item, ChooseBeanUtil.getIntegerList(priceList, false));

        mTixianAdapter.setOnItemClickListener((adapter, view, position) -> {
            // notifyAdapter receives the tapped position before the text is copied. setSelection
            // places the cursor after the copied text, for example at index 3 for "100".
            ChooseBeanUtil.notifyAdapter(mTixianAdapter, position);
            SelectBean bean = (SelectBean) mTixianAdapter.getData().get(position);
            mInputPrice.setText(bean.getString());
            mInputPrice.setSelection(bean.getString().length());
        });

        mRecyclerView.setAdapter(mTixianAdapter);

        // Restores the account and name saved after the last successful withdrawal. The stored
        // value is account, separator, name, so split returns them at indexes 0 and 1.
        String account_and_name = SpUtil.getString(ACCOUNT_AND_NAME);
        if(!TextUtils.isEmpty(account_and_name)){
            String[] split = account_and_name.split(ACCOUNT_NAME_SEPARATOR);
            mAccountEt.setText(split[0]);
            mNameEt.setText(split[1]);
        }
    }

    private void inputPwd(String account, String name, Integer integer) {
        // Exactly 100 takes the direct path. 110 and up show the bank suggestion: confirming opens
        // TixianBankActivity with the same balance and closes this screen, and cancelling
        // continues to the password dialog with the same values.
        if(integer > 100){
            DialogUtil dialogUtil = new DialogUtil("提现100以上,银行卡更快哦!", this);
            dialogUtil.createTixianDialog(new DialogUtil.IDialog_Callback() {
                @Override
                public void sureCallback(DialogInterface dialog) {
                    startActivity(TixianBankActivity.class,"xianjin_sum",mSum);
                    finish();
                }

                @Override
                public void cancelCallback() {
                    inputPwdDialog(account, name, integer);
                }
            });
        }else{
            inputPwdDialog(account, name, integer);
        }


    }

    private void inputPwdDialog(final String account, final String name, final Integer integer) {
        new ExtendsDialog(mContext,R.layout.input_pwd) {

            @Override
            public void convert(DialogViewHolder holder) {
                EditText view = holder.getView(R.id.pwd_et);
                holder.getView(R.id.cancel_tv).setOnClickListener(view1 -> {
                    dismiss();
                });
                holder.getView(R.id.sure_tv).setOnClickListener(view1 -> {
                    String string = view.getText().toString();
                    // An empty password keeps the dialog open and shows a toast. Only a non-empty
                    // password dismisses the dialog and starts the request.
                    if(TextUtils.isEmpty(string)){
                        showShortToast("密码不能为空!");
                        return;
                    }
                    dismiss();
                    tixian(account, name, integer, string);
                });
            }
        }.fromBottomToMiddle()
                .fullWidth()
                .setCanceledOnTouchOutside(false)
                .showDialog(true);
    }

    final void tixian(String account, String name, Integer integer, String pwd) {
        // The loading indicator is dismissed in both the onSuccess and the mxjFailure callbacks.
        showLoading();
        BasicApi basicApi = RetrofitManager.webApi(BasicApi.class);

        basicApi.sendRecord(integer, "1", account, name, "", pwd)
                .enqueue(new BaseRetrofitCallback<TixianResultBean>() {

                    @Override
                    protected void onSuccess(Call<TixianResultBean> call, TixianResultBean response) {
                        dismissLoading();
                        final TixianResultBean bean = response;
                        // A reply whose isData is false has its message shown, and nothing is
                        // saved. The account and name are stored only on success.
                        if (bean.isData()) {
                            refreshMoney(integer);
                            String accountAndName = account + ACCOUNT_NAME_SEPARATOR + name;//上次使用的账号和姓名存储到sp
                            SpUtil.putString(ACCOUNT_AND_NAME,accountAndName);
                        } else {
                            showShortToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void mxjFailure() {
                        dismissLoading();
                    }
                });
    }

    private void refreshMoney(Integer integer) {
        // Only the displayed text reflects the deduction; mSum stays the same. For example, "300"
        // minus 100 shows 200.0 because the float is concatenated.
        float newSum = Float.valueOf(mSum) - integer;
        mText1.setText("当前余额为" + newSum + "元,代收个人所得税及手续费10%");
        showShortToast("申请提现成功!");

        // Waits 1000 ms so the success toast and the new balance are visible before the activity
        // finishes.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        },1000);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tixian;
    }
}
