/*
 * Rebuilds the whole text after every edit: spaces are removed and a space goes before every
 * fourth character. The cursor is then placed after the same count of non-space characters as
 * before.
 */
package com.welmelin.maixiaojian.view.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 输入时每4个字符自动插入一个空格的输入框(如核销码 1234 5678 9012)
 */
public class SpaceEditText extends AppCompatEditText {

    private boolean mFormatting;

    public SpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mFormatting) {
                    return;
                }
                String text = s.toString();
                // 光标前的非空格字符数, 用于格式化后恢复光标
                int cursor = getSelectionEnd();
                int before = 0;
                for (int i = 0; i < cursor && i < text.length(); i++) {
                    if (text.charAt(i) != ' ') {
                        before++;
                    }
                }
                String raw = text.replace(" ", "");
                StringBuilder sb = new StringBuilder();
                int selection = 0;
                for (int i = 0; i < raw.length(); i++) {
                    // A space goes before indexes 4, 8 and so on, e.g. raw 123456789 becomes 1234
                    // 5678 9.
                    if (i > 0 && i % 4 == 0) {
                        sb.append(' ');
                    }
                    sb.append(raw.charAt(i));
                    // Records the length just after the last character that was before the cursor.
                    // Typing 12345 with the cursor at the end gives before 5, text 1234 5 and
                    // cursor 6.
                    if (i < before) {
                        selection = sb.length();
                    }
                }
                // Already formatted text such as 1234 5678 is left alone, so no edit is made and
                // the cursor stays put.
                if (!sb.toString().equals(text)) {
                    // Editable.replace calls this watcher again at once; the flag makes that
                    // nested call return.
                    mFormatting = true;
                    s.replace(0, s.length(), sb);
                    setSelection(Math.min(selection, s.length()));
                    mFormatting = false;
                }
            }
        });
    }
}
