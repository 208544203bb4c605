/*
 * Feedback screen that submits the trimmed text of one input field. initView sets the toolbar
 * title and keyboard handling for the field, and setListener makes the next button call opinion.
 * opinion sends non-empty text through the feedback API asynchronously and keeps the call in
 * mFeedback so onDestroy can cancel it. A reply whose isData is true clears the field and shows a
 * success toast; empty input only shows a prompt toast.
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.OptionBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;

import retrofit2.Call;

/**
 * Description: 反馈意见
 * <p>
 */
public class OpinionActivity extends BaseActivity {
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.opinion_et)
    EditText  mOpinionEt;
    @Bind(R.id.next_btn)
    Button    mNextBtn;
    @Bind(R.id.toolbar_title)
    TextView  mToolbarTitle;

    /**
     * Only the latest call is kept; each submit with text replaces it, so onDestroy cancels just
     * the most recent request.
     */
    private Call<OptionBean> mFeedback;

    @Override
    protected void setListener() {
        mNextBtn.setOnClickListener(view -> {
            opinion();
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle(getString(R.string.opinion));
        autoKeyboard(mOpinionEt);
    }

    private void opinion() {
        // Trimming makes whitespace-only input count as empty, e.g. "   " becomes "" and takes the
        // prompt-toast branch.
        String opinion = mOpinionEt.getText().toString().trim();
        if (!TextUtils.isEmpty(opinion)) {
            mFeedback = RetrofitManager.webApi(OtherApi.class).feedback(opinion);
            mFeedback.enqueue(new BaseRetrofitCallback<OptionBean>() {
                @Override
                protected void onSuccess(Call<OptionBean> call, OptionBean response) {
                    // A reply with isData false leaves the typed text in place and shows nothing.
                    if (response.isData()) {
                        successTip();
                    }
                }

                @Override
                public void mxjFailure() {

                }
            });
        } else {
            showShortToast(getString(R.string.input_couple_back));
        }
    }

    private void successTip() {
        mOpinionEt.setText("");
        showShortToast(getString(R.string.submit_option_success));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mFeedback is still null when nothing was ever submitted.
        if (mFeedback != null)
            mFeedback.cancel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_option;
    }
}
