/*
 * Shows a preview of a post built from MaiquItem entries passed in the intent, then publishes it.
 * initView reads the item list and the anonymity flag and renders each item. The toolbar's right
 * text starts prePublisher, which collects image and video items with recordFilePosition and
 * compressImgFile and uploads the files, either through a signed video upload or through
 * UploadFileUtil. It writes the returned addresses back into the items and calls publishMaiqu,
 * which serializes the list with uploadParams. The loading dialog, isCancel and the three request
 * handles are shared, so cancleRequest can stop whichever step is running.
 */
package com.welmelin.maixiaojian.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.HappyWheatQueryMS;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.Maiqu;
import com.welmelin.maixiaojian.mode.bean.MaiquItem;
import com.welmelin.maixiaojian.mode.bean.MaiquResultBean;
import com.welmelin.maixiaojian.mode.bean.MaiquUploadBean;
import com.welmelin.maixiaojian.mode.bean.TencentSignBean;
import com.welmelin.maixiaojian.mode.jzvd.Jzvd;
import com.welmelin.maixiaojian.mode.jzvd.JzvdStd;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.ClickUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.EchoStyleUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.mode.util.mxj_util.UploadFileUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UploadVideoUtil;
import com.welmelin.maixiaojian.mode.util.other_util.ImageUtil;
import com.welmelin.maixiaojian.mode.videoedit.videoupload.TXUGCPublish;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * PreViewActivity 预览
 */
public class PreViewActivity extends BaseActivity {


    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @Bind(R.id.toolbar_rl)
    RelativeLayout mToolbarRl;

    /**
     * Items of the post in display order, read from the "bean_list" extra. Uploads overwrite their
     * img and video fields in place with returned addresses before the post is sent.
     */
    private List<MaiquItem> maiquItemList;
    /**
     * True when the post is anonymous; it chooses the header shown and is sent as the anonymous
     * flag.
     */
    private boolean niming;
    private MaterialDialog mMaterialDialog;
    /**
     * Kept so cancleRequest can cancel the publish and signature requests; onDestroy also cancels
     * the publish call.
     */
    private Call<MaiquResultBean> mMaiquResultBeanCall;
    private Call<TencentSignBean> mTencentSignBeanCall;
    /**
     * Result code set instead of RESULT_OK when the published post held a video, so the caller can
     * tell the two cases apart.
     */
    public static final int RESULT_VIDEO_OK=161;
    private TXUGCPublish mTXUGCPublish;
    /**
     * Set by cancleRequest and cleared by showLoadingDialog. publishMaiqu checks it, so a cancel
     * made while files upload keeps the post from being sent.
     */
    boolean isCancel = false;

    @Override
    protected void setListener() {
        // Cancels any running request before closing the screen.
        mBackIv.setOnClickListener(v -> {
            cancleRequest();
            PreViewActivity.this.finish();
        });
        mToolbarRightText.setOnClickListener(v -> prePublisher());
    }

    /**
     * Marks the flow as cancelled and stops each step that has started; a null handle means that
     * step never ran.
     */
    private void cancleRequest() {
        isCancel = true;
        if (mMaiquResultBeanCall != null) {
            mMaiquResultBeanCall.cancel();
        }
        if (mTencentSignBeanCall != null) {
            mTencentSignBeanCall.cancel();
        }
        if (mTXUGCPublish != null) {
            mTXUGCPublish.canclePublish();
        }

    }

    /**
     * Drains the iterator into a new ArrayList in iteration order; an exhausted iterator gives an
     * empty list.
     */
    public static <T> List<T> copyIterator(Iterator<T> iter) {
        List<T> copy = new ArrayList<>();
        while (iter.hasNext())
            copy.add(iter.next());
        return copy;
    }

    /**
     * 发布
     *
     * @param isExistVideo 当前选择的内容有无视频
     */
    private void publishMaiqu(boolean isExistVideo) {
        // The call is built even after a cancel, but it is only enqueued while isCancel is false,
        // so a cancel made during an upload ends the flow here with no request sent.
        mMaiquResultBeanCall = RetrofitManager.webApi(HappyWheatQueryMS.class, true).publishMaiqu(uploadParams());
        if (!isCancel) {
            mMaiquResultBeanCall.enqueue(new BaseRetrofitCallback<MaiquResultBean>() {
                @Override
                protected void onSuccess(Call<MaiquResultBean> call, MaiquResultBean bean) {
                    // The loading dialog is closed both when a response arrives and on failure.
                    mMaterialDialog.dismiss();
                    // A response whose isSuccess is false keeps the screen open and shows the
                    // server's error message, so the user can try again.
                    if (bean.isSuccess()) {
                        showShortToast("发布成功!");
                        // A post with a video returns 161 to the caller; one without a video
                        // returns RESULT_OK.
                        if (isExistVideo){
                            setResult(RESULT_VIDEO_OK);
                        }else {
                            setResult(RESULT_OK);
                        }
                        PreViewActivity.this.finish();
                    } else {
                        showShortToast(bean.getError().getMessage());
                    }
                }

                @Override
                public void mxjFailure() {
                    mMaterialDialog.dismiss();
                }
            });
        }
    }

    /**
     * Returns the first item with a non-empty video path, or null when no item has one;
     * prePublisher uploads this item's video.
     */
    public MaiquItem getVideo() {
        for (MaiquItem maiquItem : maiquItemList) {
            if (!TextUtils.isEmpty(maiquItem.getVideo())) {
                return maiquItem;
            }
        }
        return null;
    }

    /**
     * Index counterpart of getVideo using the same test, so both point at the same item; returns
     * -1 when no item has a video.
     */
    public int getVideoPosition() {
        for (int i = 0; i < maiquItemList.size(); i++) {
            if (!TextUtils.isEmpty(maiquItemList.get(i).getVideo())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 上传参数处理
     *
     * @return RequestBody
     */
    @NonNull
    private RequestBody uploadParams() {
        // Builds the JSON body: one MaiquUploadBean per item, in list order, with the item's index
        // as its position, plus the anonymous flag.
        Maiqu maiqu = new Maiqu();
        maiqu.setAnonymous(niming);
        List<MaiquUploadBean> maiquUploadBeans = new ArrayList<>();
        for (int i = 0; i < maiquItemList.size(); i++) {
            MaiquItem maiquItem = maiquItemList.get(i);
            String content;
            int type;
            //contentType:0 文字；1图片；2视频
            if (!TextUtils.isEmpty(maiquItem.getVideo())) {
                content = maiquItem.getVideo();
                type = 2;
            } else if (!TextUtils.isEmpty(maiquItem.getImg())) {
                content = maiquItem.getImg();
                type = 1;
            } else {
                String text = maiquItem.getText();
                String margin = "margin:4px 8px 0px 8px;"; //自己设置外边距
                String style = margin + maiquItem.getTextStyle();
                // Text becomes a paragraph whose inline style is the fixed margin followed by the
                // item's own style. Both style and text are HTML-escaped, so the text a<b is sent
                // as a&lt;b inside the p element.
                String newContent = "<p style=" + "\"" + TextUtils.htmlEncode(style) + "\"" + ">" + TextUtils.htmlEncode(text) + "</p>";
                content = newContent;
                type = 0;
            }
            // The fourth constructor argument is 2 for video entries and 1 for image and text
            // entries.
            MaiquUploadBean maiquUploadBean = type == 2 ? new MaiquUploadBean(content, i, type, 2) : new MaiquUploadBean(content, i, type, 1);
            maiquUploadBeans.add(maiquUploadBean);
        }
        maiqu.setCreateHWContentInputs(maiquUploadBeans);
        Gson gson = new Gson();
        String gsonStr = gson.toJson(maiqu);
        Logger.e(gsonStr);
        // Sent with a UTF-8 JSON media type; the serialized string is also logged.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("麦趣预览");
        mToolbarRightText.setText("发布");
        mToolbarRightText.setVisibility(View.VISIBLE);
        ImageView headImgIv = (ImageView) findViewById(R.id.head_img_iv);
        TextView nameTv = (TextView) findViewById(R.id.name_tv);
        LinearLayout contentLl = (LinearLayout) findViewById(R.id.content_ll);
        // The item list and the anonymity flag come from the caller's intent; a missing flag means
        // the post is not anonymous.
        maiquItemList = (List<MaiquItem>) getIntent().getSerializableExtra("bean_list");
        niming = getIntent().getBooleanExtra("is_niming", false);
        // Anonymous posts show a fixed label and icon; otherwise the saved nickname and head image
        // from SpUtil are shown.
        if (niming) {
            nameTv.setText("匿名");
            headImgIv.setImageResource(R.drawable.niming_icon);
        } else {
            nameTv.setText(SpUtil.getString("user_nickname"));
            ImageLoaderUtil.getInstance().displaySmallImage(this, SpUtil.getString("user_head_img_url"), headImgIv);
        }
        // Each item can add up to three rows, in the order text, image, video. Each row is
        // inflated from the same layout with the other two children hidden. An item holding both
        // text and an image shows both here, but uploadParams sends only the image.
        for (MaiquItem maiquItem : maiquItemList) {
            if (!TextUtils.isEmpty(maiquItem.getText())) {
                View addTextLayout = inflate(R.layout.img_video_layout);
                TextView textTv = (TextView) addTextLayout.findViewById(R.id.text_tv);
                textTv.setVisibility(View.VISIBLE);
                addTextLayout.findViewById(R.id.nice_video_player).setVisibility(View.GONE);
                addTextLayout.findViewById(R.id.img_iv).setVisibility(View.GONE);
                textTv.setText(maiquItem.getText());
                textTv.setTextColor(UIUtils.getColor(R.color.white));
                EchoStyleUtil.setStyle(textTv, maiquItem.getTextStyle());
                contentLl.addView(addTextLayout);
            }
            if (!TextUtils.isEmpty(maiquItem.getImg())) {
                View addImgLayout = inflate(R.layout.img_video_layout);
                ImageView imgIv = (ImageView) addImgLayout.findViewById(R.id.img_iv);
                imgIv.setVisibility(View.VISIBLE);
                addImgLayout.findViewById(R.id.nice_video_player).setVisibility(View.GONE);
                addImgLayout.findViewById(R.id.text_tv).setVisibility(View.GONE);
                //加载图片
                ImageLoaderUtil.getInstance().displayFileImage(this, new File(maiquItem.getImg()), imgIv);
                contentLl.addView(addImgLayout);
            }
            if (!TextUtils.isEmpty(maiquItem.getVideo())) {
                View addVideoLayout = inflate(R.layout.img_video_layout);
                addVideoLayout.findViewById(R.id.nice_video_player).setVisibility(View.VISIBLE);
                addVideoLayout.findViewById(R.id.text_tv).setVisibility(View.GONE);
                addVideoLayout.findViewById(R.id.img_iv).setVisibility(View.GONE);
                JzvdStd niceVideoPlayer = (JzvdStd) addVideoLayout.findViewById(R.id.nice_video_player);
                initNiceVideoPlayer(niceVideoPlayer, maiquItem.getVideo());
                contentLl.addView(addVideoLayout);
            }
        }
    }

    private void initNiceVideoPlayer(JzvdStd niceVideoPlayer, String videoUrl) {
        niceVideoPlayer.setStyleUI(0);
        niceVideoPlayer.setUp(videoUrl, "", 0);
        // The player gets the local path with an empty title, and its thumbnail is taken from the
        // local video file.
        niceVideoPlayer.thumbImageView.setImageBitmap(UIUtils.getLocalVideoThumbnail(videoUrl));//设置缩略图
    }


    /**
     * 发布预处理
     */
    private void prePublisher() {
        // Repeated fast taps return early, so a second publish flow does not start on top of the
        // first.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // showLoadingDialog also clears isCancel, so it must run before any step that checks that
        // flag.
        showLoadingDialog();
        // For example, items text, image, video give beans (image, position 1) and (video,
        // position 2). The map then becomes {0: image file, 1: video file}, keyed by bean index,
        // not by item index.
        final ArrayList<UploadFileBean> uploadFileBeans = recordFilePosition();
        HashMap<Integer, File> map = compressImgFile(uploadFileBeans);
        // An empty map means the post has no image or video, so it is published directly.
        if (map.size() > 0) {
            // When any item has a video, this path uploads only that first video; the other files
            // in the map are not sent here.
            if (getVideo() != null) {
                final MaiquItem maiquItem = getVideo();
                // A signature is fetched first because the video upload needs it.
                mTencentSignBeanCall = RetrofitManager.webApi(OtherApi.class, true).tencentSign();
                mTencentSignBeanCall.enqueue(new BaseRetrofitCallback<TencentSignBean>() {
                    @Override
                    protected void onSuccess(Call<TencentSignBean> call, TencentSignBean bean) {
                        //成功
                        if (!TextUtils.isEmpty(bean.getSigns())) {
                            // The video's thumbnail is saved as a PNG and its path is passed as
                            // the cover. With an empty signature or no thumbnail, neither the
                            // upload nor the publish starts.
                            Bitmap bitmap = UIUtils.getLocalVideoThumbnail(maiquItem.getVideo());
                            if (null != bitmap) {
                                File file = ImageUtil.saveBitmapFile(bitmap, "videoThumbnail.png");
                                String filePath = file.getAbsolutePath();
                                mTXUGCPublish = UploadVideoUtil.upload(mContext, bean.getSigns(), maiquItem.getVideo(), filePath, new UploadVideoUtil.VideoCallBack() {
                                    @Override
                                    public void uploadComplete(String fileId, String videoId, String videoUrl) {
                                        // The returned fileId replaces the local path on the first
                                        // video item, and publishMaiqu(true) then sends it as a
                                        // type 2 entry.
                                        maiquItemList.get(getVideoPosition()).setVideo(fileId);
                                        publishMaiqu(true);
                                    }

                                    @Override
                                    public void uploadFailure() {
                                        mMaterialDialog.dismiss();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void mxjFailure() {
                        mMaterialDialog.dismiss();
                    }
                });


            } else {
                // Uploads every file in the map; contrastFile treats the keys of the returned
                // SparseArray as bean indices.
                UploadFileUtil.multiFileMaiqu(this, map, new UploadFileUtil.UploadMultiMxjCallback() {
                    @Override
                    public void onSuccess(SparseArray<String> array) {
                        // Results go first into uploadFileBeans and then into maiquItemList, and
                        // UploadFileUtil.urls is replaced with an empty array before the post is
                        // sent.
                        contrastResponse(array);
                        UploadFileUtil.urls=new SparseArray<>();
                        publishMaiqu(false);
                    }

                    /**
                     * 根据逻辑对比返回结果
                     * @param array 回传结果
                     */
                    private void contrastResponse(SparseArray<String> array) {
                        contrastFile(array);
                        contrastFileList();
                    }

                    /**
                     * 把上传后的地址按位置写回麦趣列表
                     */
                    private void contrastFileList() {
                        // For each bean, finds the item whose index equals the bean's position and
                        // copies the bean's path into that item.
                        StringBuffer buffer1 = new StringBuffer();
                        StringBuffer buffer2 = new StringBuffer();
                        for (int i = 0; i < uploadFileBeans.size(); i++) {
                            buffer2.append(uploadFileBeans.get(i).toString());
                            buffer2.append("\n");
                            for (int j = 0; j < maiquItemList.size(); j++) {
                                //遍历自己数组
                                buffer1.append(maiquItemList.get(i).toString());
                                buffer1.append("\n");
                                UploadFileBean uploadFileBean = uploadFileBeans.get(i);
                                // Items are matched by the position recorded in
                                // recordFilePosition, not by the bean's own index.
                                if (j == uploadFileBean.getPosition()) {
                                    MaiquItem maiquItem = maiquItemList.get(j);
                                    // An item whose image field is set takes the bean's image
                                    // path; otherwise its video field takes the bean's video path.
                                    if (!TextUtils.isEmpty(maiquItem.getImg())) {
                                        maiquItem.setImg(uploadFileBean.getImgPath());
                                    } else if (!TextUtils.isEmpty(maiquItem.getVideo())) {
                                        maiquItem.setVideo(uploadFileBean.getVideoPath());
                                    }
                                }
                            }
                        }

                    }

                    /**
                     * 对比返回的文件列表:返回数组值如果不全，需要对比和赋值
                     * @param array 回传结果
                     */
                    private void contrastFile(SparseArray<String> array) {
                        //利用keyList对比自己的列表，但是值却是依照原列表的。
                        ArrayList<Integer> keyList = new ArrayList<>();
                        // The keys are copied first, so a partial result updates only the beans
                        // that were returned; beans without a key keep their local paths.
                        for (int i = 0; i < array.size(); i++) {
                            keyList.add(array.keyAt(i));
                        }
                        StringBuffer buffer1 = new StringBuffer();
                        StringBuffer buffer2 = new StringBuffer();
                        for (int i = 0; i < keyList.size(); i++) {
                            //找到了一个 Key
                            Integer integer = keyList.get(i);
                            buffer1.append(array.get(integer) + "_____" + integer);
                            buffer1.append("\n");
                            //遍历自己数组
                            for (int j = 0; j < uploadFileBeans.size(); j++) {
                                UploadFileBean uploadFileBean = uploadFileBeans.get(j);
                                buffer2.append(uploadFileBean.toString());
                                buffer2.append("\n");
                                // A key matches the bean at that index. The Integer key is unboxed
                                // for this comparison, so values are compared rather than
                                // references.
                                if (integer == j) {
                                    //对应上了
                                    String value = array.get(integer);
                                    //替换
                                    String videoPath = uploadFileBean.getVideoPath();
                                    String imgPath = uploadFileBean.getImgPath();
                                    // The returned address goes into whichever path the bean
                                    // already holds, checking video first, as recordFilePosition
                                    // filled it.
                                    if (!TextUtils.isEmpty(videoPath)) {
                                        //视频
                                        uploadFileBeans.get(j).setVideoPath(value);
                                    } else if (!TextUtils.isEmpty(imgPath)) {
                                        //图片
                                        uploadFileBeans.get(j).setImgPath(value);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        //失败
                        mMaterialDialog.dismiss();
                    }
                });

            }
        } else {
            //不带视频和图片的
            publishMaiqu(false);
        }
    }


    /**
     * 记录图片和视频的位置
     *
     * @return 位置信息
     */
    @NonNull
    private ArrayList<UploadFileBean> recordFilePosition() {
        // Lists each image or video item with its index and skips text-only items, so bean indices
        // differ from item indices whenever text comes before a file.
        ArrayList<UploadFileBean> uploadFileBeans = new ArrayList<>();
        for (int i = 0; i < maiquItemList.size(); i++) {
            MaiquItem maiquItem = maiquItemList.get(i);
            //视频优先级高
            if (!TextUtils.isEmpty(maiquItem.getVideo())) {
                // An item with both a video and an image is recorded as video only, and longImg is
                // always false for videos.
                UploadFileBean uploadFileBean = new UploadFileBean(maiquItem.getVideo(), "", i, false);
                uploadFileBeans.add(uploadFileBean);
            } else if (!TextUtils.isEmpty(maiquItem.getImg())) {
                UploadFileBean uploadFileBean = new UploadFileBean("", maiquItem.getImg(), i, maiquItem.isLongImg());
                uploadFileBeans.add(uploadFileBean);
            }
        }
        return uploadFileBeans;
    }

    /**
     * 按序号收集待上传的文件
     *
     * @return 待上传的文件
     */
    @NonNull
    private HashMap<Integer, File> compressImgFile(ArrayList<UploadFileBean> uploadFileBeans) {
        // Maps each bean's index to a File for its local path as it stands; nothing in this method
        // changes the file.
        HashMap<Integer, File> map = new HashMap<>();
        for (int i = 0; i < uploadFileBeans.size(); i++) {
            UploadFileBean uploadFileBean = uploadFileBeans.get(i);
            if (!TextUtils.isEmpty(uploadFileBean.getImgPath())) {
                // A bean with no image path is a video bean, so its video path is used.
                map.put(i, new File(uploadFileBean.getImgPath()));
            } else {
                map.put(i, new File(uploadFileBean.getVideoPath()));
            }
        }
        return map;
    }

    /**
     * One file to upload. As built by recordFilePosition, exactly one of videoPath and imgPath is
     * non-empty, and after upload that field holds the returned address.
     */
    class UploadFileBean {
        /**
         * 视频地址
         */
        private String videoPath;

        /**
         * 图片地址
         */
        private String imgPath;

        /**
         * 位置，根据位置一一匹配
         */
        private int position;
        /**
         * 是否过长截图
         */
        private boolean longImg;


        public UploadFileBean(String videoPath, String imgPath, int position, boolean longImg) {
            this.videoPath = videoPath;
            this.imgPath = imgPath;
            this.position = position;
            this.longImg = longImg;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isLongImg() {
            return longImg;
        }

        public void setLongImg(boolean longImg) {
            this.longImg = longImg;
        }

        @Override
        public String toString() {
            return "UploadFileBean{" +
                    "videoPath='" + videoPath + '\'' +
                    ", imgPath='" + imgPath + '\'' +
                    ", position=" + position +
                    ", longImg=" + longImg +
                    '}';
        }
    }


    private void showLoadingDialog() {
        isCancel = false;
        // A new dialog is built for each publish. Tapping outside does not close it, and
        // cancelling it runs cancleRequest.
        mMaterialDialog = new MaterialDialog.Builder(this)
                .content("请稍后")
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .cancelListener(dialog -> cancleRequest())
                .show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases all video players when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The publish call is cancelled only when Jzvd.backPress() returns false.
        if (Jzvd.backPress()) {
            return;
        }
        if (mMaiquResultBeanCall != null) {
            mMaiquResultBeanCall.cancel();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pre_view;
    }
}
