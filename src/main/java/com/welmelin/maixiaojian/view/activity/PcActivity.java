/*
 * Profile editing screen: it shows the user's profile and lets the user change head image,
 * nickname, signature, region, birth date and album photos. On each resume the views are filled
 * from the cached user bean, or from a network load when no cache exists. Edits pass through
 * pickers and dialogs into updateData (updateDate for birth), which calls
 * BasicApi.updateUserDetail and, on a positive response, reloads user details and redraws through
 * setData. Image edits first upload the file with UploadFileUtil and send the returned path.
 * Picker results return to onActivityResult under request codes 102 (head), 103 (album) or
 * REQUEST_IMG_CODE (photo viewer).
 */
package com.welmelin.maixiaojian.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welmelin.maixiaojian.CacheJsonTool;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.adapter.FullyGridLayoutManager;
import com.welmelin.maixiaojian.mode.adapter.GridImageAdapter;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.BaseUserInfoBean;
import com.welmelin.maixiaojian.mode.bean.UpdateUserDateBean;
import com.welmelin.maixiaojian.mode.img_video_picker.PictureSelector;
import com.welmelin.maixiaojian.mode.img_video_picker.entity.LocalMedia;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.CityPickerUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.DatePickerUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImgPickerUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.mode.util.mxj_util.UploadFileUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UserInterfaceUtil;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Description ：资料页面
 */
public class PcActivity extends BaseActivity {

    /**
     * Intent extra keys. IMG_POSITION and IMG_LOCALMEDIA are sent to PhotoInfoActivity, and
     * MEDIA_POSITION is read back from its result.
     */
    public static final String IMG_LOCALMEDIA = "img_localmedia";
    public static final String IMG_POSITION = "img_position";
    public static final String MEDIA_POSITION = "media_position";
    public static final String MEDIA_ID = "media_id";
    public static final String MEDIA_PATH = "media_Path";
    /**
     * Message id that PcHandler reacts to; the sex text is carried in msg.obj.
     */
    private static final int UPDATE_SEX = 0x000002;
    public static final int REQUEST_IMG_CODE = 0x000003;
    public static final String USER_CITY = "user_city";
    public static final String USER_AGE = "user_age";
    /**
     * Filled by the view binder through direct field assignment, so these fields stay
     * package-visible.
     */
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_left_icon)
    ImageView mToolbarLeftIcon;
    @Bind(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @Bind(R.id.head_img_iv)
    ImageView mHeadImgIv;
    @Bind(R.id.head_photo_ll)
    RelativeLayout mHeadPhotoLl;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.name_rl)
    RelativeLayout mNameRl;
    @Bind(R.id.age_tv)
    TextView mAgeTv;
    @Bind(R.id.age_rl)
    RelativeLayout mAgeRl;
    @Bind(R.id.sex_iv)
    TextView mSexIv;
    @Bind(R.id.sex_rl)
    RelativeLayout mSexRl;
    @Bind(R.id.xingzuo_rl)
    RelativeLayout mXingzuoRl;
    @Bind(R.id.xingzuo_tv)
    TextView mXingzuoTv;
    @Bind(R.id.sign_iv)
    TextView mSignIv;
    @Bind(R.id.birth_tv)
    TextView mBirthTv;
    @Bind(R.id.address_tv)
    TextView mAddressTv;
    @Bind(R.id.recyclerView_imgs)
    RecyclerView mRecyclerView_imgs;
    @Bind(R.id.select_img_count_tv)
    TextView mSelect_img_count_tv;
    /**
     * Holds only the most recent loading dialog; each showLoadingDialog call replaces it, and
     * hideLoadingDialog dismisses whichever one is current.
     */
    private MaterialDialog mMaterialDialog;
    private CityPickerUtil mCityPickerUtil;
    private PcHandler mPcHandler;
    /**
     * Replaced wholesale by setImgAdapter with the server album, and by the 103 picker result with
     * the newly picked files.
     */
    private List<LocalMedia> mSelectList;
    private GridImageAdapter adapter;
    /**
     * Last picked region as "province city district" separated by single spaces, the form sent to
     * updateData.
     */
    private String mResult;



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pc;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("修改资料");
        mPcHandler = new PcHandler(this);

        // Four thumbnails per grid row; with setSelectMax(6) below, a full album spans two rows.
        int spanCount = 4; // 每行多少个

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                spanCount, GridLayoutManager.VERTICAL, false);
        mRecyclerView_imgs.setLayoutManager(manager);
        // The adapter's add callback opens the image picker with request code 103, so the picked
        // photo comes back through the album branch of onActivityResult.
        adapter = new GridImageAdapter(this, () -> {
            ImgPickerUtil.openImgPicker(PcActivity.this, true, 103);
        });
        adapter.setSelectMax(6);
        mRecyclerView_imgs.setAdapter(adapter);

        // Tapping a thumbnail opens the viewer with the whole list and the tapped index; the cast
        // to Serializable is what lets the list travel as an Intent extra, and the result returns
        // under REQUEST_IMG_CODE.
        adapter.setOnItemClickListener((position, v, media) -> {
            List<LocalMedia> images = adapter.getList();
            Intent intent = new Intent(PcActivity.this, PhotoInfoActivity.class);
            intent.putExtra(IMG_POSITION, position);
            intent.putExtra(IMG_LOCALMEDIA, (Serializable) images);
            startActivityForResult(intent, REQUEST_IMG_CODE);
        });

        mCityPickerUtil = new CityPickerUtil(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen redraws with whatever the cache
        // holds. The network load is used only when no cached bean can be read, and its failure
        // leaves the views as they are.
        BaseUserInfoBean baseUserInfoBean = CacheJsonTool.readJson2Bean(CacheJsonTool.txt1, BaseUserInfoBean.class);
        if (baseUserInfoBean != null) {
            setData(baseUserInfoBean);
        } else {
            UserInterfaceUtil.loadUserDetails(new UserInterfaceUtil.IUserInfoCallback() {
                @Override
                public void loadComplete(BaseUserInfoBean baseUserInfoBean) {
                    setData(baseUserInfoBean);
                }

                @Override
                public void onFailure() {
                }
            });

        }
    }

    /**
     * Redraws every profile view from one bean. Address and birth are written only when non-empty,
     * so an empty value keeps the text already shown.
     */
    private void setData(BaseUserInfoBean baseUserInfoBean) {
        ImageLoaderUtil.getInstance().displaySmallImage(this, baseUserInfoBean.getHeadPortrait(), mHeadImgIv);
        UIUtils.setContent(mNameTv, baseUserInfoBean.getNickName());
        UIUtils.setContent(mAgeTv, baseUserInfoBean.getAge());
        UIUtils.setContent(mSexIv, baseUserInfoBean.getSex());
        UIUtils.setContent(mSignIv, baseUserInfoBean.getPersonalitySignature());
        UIUtils.setContent(mXingzuoTv, baseUserInfoBean.getConstellation());

        String address = baseUserInfoBean.getAddress();
        if (!TextUtils.isEmpty(address)) {
            // Spaces are stripped for display: a stored "A B C" region shows as "ABC".
            UIUtils.setContent(mAddressTv, address.replace(" ", ""));
        }
        String birth = baseUserInfoBean.getBirth();
        if (!TextUtils.isEmpty(birth)) {
            mBirthTv.setText(birth);
        }
        // The album goes to setImgAdapter, which also updates the "相册(n/6)" counter.
        List<BaseUserInfoBean.AlbumBean> album = baseUserInfoBean.getAlbum();
        setImgAdapter(album);
    }

    @OnClick({R.id.head_photo_ll,
            R.id.name_rl,
            R.id.sign_rl,
            R.id.address_rl,
            R.id.birth_rl,
            R.id.shimingrenzheng_ll,
            R.id.address_ll,})
    public void onClick(View view) {
        // Each case either opens an editor whose result ends in a server update, or starts another
        // activity.
        switch (view.getId()) {
            case R.id.head_photo_ll:
                //修改头像
                showHeadImgDialog();
                break;
            case R.id.name_rl:
                //编辑昵称
                compileUserName();
                break;
            //编辑签名
            case R.id.sign_rl:
                compileSign();
                break;
            case R.id.address_rl:
                // The picked parts are joined with spaces into mResult and sent as the last
                // (region) argument; the loading dialog is shown first because updateData hides it
                // when the call returns.
                mCityPickerUtil.show((province, city, district) -> {
                    mResult = province + " " + city + " " + district;
                    showLoadingDialog();
                    updateData("","","",null,mResult);
                });
                break;
            case R.id.birth_rl:
                datePickerDialog();
                break;
            case R.id.shimingrenzheng_ll:
                //实名认证
                startActivity(ShimingRenzhengActivity.class);
                break;
            case R.id.address_ll:
                //收货地址
                startActivity(ContactAddressActivity.class);
                break;
        }
    }

    private void showHeadImgDialog() {
        new AlertDialog.Builder(mContext)
                .setItems(UIUtils.getStringArr(R.array.select_head_img), (dialog, which) -> {

                    // which is the index in the select_head_img array: 0 shows the current head
                    // image enlarged, 1 opens the picker for a new one.
                    switch (which) {
                        case 0:
                            View inflate = inflate(R.layout.dialog_image);
                            ImageView imgIv = inflate.findViewById(R.id.img);
                            // The enlarged image comes from the URL stored in SpUtil under
                            // "user_head_img_url", not from the bean drawn by setData.
                            ImageLoaderUtil.getInstance().display(PcActivity.this, SpUtil.getString("user_head_img_url"), imgIv);
                            new DialogUtil("", PcActivity.this)
                                    .createCustomDialog(inflate);
                            break;
                        case 1:
                            // Request code 102 routes the picked file to updateHeadImg in
                            // onActivityResult.
                            ImgPickerUtil.openImgPicker(PcActivity.this, true, 102);
                            break;
                    }
                }).show();
    }

    private void datePickerDialog() {
        DatePickerUtil.showDatePickerDialog(this, (year, month, day) -> {
            // The date is joined without zero padding: year 1990, month 5, day 3 gives "1990-5-3".
            updateDate(year + "-"+month + "-" + day,mBirthTv);
        });
    }

    /**
     * Sends only the birth value, in the sixth position of updateUserDetail. No loading dialog is
     * shown or hidden here, unlike updateData.
     */
    private void updateDate(String s,TextView textView) {
        RetrofitManager.webApi(BasicApi.class).
                updateUserDetail("","","","","",s,"",
                "").enqueue(new BaseRetrofitCallback<UpdateUserDateBean>() {
            @Override
            protected void onSuccess(Call<UpdateUserDateBean> call, UpdateUserDateBean response) {
                // On success the TextView is set at once, the full profile is reloaded and
                // redrawn, and the new date is stored in SpUtil under "user_birth".
                if(response.isData()){
                    textView.setText(s);
                    UserInterfaceUtil.loadUserDetails(new UserInterfaceUtil.IUserInfoCallback() {
                        @Override
                        public void loadComplete(BaseUserInfoBean baseUserInfoBean) {
                            setData(baseUserInfoBean);
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
                    SpUtil.putString("user_birth",s);
                }

            }

            @Override
            public void mxjFailure() {

            }
        });
    }

    /**
     * Signature editor: the custom view's EditText gets focus and the keyboard opens right away.
     */
    private void compileSign() {
        View view = inflate(R.layout.edit_layout, null);
        MaterialDialog dialog1 = new MaterialDialog.Builder(this)
                .title("编辑签名")
                .customView(view, false)
                .show();
        EditText sign_et = view.findViewById(R.id.sign_et);
        sign_et.setFocusable(true);
        sign_et.requestFocus();
        sign_et.setFocusableInTouchMode(true);
        autoKeyboard(sign_et);
        view.findViewById(R.id.ok_tv).setOnClickListener(v -> {
            String trim_sign = sign_et.getText().toString().trim();
            // The text is trimmed first, so whitespace-only input counts as empty: a toast is
            // shown and the dialog stays open; otherwise the dialog closes and the signature is
            // sent as the third argument.
            if(!TextUtils.isEmpty(trim_sign)){
                dialog1.dismiss();
                showLoadingDialog();
                updateData("","",trim_sign,null,"");
            }else{
                showShortToast("内容不能为空");
            }
        });
    }

    /**
     * Nickname editor limited by the dialog to 1–15 characters.
     */
    private void compileUserName() {
        String nickName = SpUtil.getString("user_nickname");
        MaterialDialog.Builder input = new MaterialDialog.Builder(this)
                .title("编辑昵称")
                .inputRangeRes(1, 15, R.color.mxj_text_black_49)
                .positiveText("确定");
        // When the stored nickname equals the "未设置" placeholder the input starts empty; otherwise
        // it is prefilled with the current nickname.
        if (nickName.equals("未设置")) {
            input.input("1-15个字符", "", (dialog1, sequence) -> {
                updateNickName(String.valueOf(sequence));
            }).show();
        } else {
            input.input("1-15个字符", nickName, (dialog1, sequence) -> {
                updateNickName(String.valueOf(sequence));
            }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102:
                    List<LocalMedia> select1 = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used, through its compressed file path.
                    updateHeadImg(new File(select1.get(0).getCompressPath()));
                    break;
                case REQUEST_IMG_CODE:
                    // The viewer reports which photo it removed; the adapter drops it and the
                    // counter is decremented by parsing its own text: "相册(4/6)" strips to "4",
                    // becoming "相册(3/6)".
                    int media_position = data.getIntExtra(MEDIA_POSITION, -1);
                    adapter.remove(media_position);
                    String replace = mSelect_img_count_tv.getText().toString().replace("相册(", "").replace("/6)", "");
                    int img_count = Integer.valueOf(replace);
                    int img_new_Count = (img_count - 1);
                    mSelect_img_count_tv.setText("相册(" + img_new_Count + "/6)");
                    break;
                case 103:
                    // The album upload also takes only the first picked file; the loading dialog
                    // stays up until updateData's response or an upload failure hides it.
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    showLoadingDialog();
                    updateAlbum(new File(mSelectList.get(0).getCompressPath()));
                    break;
            }
        }
    }

    /**
     * On upload success the server path goes into updateData's album slot (fourth argument); on
     * failure the dialog is hidden and a toast shown.
     */
    private void updateAlbum(File uploadFile) {
        UploadFileUtil.uploadFile(PcActivity.this, uploadFile, new UploadFileUtil.UploadCallback() {
            @Override
            public void onSuccess(String path) {
                updateData("", "", "", path,"");

            }

            @Override
            public void onFailure() {
                hideLoadingDialog();
                showShortToast("上传失败!");
            }
        });
    }

    /**
     * Converts server album entries into LocalMedia items keyed by url and id. With 3 entries the
     * counter reads "相册(3/6)". A null or empty album leaves the adapter and counter untouched.
     */
    private void setImgAdapter(List<BaseUserInfoBean.AlbumBean> result) {
        List<LocalMedia> selectList = new ArrayList<>();
        if (result != null && result.size() > 0) {
            for (BaseUserInfoBean.AlbumBean datum : result) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(datum.getUrl());
                localMedia.setId(datum.getId());
                selectList.add(localMedia);
            }
            mSelect_img_count_tv.setText("相册(" + result.size() + "/6)");
            mSelectList = selectList;
            adapter.setList(mSelectList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called from the nickname dialog; the text goes into updateData's second slot.
     */
    public void updateNickName(String userNickName) {
        showLoadingDialog();
        updateData("",userNickName,"",null,"");
    }

    /**
     * Same upload flow as the album, but the returned path goes into updateData's first (head
     * image) slot.
     */
    private void updateHeadImg(File uploadFile) {
        showLoadingDialog();
        UploadFileUtil.uploadFile(PcActivity.this, uploadFile, new UploadFileUtil.UploadCallback() {
            @Override
            public void onSuccess(String path) {
                updateData(path,"","",null,"");

            }

            @Override
            public void onFailure() {
                hideLoadingDialog();
                showShortToast("上传失败!");
            }
        });
    }

    /**
     * Shared update call: each caller fills one of headImg, nickName, sign, album or place, and
     * the rest are passed as empty strings or null. Both outcomes hide the loading dialog, so
     * callers must show one first.
     */
    public void updateData(String headImg,String nickName,String sign,String album,String place) {
        RetrofitManager.webApi(BasicApi.class).
                updateUserDetail(headImg, nickName, sign, null,album,"","",place).
                enqueue(new BaseRetrofitCallback<UpdateUserDateBean>() {
                    @Override
                    public void mxjFailure() {
                        hideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(Call<UpdateUserDateBean> call, UpdateUserDateBean response) {
                        hideLoadingDialog();
                        // Only a positive isData result triggers a reload of user details, and
                        // setData redraws every view from the reloaded bean.
                        if (response.isData()) {
                            UserInterfaceUtil.loadUserDetails(new UserInterfaceUtil.IUserInfoCallback() {
                                @Override
                                public void loadComplete(BaseUserInfoBean baseUserInfoBean) {
                                    setData(baseUserInfoBean);
                                }

                                @Override
                                public void onFailure() {
                                }
                            });
                        }
                    }

                });
    }


    /**
     * A new dialog is built on each call, with touches outside it ignored so the user cannot
     * dismiss it while a request runs.
     */
    private void showLoadingDialog() {
        mMaterialDialog = new MaterialDialog
                .Builder(this)
                .content("请稍后")
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .show();
    }

    public void hideLoadingDialog() {
        mMaterialDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any pending PcHandler messages so none are handled after the activity is
        // destroyed.
        mPcHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Static, and holding the activity only through a WeakReference, so a queued message does not
     * keep the activity alive; messages are dropped once it has been collected.
     */
    private static class PcHandler extends Handler {
        WeakReference<Activity> mActivityWeakReference;

        PcHandler(Activity targetActivity) {
            mActivityWeakReference = new WeakReference<>(targetActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PcActivity activity = (PcActivity) mActivityWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    // UPDATE_SEX writes the non-empty string in msg.obj into the sex TextView.
                    case UPDATE_SEX:
                        String msg3 = (String) msg.obj;
                        if (!TextUtils.isEmpty(msg3)) {
                            activity.mSexIv.setText(msg3);
                        }
                        break;
                }
            }
        }
    }


}
