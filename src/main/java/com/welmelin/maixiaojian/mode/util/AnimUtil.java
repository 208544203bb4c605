/*
 * Shows a dialog that flickers through random numbers before settling on a given final value, then
 * reveals a confirm view. The constructor fills mList with 30 random values plus num, and the
 * dialog's binding step schedules the first TimerHandler tick. Each tick shows mList[count],
 * advances count and reschedules itself with a delay from getPeriod until the last entry is shown.
 * mTextView and mOkView are captured during binding and shared with the handler, so ticks must not
 * start before binding.
 */
package com.welmelin.maixiaojian.mode.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AnimUtil {
    /**
     * Read once from preferences; 0 or -1 selects small values shown with 元, and anything else
     * scales the values by 100 and shows 麦豆.
     */
    final int type;

    private int count = 0;
    private List<Integer> mList = new ArrayList<>();
    private static final int TASK_TIMER = 122;
    TextView mTextView;
    View mOkView;
    TimerHandler mTimerHandler;

    public AnimUtil(int num, Context context, ClickCallback clickCallback) {
        Random random = new Random();
        this.type = SpUtil.getInt("activity_type");
        mTimerHandler = new TimerHandler();
        // random.nextInt(6) + 2 gives 2 to 7, so the filler values are 2–7 or, when scaled,
        // 200–700.
        for (int i = 0; i < 30; i++) {
            if (this.type == 0 || this.type == -1) {
                mList.add(random.nextInt(6) + 2);
            } else {
                mList.add((random.nextInt(6) + 2) * 100);
            }
        }
        // num goes last, so it is the value left on screen when the ticks stop.
        mList.add(num);

        new ExtendsDialog(context, R.layout.shiyishi_layout) {
            @Override
            public void convert(DialogViewHolder holder) {
                mTextView = (TextView) holder.getView(R.id.text);
                TextView yuanTv = (TextView) holder.getView(R.id.yuanTv);
                if (type == 0 || type == -1) {
                    yuanTv.setText("元");
                } else {
                    yuanTv.setText("麦豆");
                }

                holder.getView(R.id.closeIv).setOnClickListener(v -> dismiss());
                mOkView = holder.getView(R.id.okTv);
                holder.getView(R.id.okTv).setOnClickListener(v -> {
                    dismiss();
                    // Cancels any queued tick so it cannot touch the view after dismissal.
                    mTimerHandler.removeMessages(TASK_TIMER);
                    clickCallback.click();
                });
                // The first tick starts 200 ms after binding, once mTextView has been assigned.
                mTimerHandler.sendEmptyMessageDelayed(TASK_TIMER, 200);
            }
        }
                .fullWidth()
                .fromTopToMiddle()
                .showDialog(true);
    }


    /**
     * Gives the delay before the next tick, chosen from count before it is incremented. With 31
     * entries, counts 0–27 wait 100 ms, 28 waits 400 and 29 waits 700, so the animation slows down
     * before the final value.
     */
    private int getPeriod() {
        if (count == mList.size() - 3) {
            return 400;
        }
        if (count == mList.size() - 2) {
            return 700;
        }
        if (count == mList.size() - 1) {
            return 1000;
        }
        return 100;
    }


    @SuppressLint("HandlerLeak")
    class TimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TASK_TIMER:
                    mTextView.setText(mList.get(count) + "");
                    if (count == mList.size() - 1) {
                        mTimerHandler.removeMessages(TASK_TIMER);

                        if (mOkView != null) {
                            mOkView.setVisibility(View.VISIBLE);
                        }

                    } else {
                        mTimerHandler.sendEmptyMessageDelayed(TASK_TIMER, getPeriod());
                    }
                    // Incremented after display, so getPeriod above saw the index that was just
                    // shown.
                    count++;
                    break;
                default:
                    break;
            }

        }
    }


    public interface ClickCallback {

        void click();
    }

}
