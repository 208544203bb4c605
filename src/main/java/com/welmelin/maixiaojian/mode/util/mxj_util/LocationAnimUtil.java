/*
 * Pulses a view by scaling it up to 1.2 and then down to 0.8, 400 ms each, and repeats while a
 * Handler is present. start() creates the handler and runs one pulse. When the shrink ends, the
 * pulse posts START to the handler, which runs the next pulse. pause() drops the handler, so the
 * loop stops at the end of the current pulse and the view returns to scale 1.0.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class LocationAnimUtil {

    private View mView;

    private static final int START = 123;

    /**
     * Non-null only between start() and pause(); it acts as the flag that keeps the loop running.
     */
    private UtilHandler mUtilHandler;

    public LocationAnimUtil(View view) {
        this.mView = view;
    }

    /**
     * 放大缩小动画
     */
    public void anim(){
        mView
                .animate()
                .scaleX(1.2F)
                .scaleY(1.2F)
                .setDuration(400)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Sets the end scale explicitly before the shrink, so the shrink starts
                        // from exactly 1.2.
                        mView.setScaleX(1.2f);
                        mView.setScaleY(1.2f);
                        mView
                                .animate()
                                .scaleX(0.8F)
                                .scaleY(0.8F)
                                .setDuration(400)
                                .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        // Read only at the end of each pulse, so pause() takes
                                        // effect then, up to 800 ms after the call.
                                        if (mUtilHandler != null) {
                                            mUtilHandler.sendEmptyMessage(START);
                                        }else{
                                            mView.setScaleX(1.0f);
                                            mView.setScaleY(1.0f);
                                        }
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                })
                                .start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .start();
    }

    public void pause(){
        mUtilHandler = null;
    }

    public void start(){
        // new Handler() binds to the Looper of the calling thread, so start() must run on a thread
        // that has one, such as the main thread.
        mUtilHandler = new UtilHandler();
        anim();
    }

    @SuppressLint("HandlerLeak")
    class UtilHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages other than START are ignored.
            if (msg.what == START){
                anim();
            }
        }
    }

}
