/*
 * Shows the LocalMedia list passed in the Intent as swipeable, zoomable pages and keeps the
 * toolbar title at the current page number. After a confirmed delete it returns the current index
 * to the caller. The list, the pager and the loading dialog are shared by the adapter, the delete
 * flow and the result step. Every finish in this class goes through backResult, which closes the
 * dialog first. A remote deletion waits for the server reply and then for a profile reload before
 * the screen finishes, whether that reload succeeds or fails.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.BasicApi;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.BaseUserInfoBean;
import com.welmelin.maixiaojian.mode.bean.UpdateUserDateBean;
import com.welmelin.maixiaojian.mode.img_video_picker.entity.LocalMedia;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UserInterfaceUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import uk.co.senab.photoview.PhotoView;

/**
 * 相册大图: 左右滑动查看, 删除当前图片后返回RESULT_OK + media_position.
 * 已上传到相册的图片(网络地址)先通过资料接口的DeletePhotoUrl删除, 本地选的图片直接返回.
 */
public class PhotoInfoActivity extends BaseActivity {

    /**
     * Read once from the Intent and never null after initView, since a missing extra becomes an
     * empty list; the adapter and the title both read its size.
     */
    private List<LocalMedia> mMediaList;
    private ViewPager mViewPager;
    /**
     * Created only for remote deletions, so for a local picture it stays null and backResult has
     * to check it.
     */
    private MaterialDialog mLoadingDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo_info;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView(Bundle savedInstanceState) {
        mMediaList = (List<LocalMedia>) getIntent().getSerializableExtra(PcActivity.IMG_LOCALMEDIA);
        if (mMediaList == null) {
            mMediaList = new ArrayList<>();
        }
        // Defaults to the first page when the caller sends no index.
        int position = getIntent().getIntExtra(PcActivity.IMG_POSITION, 0);
        TextView deleteTv = (TextView) findViewById(R.id.toolbar_right_text);
        deleteTv.setText("删除");
        deleteTv.setPadding(30, 0, 30, 0);
        mViewPager = (ViewPager) findViewById(R.id.photo_view_pager);
        mViewPager.setAdapter(new PhotoAdapter());
        // The adapter has to be set first: ViewPager ignores setCurrentItem while it has no
        // adapter.
        mViewPager.setCurrentItem(position);
        showTitle(position);
    }

    @Override
    protected void setListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        findViewById(R.id.toolbar_right_text).setOnClickListener(v ->
                new DialogUtil("确定删除这张图片吗?", this).createDialog(dialog -> delete()));
    }

    /**
     * Turns the zero-based page index into a one-based counter over the list size, e.g. index 0 of
     * 3 pictures gives 1/3.
     */
    private void showTitle(int position) {
        setToolBarTitle((position + 1) + "/" + mMediaList.size());
    }

    /**
     * Decides by the current page's original path. A null path, or one not starting with http,
     * counts as a picture picked on the device and is returned at once. An http path lives on the
     * server and must be removed there first. The compressed path plays no part here, although the
     * adapter prefers it for display.
     */
    private void delete() {
        int position = mViewPager.getCurrentItem();
        String path = mMediaList.get(position).getPath();
        if (path == null || !path.startsWith("http")) {
            backResult(position);
            return;
        }
        // Indeterminate progress dialog that a touch outside cannot close; it stays up until the
        // request and the profile reload end.
        mLoadingDialog = new MaterialDialog.Builder(this).content("请稍后").progress(true, 0)
                .canceledOnTouchOutside(false).show();
        // The photo URL goes in the fourth argument and every other field is empty or null. The
        // callbacks run later but use the position captured before the request.
        RetrofitManager.webApi(BasicApi.class).updateUserDetail("", "", "", path, null, "", "", "")
                .enqueue(new BaseRetrofitCallback<UpdateUserDateBean>() {
                    @Override
                    protected void onSuccess(Call<UpdateUserDateBean> call, UpdateUserDateBean response) {
                        // isData false means the server refused: the dialog closes, no result is
                        // set and the screen stays on the same page.
                        if (!response.isData()) {
                            mLoadingDialog.dismiss();
                            showShortToast("删除失败!");
                            return;
                        }
                        // 刷新资料缓存, 资料页onResume读取缓存时不再出现已删除的图片
                        UserInterfaceUtil.loadUserDetails(new UserInterfaceUtil.IUserInfoCallback() {
                            @Override
                            public void loadComplete(BaseUserInfoBean userInfoBean) {
                                backResult(position);
                            }

                            // A failed reload still returns the result, because the photo is
                            // already deleted on the server.
                            @Override
                            public void onFailure() {
                                backResult(position);
                            }
                        });
                    }

                    @Override
                    public void mxjFailure() {
                        // A failed request only closes the dialog; no result is set and the screen
                        // stays open.
                        mLoadingDialog.dismiss();
                    }
                });
    }

    /**
     * Ends the screen with RESULT_OK and gives the caller the deleted picture's index in the list
     * it passed in.
     */
    private void backResult(int position) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        Intent intent = new Intent();
        intent.putExtra(PcActivity.MEDIA_POSITION, position);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Creates one PhotoView per page on demand and removes it when the pager discards it. The page
     * object is the view itself, which is what isViewFromObject compares.
     */
    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mMediaList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            LocalMedia media = mMediaList.get(position);
            // Prefers the compressed file when one exists, otherwise the original path, which may
            // be a local file or an http URL.
            String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
            ImageLoaderUtil.getInstance().display(PhotoInfoActivity.this, path, photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
