/*
 * Runs a withdrawal-to-bank screen. initView reads the balance string from the launching intent
 * and offers preset amounts; setListener wires the buttons, formats the card number field and
 * refills the bank, account and name saved earlier in SpUtil. Submitting runs tixian(): it checks
 * the fields, asks for a password in a dialog, then sends the request through Retrofit. On success
 * it saves the account and name, shows the reduced balance and closes after one second. The bank
 * type comes back from SelectBackActivity under request code 888, and its position and name are
 * stored for the next visit.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.orhanobut.logger.Logger;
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
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

/**
 * 提现界面
 */
public class TixianBankActivity extends BaseActivity {
    /**
     * SpUtil keys; the saved position is used as an index into SelectBackActivity.icons, so it has
     * to stay a valid index there.
     */
    public static final String BANK_SELECT_POSITION = "bank_select_position";
    public static final String BANK_SELECT_TYPE_NAME = "bank_select_type_name";
    public static final String BANK_SELECT_ACCOUNT = "bank_select_account";
    public static final String BANK_SELECT_NAME = "bank_select_name";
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
    @Bind(R.id.bank_type_name_tv)
    TextView mBankTypeNameTv;
    @Bind(R.id.bank_account_tv)
    EditText mBankAccountTv;
    @Bind(R.id.bank_name_tv)
    EditText mBankNameTv;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.input_price)
    EditText mInputPrice;
    @Bind(R.id.bank_icon)
    ImageView mBankIcon;
    @Bind(R.id.text1)
    TextView mText1;
    @Bind(R.id.submit_btn)
    Button mSubmitBtn;
    @Bind(R.id.line)
    LinearLayout mLine;
    /**
     * Adapter holding the preset amount choices shown in the two-column grid.
     */
    private RadioAdapter mTixianAdapter;
    /**
     * Balance text from the intent; tixian and refreshMoney parse it with Float.valueOf each time,
     * so it must hold a number.
     */
    private String mSum;
    /**
     * Attaches the click handlers and the card-number formatter, then restores the bank selection
     * saved by earlier successful withdrawals.
     */
    @Override
    protected void setListener() {
        TixianBankActivity activity = TixianBankActivity.this;

        mSubmitBtn.setOnClickListener(v -> activity.tixian());

        mBankTypeNameTv.setOnClickListener(view -> {
            // Request code 888 is the value onActivityResult checks to pick up the chosen bank.
            startActivityForResult(SelectBackActivity.class,888);
        });

        bankCardInput(mBankAccountTv);

        //回显之前选择的id,name,icon
        int bank_select_position = SpUtil.getInt(BANK_SELECT_POSITION);
        String bank_select_type_name = SpUtil.getString(BANK_SELECT_TYPE_NAME);
        String bank_select_account = SpUtil.getString(BANK_SELECT_ACCOUNT);
        String bank_select_name = SpUtil.getString(BANK_SELECT_NAME);
        // The form is refilled only when both an account and a name are stored; those are written
        // only after a withdrawal succeeds, so after a first visit the bank label stays unset.
        if(!TextUtils.isEmpty(bank_select_account) && !TextUtils.isEmpty(bank_select_name)) {
            int icon = SelectBackActivity.icons[bank_select_position];
            mBankIcon.setVisibility(View.VISIBLE);
            mBankIcon.setImageResource(icon);

            mBankNameTv.setText(bank_select_name);
            mBankAccountTv.setText(bank_select_account);
            mBankTypeNameTv.setText(bank_select_type_name);
        }
    }

    /**
     * The checks run in order, and the first one that fails shows its toast and stops; only input
     * that passes every check reaches the password dialog.
     */
    private void tixian() {
        String bankTypeName = mBankTypeNameTv.getText().toString();
        String bankAccount = mBankAccountTv.getText().toString();
        String bankName = mBankNameTv.getText().toString();
        String sumStr = mInputPrice.getText().toString();
        // Removes the spaces that bankCardInput inserts, so validation and the request see digits
        // only, for example "1234 5678" becomes "12345678".
        bankAccount = bankAccount.replace(" ","");

        // The bank label still showing its placeholder text means no bank has been chosen yet.
        if(bankTypeName.equals("选择银行")) {
            showShortToast("请选择提现银行!");
        } else if(TextUtils.isEmpty(bankAccount)) {
            showShortToast("请输入提现银行账号!");
        } else if(TextUtils.isEmpty(bankName)) {
            showShortToast("请输入提现账号对应真实姓名!");
        } else if(TextUtils.isEmpty(sumStr)) {
            showShortToast("请输入提现金额!");
        } else {
            // Example: "120" passes, since it is at least 50, at most 5000 and 120 % 10 == 0;
            // "125" is rejected as not a multiple of 10, and "40" as below the minimum.
            Integer sum = Integer.valueOf(sumStr);
            if(sum < 50) {
                showShortToast("提现最低50元起!");
            } else if(sum > 5000) {
                showShortToast("提现最高5000元!");
            } else if(sum % 10 != 0) {
                showShortToast("提现金额必须为10的倍数!");
            } else if(sum > Float.valueOf(mSum)) {
                Logger.e(bankTypeName + "____" + bankAccount + "____" + bankName + "____" + sum);
                showShortToast("余额不足!");
            } else {

                String finalBankAccount = bankAccount;
                inputPwdDialog(bankTypeName, finalBankAccount, bankName, sum);
            }
        }
    }

    /**
     * The dialog stays open while the password is empty; confirming dismisses it first and then
     * submits with the five collected values.
     */
    private void inputPwdDialog(String bankTypeName,String finalBankAccount, String bankName, Integer sum) {
        new ExtendsDialog(mContext, R.layout.input_pwd) {
            @Override
            public void convert(DialogViewHolder holder) {
                EditText pwd_et = (EditText) holder.getView(R.id.pwd_et);
                holder.getView(R.id.cancel_tv).setOnClickListener(v -> dismiss());
                holder.getView(R.id.sure_tv).setOnClickListener(v -> {
                    String pwdStr = pwd_et.getText().toString();
                    if(TextUtils.isEmpty(pwdStr)) {
                        showShortToast("密码不能为空!");
                    } else {
                        dismiss();
                        tixian(bankTypeName,finalBankAccount, bankName, sum,pwdStr);
                    }
                });
            }
        }.fromBottomToMiddle()
                .fullWidth()
                .setCanceledOnTouchOutside(false)
                .showDialog(true);
    }

    /**
     * Shows the loading indicator until either callback hides it; a failed request only hides it,
     * and a rejected one also shows the server's message.
     */
    final void tixian(String bankTypeName,String bankAccount, String bankName, Integer sum, String pwd) {
        showLoading();
        Logger.e(sum + "____" + bankAccount + "____" + bankName + "____" + bankTypeName);
        RetrofitManager.webApi(BasicApi.class)
                .sendRecord(sum,"2",bankAccount,bankName,bankTypeName,pwd)
        .enqueue(new BaseRetrofitCallback<TixianResultBean>() {
            @Override
            protected void onSuccess(Call<TixianResultBean> call, TixianResultBean response) {
                dismissLoading();
                if(response.isData()) {
                    // Only the account and name are saved here; the bank position and type name
                    // were already stored when the bank was picked.
                    SpUtil.putString(BANK_SELECT_ACCOUNT,bankAccount);
                    SpUtil.putString(BANK_SELECT_NAME,bankName);
                    refreshMoney(sum);
                }   else {
                    showShortToast(response.getMsg());
                }
            }

            @Override
            public void mxjFailure() {
                dismissLoading();
            }
        });
    }

    /**
     * Updates only the label: with mSum "500" and a sum of 100 it shows "400.0", because float
     * arithmetic is used. mSum itself keeps its old value.
     */
    private void refreshMoney(Integer sum) {
        mText1.setText("当前余额为" +  (Float.valueOf(mSum)- sum) + "元,代收个人所得税及手续费10%");
        showShortToast("申请提现成功!");

        // Delays finish() by 1000 ms so the success toast and new balance can be seen before the
        // screen closes.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        },1000);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("提现");
        // A missing extra leaves mSum null, which this label would show as text.
        mSum = getIntent().getStringExtra("xianjin_sum");

        // Two columns, so the four preset amounts fill two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        mText1.setText("当前余额为" + mSum + "元,代收个人所得税及手续费10%");
        List<Integer> sums = Arrays.asList(50, 100, 300, 500);
        List<SelectBean> integerList = ChooseBeanUtil.getIntegerList(sums, false);
        mTixianAdapter = new RadioAdapter(R.layout.record_item, integerList);
        TixianBankActivity activity = TixianBankActivity.this;

        // A tap marks the chosen item through ChooseBeanUtil, copies its text into the amount
        // field and puts the cursor at the end, so the value can then be edited.
        mTixianAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChooseBeanUtil.notifyAdapter(activity.mTixianAdapter,position);
            SelectBean selected = (SelectBean) activity.mTixianAdapter.getData().get(position);
            activity.mInputPrice.setText(selected.getString());
            activity.mInputPrice.setSelection(selected.getString().length());
        });

        mRecyclerView.setAdapter(mTixianAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires the 888 request and RESULT_OK; item_id falls back to -1 when absent, and that
        // case together with empty text is ignored.
        if(requestCode == 888 && resultCode == RESULT_OK) {
            String item_text = data.getStringExtra("item_text");
            int item_id = data.getIntExtra("item_id", -1);
            if(!TextUtils.isEmpty(item_text) && item_id != -1) {
                // item_id doubles as the index into the icons array and as the position saved for
                // restoring the screen later.
                int icon = SelectBackActivity.icons[item_id];
                mBankIcon.setVisibility(View.VISIBLE);
                mBankIcon.setImageResource(icon);
                SpUtil.putInt(BANK_SELECT_POSITION, item_id);
                SpUtil.putString(BANK_SELECT_TYPE_NAME, item_text);
                mBankTypeNameTv.setText(item_text);
            }
        }
    }

    /**
     * Formats input into groups of four separated by spaces; the 24-character limit fits 20 digits
     * plus 4 spaces. Example: typing a fifth digit turns "12345" into "1234 5".
     */
    public static void bankCardInput(EditText cardEt) {
        cardEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
        cardEt.addTextChangedListener(new TextWatcher() {
            //光标的位置
            int location = 0;
            //输入之前内容的长度
            int beforeTextLength = 0;
            //输入后内容的长度
            int onTextLength = 0;
            //是否需要重新格式化
            boolean isChanged = false;
            //记录空格的数量
            int spaceCountBefore = 0;

            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            //规定唯一的空格字符
            char space = ' ';


            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                //记录下编辑之前的字符长度
                beforeTextLength = sequence.length();
                //清空缓存区
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                spaceCountBefore = 0;
                for (int i = 0; i < sequence.length(); i++) {
                    if (sequence.charAt(i) == space) {
                        spaceCountBefore++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                //记录编辑之后的字符长度
                onTextLength = sequence.length();
                //先将输入框的内容保存到缓存区
                buffer.append(sequence.toString());
                //判断添加或删除了足够的字符
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The buffer holds the text copied in onTextChanged, so the formatting works on
                // the text after the edit.
                if (isChanged) {
                    //获取光标的位置
                    location = cardEt.getSelectionEnd();
                    int index = 0;
                    //删除所有空格
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == space) {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }
                    index = 0;
                    //记录当前空格的数量
                    int spaceCountAdd = 0;
                    //自动填充空格
                    while(index < buffer.length()){
                        //每四位数字后插入空格
                        if (index == 4|| index == 9 || index == 14 || index == 19) {
                            //在第index位插入空格
                            buffer.insert(index, space);
                            //记录空格的添加数量
                            spaceCountAdd++;
                        }
                        index++;
                    }
                    //光标发生变化，加上增加的空格数量
                    if (spaceCountAdd > spaceCountBefore){
                        location += (spaceCountAdd - spaceCountBefore);
                    }
                    tempChar = new char[buffer.length()];
                    //将buffer内容给tempChar
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    //防止光标溢出
                    if (location > str.length()) {
                        location = str.length();
                        //防止光标的值为负值
                    } else if (location < 0) {
                        location = 0;
                    }
                    //设置新的str，并设置新的光标值
                    cardEt.setText(str);
                    Selection.setSelection(cardEt.getText(), location);
                    // Cleared only after setText, so the nested watcher calls triggered by setText
                    // see it as true and skip their own formatting.
                    isChanged = false;
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        // Layout inflated by BaseActivity; its ids must match every view bound in the binder.
        return R.layout.activity_tixian_bank;
    }

}
