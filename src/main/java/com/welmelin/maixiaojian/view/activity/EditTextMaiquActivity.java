/*
 * Edits one text block: the content plus bold, italic, underline, alignment, size and colour. The
 * style choices are held in fields and turned into a CSS-like string by buildStyle. On start-up,
 * readStyle reads any passed EContent back into the fields. Every toggle changes a field and calls
 * refresh, which restyles the edit box and marks the chosen buttons. complete returns the text,
 * the style string and the block's position to the caller as the activity result.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.EContent;
import com.welmelin.maixiaojian.mode.util.mxj_util.EchoStyleUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

/**
 * 麦趣文字块编辑: 加粗/斜体/下划线、对齐、字号、颜色, 样式存为EchoStyleUtil能读的css串
 */
public class EditTextMaiquActivity extends BaseActivity {

    /**
     * Palette offered as swatches; readStyle only recognises colours from this list.
     */
    private static final String[] COLORS = {"#272636", "#a9b7b7", "#33475f", "#ecf0f1", "#56abe4", "#11cd6e", "#f4c600", "#9d55b8", "#eb4f38"};
    /**
     * Background for selected style buttons; unselected buttons are transparent.
     */
    private static final int SELECTED_BG = 0xffdddddd;

    private EditText mContentEt;
    private TextView mBoldTv, mItalicTv, mUnderlineTv, mLeftTv, mCenterTv, mRightTv, mSmallTv, mNormalTv, mBigTv;
    private LinearLayout mColorLl;
    /**
     * Index of the edited block, -1 when the caller passed none; it is returned unchanged so the
     * caller knows which block the result belongs to.
     */
    private int mPosition;
    private boolean mBold, mItalic, mUnderline;
    private String mAlign = "left";
    private int mSize = 16;
    private String mColor = COLORS[0];

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_text_maiqu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("编辑文字");
        TextView rightTv = (TextView) findViewById(R.id.toolbar_right_text);
        rightTv.setText("完成");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(v -> complete());
        mContentEt = (EditText) findViewById(R.id.content_et);
        mBoldTv = (TextView) findViewById(R.id.bold_tv);
        mItalicTv = (TextView) findViewById(R.id.italic_tv);
        mUnderlineTv = (TextView) findViewById(R.id.underline_tv);
        // The underline button's own label is drawn underlined.
        mUnderlineTv.setPaintFlags(mUnderlineTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mLeftTv = (TextView) findViewById(R.id.align_left_tv);
        mCenterTv = (TextView) findViewById(R.id.align_center_tv);
        mRightTv = (TextView) findViewById(R.id.align_right_tv);
        mSmallTv = (TextView) findViewById(R.id.size_small_tv);
        mNormalTv = (TextView) findViewById(R.id.size_normal_tv);
        mBigTv = (TextView) findViewById(R.id.size_big_tv);
        mColorLl = (LinearLayout) findViewById(R.id.color_ll);
        int side = UIUtils.dip2Px(26);
        for (String color : COLORS) {
            View swatch = new View(this);
            swatch.setBackgroundColor(Color.parseColor(color));
            // The tag carries the colour string so the click handler and refresh can read it back
            // from the view.
            swatch.setTag(color);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(side, side);
            params.leftMargin = UIUtils.dip2Px(6);
            mColorLl.addView(swatch, params);
            swatch.setOnClickListener(v -> {
                mColor = (String) v.getTag();
                refresh();
            });
        }

        Intent intent = getIntent();
        mPosition = intent.getIntExtra(FaMaiquActivity.CONTENT_TEXT_BEAN_POSTION, -1);
        EContent eContent = (EContent) intent.getSerializableExtra(FaMaiquActivity.CONTENT_TEXT_BEAN);
        if (eContent != null) {
            // A null style is read as empty, which leaves plain text, left alignment, 16px and the
            // first colour.
            readStyle(eContent.getStyle() == null ? "" : eContent.getStyle());
            if (eContent.getContent() != null) {
                mContentEt.setText(eContent.getContent());
                // Puts the cursor at the end of the restored text.
                mContentEt.setSelection(eContent.getContent().length());
            }
        }
        //视频麦趣的文字在视频上以纯文字显示, 不提供样式
        if (intent.getBooleanExtra(FaMaiquActivity.ASTRICT_TEXT, false)) {
            // Only the style row is hidden; buildStyle still runs, and the current style is saved
            // with the text.
            findViewById(R.id.style_ll).setVisibility(View.GONE);
        }
        mContentEt.requestFocus();
        refresh();
    }

    @Override
    protected void setListener() {
        mBoldTv.setOnClickListener(v -> {
            mBold = !mBold;
            refresh();
        });
        mItalicTv.setOnClickListener(v -> {
            mItalic = !mItalic;
            refresh();
        });
        mUnderlineTv.setOnClickListener(v -> {
            mUnderline = !mUnderline;
            refresh();
        });
        mLeftTv.setOnClickListener(v -> setAlign("left"));
        mCenterTv.setOnClickListener(v -> setAlign("center"));
        mRightTv.setOnClickListener(v -> setAlign("right"));
        mSmallTv.setOnClickListener(v -> setSize(14));
        mNormalTv.setOnClickListener(v -> setSize(16));
        mBigTv.setOnClickListener(v -> setSize(18));
    }

    private void setAlign(String align) {
        mAlign = align;
        refresh();
    }

    private void setSize(int size) {
        mSize = size;
        refresh();
    }

    /**
     * Looks for the exact fragments buildStyle writes, so other spellings such as "font-size:
     * 18px;" fall back to the defaults. A colour outside COLORS keeps the current colour.
     */
    private void readStyle(String style) {
        mBold = style.contains("font-weight:bold;");
        mItalic = style.contains("font-style:italic;");
        mUnderline = style.contains("text-decoration:underline;");
        mAlign = style.contains("text-align:center;") ? "center" : style.contains("text-align:right;") ? "right" : "left";
        mSize = style.contains("font-size:18px;") ? 18 : style.contains("font-size:14px;") ? 14 : 16;
        for (String color : COLORS) {
            if (style.contains("color:" + color + ";")) {
                mColor = color;
            }
        }
    }

    /**
     * Bold, italic and underline are written only when on, while alignment, size and colour are
     * always written. Example: bold, centred, 18 and #56abe4 give
     * "font-weight:bold;text-align:center;font-size:18px;color:#56abe4;".
     */
    String buildStyle() {
        StringBuilder style = new StringBuilder();
        if (mBold) {
            style.append("font-weight:bold;");
        }
        if (mItalic) {
            style.append("font-style:italic;");
        }
        if (mUnderline) {
            style.append("text-decoration:underline;");
        }
        style.append("text-align:").append(mAlign).append(";");
        style.append("font-size:").append(mSize).append("px;");
        style.append("color:").append(mColor).append(";");
        return style.toString();
    }

    //按当前样式刷新输入框和各个按钮的选中状态
    private void refresh() {
        // The edit box goes back to a plain typeface with no underline before the current style
        // string is applied to it.
        mContentEt.setTypeface(Typeface.DEFAULT);
        mContentEt.setPaintFlags(mContentEt.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        EchoStyleUtil.setStyle(mContentEt, buildStyle());
        mark(mBoldTv, mBold);
        mark(mItalicTv, mItalic);
        mark(mUnderlineTv, mUnderline);
        mark(mLeftTv, "left".equals(mAlign));
        mark(mCenterTv, "center".equals(mAlign));
        mark(mRightTv, "right".equals(mAlign));
        mark(mSmallTv, mSize == 14);
        mark(mNormalTv, mSize == 16);
        mark(mBigTv, mSize == 18);
        for (int i = 0; i < mColorLl.getChildCount(); i++) {
            View swatch = mColorLl.getChildAt(i);
            boolean selected = mColor.equals(swatch.getTag());
            swatch.setSelected(selected);
            // Unselected swatches shrink to 70%, so the chosen colour is the only one at full
            // size.
            swatch.setScaleX(selected ? 1f : 0.7f);
            swatch.setScaleY(selected ? 1f : 0.7f);
        }
    }

    private void mark(TextView view, boolean selected) {
        view.setSelected(selected);
        view.setBackgroundColor(selected ? SELECTED_BG : Color.TRANSPARENT);
    }

    private void complete() {
        String text = mContentEt.getText().toString();
        // Text of only whitespace counts as empty and keeps the screen open; other text is
        // returned untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            showShortToast(getString(R.string.input_content_not_empty));
            return;
        }
        EContent eContent = new EContent();
        eContent.setContent(text);
        eContent.setStyle(buildStyle());
        Intent data = new Intent();
        data.putExtra(FaMaiquActivity.CONTENT_TEXT_BEAN, eContent);
        data.putExtra(FaMaiquActivity.CONTENT_TEXT_BEAN_POSTION, mPosition);
        setResult(RESULT_OK, data);
        closeKeyboard();
        finish();
    }
}
