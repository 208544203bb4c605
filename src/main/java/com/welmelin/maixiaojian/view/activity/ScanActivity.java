/*
 * Scans a QR code with ZXingView and returns the decoded text to the caller. The camera starts and
 * recognition begins in onStart, and the camera stops in onStop. The first successful decode
 * vibrates, logs the text and finishes with RESULT_OK, putting the text under RESULT_STRING.
 */
package com.welmelin.maixiaojian.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;

/**
 * 扫描二维码界面
 */
public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {
    /**
     * Bundle key under which callers read the decoded text from the result intent.
     */
    public static final String RESULT_STRING = "result_string";
    private ZXingView mZxingview;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A non-empty add_friend_action extra changes only the title; scanning and the returned
        // result are the same in both modes.
        String add_friend_action = getIntent().getStringExtra("add_friend_action");
        if (TextUtils.isEmpty(add_friend_action)) {
            setToolBarTitle("扫描核销码");
        } else {
            setToolBarTitle("添加好友");
        }

        mZxingview = (ZXingView) findViewById(R.id.zxingview);
        mZxingview.setDelegate(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger.i("result:" + result);
        vibrate();//震动提示
        mZxingview.startSpot();//继续识别
        //将结果放到结果集中
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_STRING, result);
        i.putExtras(bundle);
        // Only this path sets a result; leaving the screen any other way gives the caller
        // RESULT_CANCELED with no data.
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Camera errors are only logged and no result is set.
        Logger.e("打开相机出错");
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZxingview.startCamera();//打开后置摄像头开始预览,但是并未开始识别
        mZxingview.startSpotAndShowRect();//显示扫描框并开始识别
    }

    @Override
    protected void onStop() {
        mZxingview.stopCamera();//关闭后置摄像头,
        super.onStop();
    }

    /**
     * 震动提示
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms, since the single-argument vibrate takes milliseconds.
        vibrator.vibrate(200);
    }
}
