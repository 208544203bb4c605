/*
 * Runs a share screen that shows a reward amount, a caption with a picture to copy or save, and a
 * composed share image holding a QR code. initView reads the intent extras, shows the loading view
 * and starts a chain: the image-text config request, selection of the entries matching the
 * frequency extra, the QR code request, and finally composition of the share image, which reveals
 * the content. Tapping either picture writes it to external storage and registers it with the
 * media store. The next button opens an upload screen, and a successful result from it closes this
 * one.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.ImgTextBean;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;
import com.welmelin.maixiaojian.mode.util.ImgConfigTool;
import com.welmelin.maixiaojian.mode.util.QRCodeUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ShareQrCodeUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;

public class ShareExplainActivity extends BaseActivity {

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
    @Bind(R.id.moneyTv)
    TextView mMoneyTv;
    @Bind(R.id.yuanTv)
    TextView mYuanTv;
    @Bind(R.id.text_1)
    TextView mText1;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.copy_text)
    TextView mCopyText;
    @Bind(R.id.img_1)
    ImageView mImg1;
    @Bind(R.id.img_2)
    ImageView mImg2;
    @Bind(R.id.nextTv)
    TextView mNextTv;
    @Bind(R.id.ll_loading)
    LinearLayout mLlLoading;
    @Bind(R.id.container_sv)
    ScrollView mContainerSv;


    private Random mRandom;
    /**
     * Background drawables for the share image. setData(Bitmap, String) picks one with nextInt(5),
     * so that bound must match this array's length if entries are added or removed.
     */
    Integer[] mIntegers = {R.drawable.share_img_1, R.drawable.share_img_2, R.drawable.share_img_3, R.drawable.share_img_4, R.drawable.share_img_5};
    /**
     * Frequency extra: 1 selects config entries with getTwice() == 0, and 2 selects those with
     * getTwice() == 1. Any other value, including the default -1, selects none.
     */
    private int mFrequency;
    /**
     * Picture loaded by Glide for the caption entry. It stays null until loading finishes, and a
     * tap on mImg1 while it is null saves nothing.
     */
    private Bitmap mSrcBitmap;
    /**
     * Composed share image with the QR code, saved when mImg2 is tapped.
     */
    private Bitmap mBitmap;

    @Override
    protected void setListener() {
        setToolBarTitle("分享朋友圈");
        mToolbarRightText.setText("记录");
        mToolbarRightText.setVisibility(View.VISIBLE);

        // The dialog is built anew on each tap. Each of its two items dismisses it before starting
        // its activity, and the second passes the extra isSurprise = true.
        mToolbarRightText.setOnClickListener(view ->
                new ExtendsDialog(mContext, R.layout.friend_item_menu) {
                    @Override
                    public void convert(DialogViewHolder holder) {
                        holder.getView(R.id.cancel_tv).setOnClickListener(v -> dismiss());
                        TextView textView = (TextView) holder.getView(R.id.item_2_tv);
                        TextView textView_1 = (TextView) holder.getView(R.id.item_1_tv);
                        textView_1.setVisibility(View.VISIBLE);
                        textView_1.setText("任务记录");
                        textView.setVisibility(View.VISIBLE);
                        textView.setText("推广记录");
                        textView_1.setOnClickListener(view -> {
                            dismiss();
                            ShareExplainActivity.this.startActivity(TaskRecordActivity.class);
                        });
                        textView.setOnClickListener(view -> {
                            dismiss();
                            ShareExplainActivity.this.startActivity(YaoQingInfoActivity.class, "isSurprise", true);
                        });
                    }
                }.fromBottom().fullWidth().showDialog()
        );

        // Fixed names mean each save replaces the previous qrcode.jpg or temp.jpg in the same
        // folder.
        mImg2.setOnClickListener(view -> saveImageToGallery("qrcode", mBitmap));
        mImg1.setOnClickListener(view -> saveImageToGallery("temp", mSrcBitmap));
        mCopyText.setOnClickListener(view -> {
            ClipboardManager systemService = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            systemService.setText(mText.getText());
            showShortToast("复制成功");
        });

        // Request code 888 is checked again in onActivityResult.
        mNextTv.setOnClickListener(view -> startActivityForResult(UploadScreenshotActivity.class, 888));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults apply when an extra is missing: money shows as -1, frequency -1 matches no
        // entry, and unit false shows the second unit label.
        int money = getIntent().getIntExtra("money", -1);
        mFrequency = getIntent().getIntExtra("frequency", -1);
        boolean unit = getIntent().getBooleanExtra("unit", false);
        mMoneyTv.setText(String.valueOf(money));
        if (unit) {
            mYuanTv.setText("元");
        } else {
            mYuanTv.setText("麦豆");
        }
        mRandom = new Random();

        // Content stays hidden until a share image is composed. The error paths only hide the
        // loading view, leaving an empty screen with a toast.
        mLlLoading.setVisibility(View.VISIBLE);
        mContainerSv.setVisibility(View.GONE);
        loadData();
    }


    private void loadData() {
        ImgConfigTool.request(new ImgConfigTool.ImgConfigCallback() {
            @Override
            public void onSuccess(ImgTextBean bean) {
                List<ImgTextBean.ListBean> list = bean.getData();
                setData(list);
            }

            @Override
            public void onError() {
                mLlLoading.setVisibility(View.GONE);
                showShortToast("网络异常,请稍后再试!");
            }
        });
    }


    private void setData(List<ImgTextBean.ListBean> list) {
        // With several matching entries, each call overwrites the caption, so the last match wins
        // for the text. Each match also starts its own image load, so the picture shown is
        // whichever load finishes last.
        for (ImgTextBean.ListBean bean : list) {
            if (mFrequency == 1 && bean.getTwice() == 0) {
                setData(bean);
            } else if (mFrequency == 2 && bean.getTwice() == 1) {
                setData(bean);
            }
        }
        // Runs whether or not any entry matched, so the share image still appears when no caption
        // was set.
        getQrCode();
    }

    private void getQrCode() {
        QRCodeUtil.request(new QRCodeUtil.QrCodeCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // A bitmap result goes through the null check in setQrCode, while a string result
                // goes straight to composition with a null bitmap.
                setQrCode(bitmap);
            }

            @Override
            public void onSuccess(String s) {
                setData(null, s);
            }

            @Override
            public void onError() {
                mLlLoading.setVisibility(View.GONE);
                showShortToast("网络异常,请稍后再试!");
            }
        });
    }

    private void setQrCode(Bitmap bitmap) {
        Logger.e((bitmap == null) + "");
        if (bitmap == null) {
            mLlLoading.setVisibility(View.GONE);
            showShortToast("二维码生成失败,请稍后再试!");
            return;
        }
        setData(bitmap, "");
    }

    private void setData(Bitmap bitmap, String s) {
        mLlLoading.setVisibility(View.GONE);
        mContainerSv.setVisibility(View.VISIBLE);
        // Example: if nextInt(5) returns 2, share_img_3 is decoded as the background and
        // ShareQrCodeUtil combines it with whichever of bitmap or string the QR callback supplied.
        // The other argument is null or empty.
        Bitmap bitmap1 = ShareQrCodeUtil.getBitmap(UIUtils.getBitmap(mIntegers[mRandom.nextInt(5)]), bitmap, s);
        mBitmap = bitmap1;
        mImg2.setImageBitmap(bitmap1);
    }

    private void setData(ImgTextBean.ListBean bean) {
        mText.setText(bean.getText());
        // isDestroyed exists only from API 17, so on older versions no image is requested and
        // mSrcBitmap stays null.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!isDestroyed()) {
                Glide.with(mContext)
                        .asBitmap()
                        .load(bean.getImage())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                mSrcBitmap = resource;
                                mImg1.setImageBitmap(resource);
                            }
                        });
            }
        }
    }


    /**
     * 保存图片至相册
     *
     * @param name   图片的名称
     * @param bmp    图片的bitmap
     */
    public void saveImageToGallery(String name, Bitmap bmp) {
        //错误判断，当保存的图片为空
        if (bmp == null) {
            return;
        }
        // 根据手机的sd创建一个文件目录
        File appDir = new File(Environment.getExternalStorageDirectory(), "temp");

        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = name + ".jpg";
        File file = new File(appDir, fileName);
        // An earlier save with the same name is removed first, through the media store if it is
        // indexed there, so the gallery does not keep a stale entry for the path.
        if (file.exists()) {
            DeleteImage(file.getAbsolutePath());
            file = new File(appDir, fileName);
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Saved as JPEG at quality 100. A write failure shows a toast and returns before
            // anything is registered.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showShortToast("图片保存失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            showShortToast("图片保存失败");
            return;
        }
        try {
            // Registers the image with the media store. A failure here is only logged, and the
            // method still reports success.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Logger.e(file.getAbsolutePath() + "_____xxx_____" + file.getPath());
        // Also asks the media scanner to index the written file, so it shows up in gallery apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        sendBroadcast(intent);
        showShortToast("图片保存成功");
    }

    private void DeleteImage(String fileName) {
        Cursor cursor = MediaStore.Images.Media.query(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=?", new String[]{fileName}, null);
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            // Removes the media store row whose DATA column equals the absolute path, through its
            // content URI. When no row matches, the file itself is deleted directly instead.
            getContentResolver().delete(contentUri, null, null);
        } else {
            File file = new File(fileName);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when the upload screen started with code 888 reports RESULT_OK;
        // other results leave it open.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_share_explain;
    }
}
