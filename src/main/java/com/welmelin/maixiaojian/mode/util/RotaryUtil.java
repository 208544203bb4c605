/*
 * Runs a prize wheel inside a full-width dialog. Tapping the centre image sends an upload request
 * through UploadTaskUtil. When the response is ok, addData turns it into a stop position, and
 * Mehandler steps a highlight around eight images until it lands there. The handler ticks advance
 * the static count and handlerCount against mExecuteCount, and getPeriod slows the last seven
 * steps. The Callback hears click on the tap, then success or error for the request, then
 * executeComplete with the dialog and the response once the spin ends. A response that is not ok
 * only shows its message as a toast.
 */
package com.welmelin.maixiaojian.mode.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.bean.UploadTaskBean;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.view.activity.TaskRecordActivity;
import com.welmelin.maixiaojian.view.activity.YaoQingInfoActivity;

import java.util.ArrayList;

public class RotaryUtil
{
    private static final int ZHUANPAN_WHAT = 106;
    /**
     * These are static, so every instance shares them. count is the index of the highlighted cell
     * in mImageViews and handlerCount is the number of ticks run; both are reset to 0 before each
     * spin.
     */
    static int count, handlerCount;
    private final Context mContext1;
    private final ExtendsDialog mExtendsDialog;
    private ArrayList<ImageView> mImageViews;
    private LinearLayout mRootLl;
    /**
     * Total ticks for one spin: the 1-based stop position from addData plus 32, which is four full
     * laps of the eight cells.
     */
    int mExecuteCount;
    final Callback mCallback1;
    UploadTaskBean mUploadTaskBean;
    private View mImg5;

    public RotaryUtil(Context context, Callback callback)
    {
        mContext1 = context;
        mCallback1 = callback;

        // The view wiring happens in convert, which hands this dialog to zhuanpan so the two text
        // links can dismiss it.
        mExtendsDialog = new ExtendsDialog(context, R.layout.zhuanpan_layout) {
            @Override
            public void convert(DialogViewHolder holder)
            {
                zhuanpan(holder, this);
            }
        }.fullWidth();
    }

    public void show()
    {
        if (mExtendsDialog != null) {
            mExtendsDialog.showDialog(true);
        }
    }

    private void zhuanpan(DialogViewHolder holder, final ExtendsDialog dialog)
    {
        mImageViews = new ArrayList<>();
        ImageView img1 = holder.getView(R.id.img1);
        ImageView img2 = holder.getView(R.id.img2);
        ImageView img3 = holder.getView(R.id.img3);
        ImageView img4 = holder.getView(R.id.img4);
        ImageView img6 = holder.getView(R.id.img6);
        ImageView img7 = holder.getView(R.id.img7);
        ImageView img8 = holder.getView(R.id.img8);
        ImageView img9 = holder.getView(R.id.img9);
        mRootLl = holder.getView(R.id.root_ll);
        // Ring order the highlight walks, index 0 to 7: img1, img2, img3, img6, img9, img8, img7,
        // img4. img5 is left out because it starts the spin.
        mImageViews.add(img1);
        mImageViews.add(img2);
        mImageViews.add(img3);
        mImageViews.add(img6);
        mImageViews.add(img9);
        mImageViews.add(img8);
        mImageViews.add(img7);
        mImageViews.add(img4);

        holder.getView(R.id.task_recordTv).setOnClickListener(v ->
        {
            dialog.dismiss();
            mContext1.startActivity(new Intent(mContext1, TaskRecordActivity.class));
        });

        holder.getView(R.id.recordTv).setOnClickListener(v ->
        {
            dialog.dismiss();
            Intent intent = new Intent(mContext1, YaoQingInfoActivity.class);
            intent.putExtra("isSurprise", true);
            mContext1.startActivity(intent);
        });

        // The no-arg Handler constructor binds it to the looper of the thread running convert. A
        // new handler is made each time convert runs.
        Mehandler mehandler = new Mehandler();
        mImg5 = holder.getView(R.id.img5);
        mImg5.setOnClickListener(v ->
        {

            if (mCallback1 != null) {
                mCallback1.click();
            }
            // Blocks further taps so this dialog starts only one request and spin; nothing in this
            // class makes it clickable again.
            mImg5.setClickable(false);
            //点击请求接口
            UploadTaskUtil.upload("x", 0, "", new UploadTaskUtil.UploadTaskCallback() {
                @Override
                public void onSuccess(UploadTaskBean bean)
                {
                    if (mCallback1 != null) {
                        mCallback1.success();
                    }
                    if (bean.isIsOk()) {
                        int i = addData(bean.isUnit(), bean.getMoney());
                        Logger.e(i + "___i____");
                        // Example: addData returns 3, so 35 ticks run. Tick k highlights index k
                        // mod 8, and the last highlighting tick, 34, lands on index 2, img3, the
                        // third cell in the ring.
                        mExecuteCount = i + 16 * 2;
                        count = 0;
                        handlerCount = 0;
                        mUploadTaskBean = bean;
                        // The first highlight comes 100 ms after the response.
                        mehandler.sendEmptyMessageDelayed(ZHUANPAN_WHAT, 100);
                    } else {
                        UIUtils.showToast(bean.getMsg());
                    }
                }

                @Override
                public void onError()
                {
                    if (mCallback1 != null) {
                        mCallback1.error();
                    }
                }
            });
        });
    }

    @SuppressLint("HandlerLeak")
    class Mehandler extends Handler
    {

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == ZHUANPAN_WHAT) {
                // Wraps the index after the eighth cell, so count always equals handlerCount mod 8
                // when used.
                if (count > 7) {
                    count = 0;
                }

                // Each tick before the last highlights one cell and schedules the next. The tick
                // where handlerCount equals mExecuteCount only reports completion, so the cell
                // left showing is the one from the tick before.
                if (handlerCount < mExecuteCount) {
                    setSelect();
                    sendEmptyMessageDelayed(ZHUANPAN_WHAT, getPeriod());
                } else {
                    //跑完流程 ,定在哪里 就执行什么业务逻辑
                    removeMessages(ZHUANPAN_WHAT);
                    if (mCallback1 != null) {
                        mCallback1.executeComplete(mExtendsDialog, mUploadTaskBean);
                    }
                }
                // Both counters advance after either branch, so getPeriod above sees the current
                // tick's handlerCount.
                count++;
                handlerCount++;
            }

        }
    }

    private void setSelect()
    {
        // Only the cell at count gets drawing enabled and the selected image, and every other cell
        // is set not to draw. The root background alternates between two drawables on even and odd
        // indices.
        for (int i = 0; i < mImageViews.size(); i++) {
            if (i == count) {
                mImageViews.get(i).setWillNotDraw(false);
                mImageViews.get(count).setImageResource(R.drawable.zhuanpan_item_sel);

                if (i % 2 == 0) {
                    mRootLl.setBackground(UIUtils.getDrawable(R.drawable.zhuanpan_bg_1));
                } else {
                    mRootLl.setBackground(UIUtils.getDrawable(R.drawable.zhuanpan_bg_2));
                }
            } else {
                mImageViews.get(i).setWillNotDraw(true);
            }
        }
    }


    //越接近结束间隔越长，转盘逐渐减速
    private int getPeriod()
    {
        // The returned value is the wait before the next tick. Ticks up to mExecuteCount - 8 wait
        // 100 ms, then the last seven waits rise from 200 to 800 ms. The 800 ms wait comes just
        // before the completion tick.
        if (handlerCount == mExecuteCount - 1) {
            return 800;
        } else if (handlerCount == mExecuteCount - 2) {
            return 700;
        } else if (handlerCount == mExecuteCount - 3) {
            return 600;
        } else if (handlerCount == mExecuteCount - 4) {
            return 500;
        } else if (handlerCount == mExecuteCount - 5) {
            return 400;
        } else if (handlerCount == mExecuteCount - 6) {
            return 300;
        } else if (handlerCount == mExecuteCount - 7) {
            return 200;
        } else {
            return 100;
        }
    }

    /**
     * Maps the response to a stop position from 1 to 8. With isUnit true, money 2, 4 and 6 give 3,
     * 1 and 6, and anything else gives 8. With isUnit false, 200, 400 and 600 give 2, 5 and 7, and
     * anything else gives 4. Each of the eight positions comes from exactly one case.
     */
    final int addData(boolean isUnit, int money)
    {
        if (isUnit) {
            if (money == 2) {
                return 3;
            } else if (money == 4) {
                return 1;
            } else if (money == 6) {
                return 6;
            }

            return 8;
        } else {
            if (money == 200) {
                return 2;
            } else if (money == 400) {
                return 5;
            } else if (money == 600) {
                return 7;
            }

            return 4;
        }
    }


    /**
     * Calls arrive in this order: click, then success or error, then executeComplete, which comes
     * only after a spin started by an ok response.
     */
    public interface Callback
    {
        void success();

        void error();

        void executeComplete(ExtendsDialog dialog, UploadTaskBean uploadTaskBean);

        void click();
    }

}
