/*
 * Loads a page inside an AgentWeb view placed in the bound container. The URL is the "shanghu_url"
 * extra with the saved login token appended. A custom chrome client copies each page title into
 * the toolbar and turns the page's file-chooser requests into an image picker. onActivityResult
 * uses the request code to pick which stored callback receives the result. Both the toolbar back
 * icon and the hardware back key step back through web history before closing the screen.
 */
package com.welmelin.maixiaojian.view.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.just.agentweb.AgentWeb;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.WebFileUtils;

import java.io.File;

public class ShanghuWebViewActivity extends BaseActivity {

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
    @Bind(R.id.line)
    LinearLayout mLine;

    /**
     * Taken from AgentWeb in initView; the back handlers dereference it, so they must not run
     * before initView.
     */
    private WebView mWebView;
    private AgentWeb mAgentWeb;
    /**
     * Starts empty; afterChosePic keeps the part before its first dot and swaps in the picked
     * file's extension before compressing to it.
     */
    String compressPath = "";

    /**
     * The callbacks waiting for a picked file: one for the old-style chooser and one for
     * onShowFileChooser. Each is set when a request starts and nulled once it has been answered.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * These request codes tell onActivityResult which of the two callbacks to answer.
     */
    static final int RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP = 10;
    static final int RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP = 11;


    @Override
    protected void setListener() {
        // Goes back one page while history exists, and only finishes once the first page is
        // reached.
        mBackIv.setOnClickListener(v->{
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The token is concatenated as-is, so the caller's URL must already end where the token
        // belongs.
        String shanghuUrl =  getIntent().getStringExtra("shanghu_url");
        String token = SpUtil.getString("mxj_login_token");

        // The -1 values are MATCH_PARENT, so the web view fills the container in both directions.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(mLine,new LinearLayout.LayoutParams(-1,-1))//传入AgentWeb 的父控件 。
                .closeIndicator()
                .createAgentWeb()
                .ready()
                .go(shanghuUrl+token);

        // Replacing the chrome client sends page titles and file-chooser requests to this
        // activity.
        mWebView = mAgentWeb.getWebCreator().getWebView();
        mWebView.setWebChromeClient(new MyWebChromeClient());
    }

    class MyWebChromeClient extends WebChromeClient{

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            setToolBarTitle(title);
        }

        /**
         * Returning true commits to answering uploadMsg later in onActivityResult; a new request
         * overwrites any pending callback.
         */
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            mUploadCallbackAboveL = uploadMsg;
            selectImage(RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP);
            return true;
        }

        /**
         * The old-style variants all funnel into the two-argument form, and acceptType and capture
         * are ignored.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            // A request that arrives while one is still pending is dropped, so the first callback
            // gets the answer.
            if (mUploadMessage != null) {
                return;
            }
            mUploadMessage = uploadMsg;
            selectImage(RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }
    }



    private void selectImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, requestCode);
    }


    /**
     * Both branches null their callback after delivering, so the next chooser request is accepted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri[] results = null;
        Uri result_uri = null;
        switch (requestCode) {
            case RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP:
                // The old-style path ignores resultCode; a cancelled pick with no data yields null
                // through afterChosePic.
                result_uri = afterChosePic(data);
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(result_uri);
                    mUploadMessage = null;
                }
                break;
            case RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP:
                // A cancelled pick or missing data gives a one-element array holding null, and the
                // callback then receives null instead of that array.
                results = new Uri[] {
                        (data == null || resultCode != Activity.RESULT_OK ? null : data.getData())
                };
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(results[0] != null ? results : null);
                    mUploadCallbackAboveL = null;
                }
                break;
            default:
                break;
        }
    }
    /**
     * Resolves the picked URI to a file path, compresses that file, and returns a file URI to the
     * copy. It returns null when data is missing, the path cannot be resolved, or compression
     * throws.
     */
    private Uri afterChosePic(Intent data) {
        if(null == data) return null;
        String result_path = getRealFilePath(data.getData());
        if(null == result_path) return null;
        String suffix = null;
        // The last dot-separated segment is treated as the extension, so "a.b.jpg" gives "jpg".
        String[] sg = result_path.split("\\.");
        if(null != sg){
            suffix = sg[sg.length - 1];
        }
        if(null != suffix){
            // Starting from "", a picked "x.png" sets compressPath to ".png".
            compressPath =  compressPath.split("\\.")[0] + "." + suffix;
        }
        File compressedFile = null;
        try {
            compressedFile = WebFileUtils.compressFile(result_path, compressPath);
        }catch (Exception e){
            return null;
        }

        return Uri.fromFile(compressedFile);
    }

    /**
     * File URIs and URIs without a scheme yield their path directly. Content URIs are queried for
     * the media DATA column, and any other scheme returns null. The cursor is closed whether or
     * not a row was found.
     */
    public String getRealFilePath(Uri uri) {
        if ( null == uri ) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            Cursor cursor = getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndexOrThrow( MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * The web view is destroyed first, then AgentWeb clears its cache and tears itself down; each
     * step is guarded because initView may not have run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mWebView != null){
            mWebView.destroy();
        }
        if(mAgentWeb != null){
            mAgentWeb.clearWebCache();
            mAgentWeb.destroy();
        }
    }

    /**
     * The back key behaves like the toolbar back icon; with no web history, the default handling
     * closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The layout must contain all nine ids the view binder requires, including the web view
     * container.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hehuoren_web_view;
    }
}
