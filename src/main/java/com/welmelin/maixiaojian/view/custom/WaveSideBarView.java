/*
 * Draws 27 labels in rows of equal height near the right edge. While a finger is down, labels
 * within three rows of it are pushed left along a cosine curve, by up to mWaveWidth. onTouchEvent
 * stores the touch y and the chosen index that onDraw reads. It tells the listener only when the
 * index changes. On release or cancel it clears both, so the bar goes flat with no highlight.
 */
package com.welmelin.maixiaojian.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排字母索引栏: 手指按住滑动时, 手指附近的字母向左鼓出(波浪), 并回调当前字母
 */
public class WaveSideBarView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mWaveWidth;
    private OnTouchLetterChangeListener mListener;
    /**
     * -1 means no letter is highlighted.
     */
    private int mChoose = -1;
    /**
     * -1 means no finger is down; onDraw draws the wave only for values of 0 or more.
     */
    private float mTouchY = -1;

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mPaint.setTextSize(11 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mWaveWidth = 30 * density;
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Baseline is the row centre plus a third of the text size, which roughly centres the
            // glyph in its row.
            float y = itemHeight * i + itemHeight / 2 + mPaint.getTextSize() / 3;
            float shift = 0;
            if (mTouchY >= 0) {
                // 离手指越近鼓出越多, 3个字母以外不动
                float distance = Math.abs(itemHeight * i + itemHeight / 2 - mTouchY) / (itemHeight * 3);
                if (distance < 1) {
                    // cos(0) gives the full width right at the finger. At distance 0.5 (1.5 rows
                    // away) the shift is half. Near 1 it falls to 0, so the wave joins the flat
                    // rows smoothly.
                    shift = mWaveWidth * (float) (Math.cos(distance * Math.PI) + 1) / 2;
                }
            }
            mPaint.setColor(i == mChoose ? Color.parseColor("#FFD633") : Color.parseColor("#666666"));
            mPaint.setFakeBoldText(i == mChoose);
            // x is the text centre, because of Align.CENTER, one text size in from the right
            // padding, minus the wave shift.
            canvas.drawText(LETTERS[i], getWidth() - getPaddingRight() - mPaint.getTextSize() - shift, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mTouchY = event.getY();
                // Example: height 540 and y 100 give 100/540*27 = 5, the letter F. The clamp
                // covers a drag above the top or past the bottom.
                int index = (int) (mTouchY / getHeight() * LETTERS.length);
                index = Math.max(0, Math.min(index, LETTERS.length - 1));
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChange(LETTERS[index]);
                    }
                }
                invalidate();
                // Returning true on DOWN keeps the following move and up events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchY = -1;
                mChoose = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }
}
