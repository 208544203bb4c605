/*
 * Shows "recommend to a friend" share images in a swipeable pager and sends the page on screen to
 * QQ or WeChat. initView shows a loading state and asks QRCodeUtil for a QR code. The callback
 * supplies either a bitmap or a URL, and setAdapter passes it to ShareQrCodeUtil to build the
 * image list behind the pager. mBitmaps is the state both share methods rely on, and each returns
 * early until it is set. QQ share results come back through onActivityResult and reach
 * mShareListener via Tencent.handleResultData.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.tauth.Tencent;
import com.welmelin.maixiaojian.App;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.AlphaAndScalePageTransformer;
import com.welmelin.maixiaojian.mode.MyUiListener;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;
import com.welmelin.maixiaojian.mode.util.QRCodeUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ShareQrCodeUtil;
import com.welmelin.maixiaojian.mode.util.other_util.ImageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

/**
 * 分享二维码页面
 */
public class ShareQrCodeActivity extends BaseActivity {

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
    @Bind(R.id.share_iv)
    ImageView mShareIv;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Null until setAdapter runs. It is indexed by the pager's current item, so its order must
     * match the page order of MyPagerAdapter.
     */
    private List<Bitmap> mBitmaps;//二维码列表
    /**
     * Created in initView. The same instance goes to shareToQQ and to Tencent.handleResultData,
     * and onActivityResult skips result handling while it is still null.
     */
    private MyUiListener mShareListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_qr_code;
    }

    @Override
    protected void setListener() {
        // The bottom sheet offers three targets, and each dismisses the dialog before sharing.
        // WeChat type 1 sends to a chat; type 2 falls into shareToWeichat's timeline branch.
        mShareIv.setOnClickListener(v -> {//分享图片
            new ExtendsDialog(ShareQrCodeActivity.this, R.layout.share_more) {
                @Override
                public void convert(DialogViewHolder dialogViewHolder) {
                    View view = dialogViewHolder.getConvertView();
                    view.findViewById(R.id.qq_tv).setOnClickListener(v -> {
                        dismiss();
                        shareToQQ();
                    });
                    view.findViewById(R.id.weixin_tv).setOnClickListener(v -> {
                        dismiss();
                        shareToWeichat(1);
                    });
                    view.findViewById(R.id.weixin_friend_tv).setOnClickListener(v -> {
                        dismiss();
                        shareToWeichat(2);
                    });
                }
            }.fromBottom().fullWidth().showDialog();
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("推荐给好友");
        mToolbarRightIcon.setImageResource(R.drawable.black_point);
        mToolbarRightIcon.setVisibility(View.VISIBLE);
        // Opens a bottom menu with two entries. Both are made visible and given their text here,
        // since the layout is shared with other screens.
        mToolbarRightIcon.setOnClickListener(v -> {//右上角按钮点击事件
            new ExtendsDialog(mContext, R.layout.friend_item_menu) {
                @Override
                public void convert(DialogViewHolder dialogViewHolder) {
                    dialogViewHolder.getView(R.id.cancel_tv).setOnClickListener(v -> dismiss());
                    TextView item2Tv = dialogViewHolder.getView(R.id.item_2_tv);
                    TextView item1Tv = dialogViewHolder.getView(R.id.item_1_tv);
                    item1Tv.setVisibility(View.VISIBLE);
                    item1Tv.setText("推荐好友明细");
                    item2Tv.setVisibility(View.VISIBLE);
                    item2Tv.setText("我的推荐人");
                    item1Tv.setOnClickListener(v -> {
                        dismiss();
                        // Passes the extra "isSurprise" as false to the detail screen.
                        startActivity(YaoQingInfoActivity.class, "isSurprise", false);
                    });
                    item2Tv.setOnClickListener(v -> {
                        dismiss();
                        startActivity(YaoQingActivity.class);
                    });
                }
            }.fromBottom().fullWidth().showDialog();
        });
        mShareListener = new MyUiListener();
        // Each callback path below ends the loading state, either directly or through setAdapter.
        showLoading();
        QRCodeUtil.request(new QRCodeUtil.QrCodeCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                Logger.e((bitmap == null) + "");
                if (bitmap != null) {
                    // An empty URL goes with the bitmap, so ShareQrCodeUtil builds the pages from
                    // the bitmap.
                    setAdapter(bitmap, "");
                } else {
                    dismissLoading();
                    showShortToast("二维码生成失败,请稍后再试!");
                }
            }

            @Override
            public void onSuccess(String qrUrl) {
                // The URL path passes a null bitmap and lets ShareQrCodeUtil build the images from
                // the link.
                setAdapter(null, qrUrl);
            }

            @Override
            public void onError() {
                dismissLoading();
                showShortToast("网络异常,请稍后再试!");
            }
        });
    }

    /**
     * Called from both success callbacks. It replaces mBitmaps and installs a new adapter each
     * time, so the pager and the share methods always read the same list.
     */
    private void setAdapter(Bitmap qrCodeBitmap, String qrCodeUrl) {
        dismissLoading();
        mBitmaps = ShareQrCodeUtil.getShareBitmap(qrCodeBitmap, qrCodeUrl);
        mViewpager.setAdapter(new MyPagerAdapter(mBitmaps));
        // Keeps up to three pages on each side of the current one alive, so the transformer can
        // fade and scale the neighbours without them being rebuilt.
        mViewpager.setOffscreenPageLimit(3);
        // Leaves 40 pixels between pages.
        mViewpager.setPageMargin(40);
        mViewpager.setPageTransformer(true, new AlphaAndScalePageTransformer());
    }


    /**
     * Serves one ImageView per bitmap. The views are created in instantiateItem and removed in
     * destroyItem, and each ImageView object also serves as its own page key.
     */
    private class MyPagerAdapter extends PagerAdapter {
        List<Bitmap> mBitmaps;

        MyPagerAdapter(List<Bitmap> bitmaps) {
            mBitmaps = bitmaps;
        }

        @Override
        public int getCount() {
            return mBitmaps.size();
        }

        @Override
        @NonNull
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh ImageView is made for every page. Glide draws the bitmap into it with
            // 20-pixel rounded corners.
            ImageView view = new ImageView(mContext);
            Glide.with((Context) mContext)
                    .load(mBitmaps.get(position))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                    .into(view);
            container.addView(view);
            // Returning the view itself is what lets isViewFromObject match by identity.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added for this position.
            container.removeView((ImageView) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != mShareListener) {
            // Forwards the result of the QQ activity to the SDK, which calls back into
            // mShareListener.
            Tencent.handleResultData(data, mShareListener);
        }
    }

    //分享到微信
    final void shareToWeichat(int type) {
        if (mBitmaps == null) return;
        // Shares the page currently shown. If that list entry is null, nothing is sent.
        Bitmap bmp = mBitmaps.get(mViewpager.getCurrentItem());
        if (bmp != null) {
            WXImageObject imageObject = new WXImageObject(bmp);
            WXTextObject textObject = new WXTextObject();
            textObject.text = "";
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            msg.description = "";
            // Builds a 150×150 thumbnail for the message. Since it is already square,
            // bmpToByteArray encodes all of it as a JPEG at quality 80.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
            msg.thumbData = bmpToByteArray(thumbBmp, false);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id is "img" followed by the current time in milliseconds.
            req.transaction = buildTransaction("img");
            req.message = msg;
            // Type 1 sends to a single chat; any other value, such as 2, posts to the timeline.
            if (type == 1) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            // Sends through the app-wide WeChat API object held by App.
            App.getmIwxapi().sendReq(req);
        }
    }

    //分享到QQ
    final void shareToQQ() {
        if (mBitmaps == null) return;
        int currentItem = mViewpager.getCurrentItem();
        Bitmap bmp = mBitmaps.get(currentItem);
        Bundle params = new Bundle();
        // Writes the current page to a PNG named after its index, so page 2 becomes
        // "share_img_2.png". QQ is given that file's absolute path as an image-type share.
        File file = ImageUtil.saveBitmapFile(bmp, "share_img_" + currentItem + ".png");
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, file.getAbsolutePath());
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        App.getmTencent().shareToQQ(this, params, mShareListener);
    }

    public static String buildTransaction(final String type) {
        // With a null type the id is the bare millisecond count; otherwise the type is prefixed,
        // e.g. "img" plus the millis.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Encodes a top-left square of the bitmap as a JPEG at quality 80. The side of the square is
     * the shorter edge, drawn into an RGB_565 copy. When needRecycle is true, the source is
     * recycled only after it has been drawn. The temporary copy is always recycled.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        int i;
        int j;
        // Takes the shorter side. For example, 200 wide by 300 high gives a 200×200 square taken
        // from the top-left corner.
        if (bmp.getHeight() > bmp.getWidth()) {
            i = bmp.getWidth();
            j = bmp.getWidth();
        } else {
            i = bmp.getHeight();
            j = bmp.getHeight();
        }

        Bitmap localBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.RGB_565);
        Canvas localCanvas = new Canvas(localBitmap);

        while (true) {
            localCanvas.drawBitmap(bmp, new Rect(0, 0, i, j), new Rect(0, 0, i, j), null);
            if (needRecycle) bmp.recycle();
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 80, localByteArrayOutputStream);
            localBitmap.recycle();
            byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
            try {
                localByteArrayOutputStream.close();
                return arrayOfByte;
            } catch (Exception e) {
                // If closing the stream throws, the loop runs again with the source height as both
                // sides of the square.
                i = bmp.getHeight();
                j = bmp.getHeight();
            }
        }

    }

    /**
     * Scales the whole bitmap to 80×80 without keeping its aspect ratio and returns it as a JPEG
     * at quality 100. For example, 400×200 gives scale factors of 0.2 and 0.4. needRecycle
     * recycles the scaled copy, not the input.
     */
    public static byte[] createBitmapThumbnail(Bitmap bitMapdata, boolean needRecycle) {
        int width = bitMapdata.getWidth();
        int height = bitMapdata.getHeight();
        int THUMB_SIZE = 80;
        float scaleX = THUMB_SIZE / (float) width;
        float scaleY = THUMB_SIZE / (float) height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        Bitmap thumpBitmap = Bitmap.createBitmap(bitMapdata, 0, 0, width, height, matrix, true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        thumpBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (needRecycle)
            thumpBitmap.recycle();
        return baos.toByteArray();
    }
}
