/*
 * Shows a full-width bottom dialog with a comment field and a send button, then hands the trimmed
 * text to the caller. While the user types, the send button's background, colour and focusability
 * follow whether the field is empty. A click sends only non-blank text and dismisses the dialog
 * first. The keyboard opens shortly after the dialog is built: the field is focused, then
 * InputMethodManager is called on a timer.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;

import java.util.Timer;
import java.util.TimerTask;

public class CommentDialogUtil {


    public static void showDialog(Activity activity, String hintStr, CommentCallback commentCallback) {
        new ExtendsDialog(activity, R.layout.comment_layout) {
            @Override
            public void convert(DialogViewHolder holder) {
                View convertView = holder.getConvertView();
                EditText et_comment = convertView.findViewById(R.id.comment_et);
                TextView tv_send_comment = convertView.findViewById(R.id.send_comment_tv);
                // An empty hint leaves the layout's own hint in place.
                if (!TextUtils.isEmpty(hintStr)) {
                    et_comment.setHint(hintStr);
                }

                CommentDialogUtil.autoKeyboard(et_comment,activity);
                et_comment.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Only the button's look and focusability change here; its click listener
                        // stays active, so emptiness is checked again on click.
                        if (!TextUtils.isEmpty(s.toString())) {
                            tv_send_comment.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.blue_line));
                            tv_send_comment.setTextColor(UIUtils.getColor(R.color.colorAccent));
                            tv_send_comment.setFocusable(true);
                        } else {
                            tv_send_comment.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.gray_line));
                            tv_send_comment.setTextColor(UIUtils.getColor(R.color.gray));
                            tv_send_comment.setFocusable(false);
                        }
                    }
                });
                tv_send_comment.setOnClickListener(view -> {
                    String str_et_comment = et_comment.getText().toString().trim();
                    // The trimmed text is checked, so input of only spaces is rejected with a
                    // toast even though the button looked active.
                    if (!TextUtils.isEmpty(str_et_comment)) {
                        // The dialog is dismissed before the callback runs, so it is already gone
                        // when the caller acts on the text.
                        dismiss();
                        if (commentCallback != null) {
                            commentCallback.callback(str_et_comment);
                        }
                    } else {
                        UIUtils.showToast("内容不能为空");
                    }
                });

            }
        }.fullWidth().fromBottom().showDialog();

    }
    private static void autoKeyboard(EditText mEtSearch, Activity activity) {
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
        // The 200 ms delay gives the dialog time to attach the field before showSoftInput; the
        // TimerTask runs on the Timer's own background thread, not the UI thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(mEtSearch,0);
            }
        }, 200);
    }

    /**
     * Receives the trimmed, non-empty comment text after the dialog has been dismissed.
     */
    public interface CommentCallback {
        void callback(String str_et_comment);
    }

}
