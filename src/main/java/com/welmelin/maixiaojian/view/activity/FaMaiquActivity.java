/*
 * Lets the user build an ordered list of MaiquItem entries (text, images or a video) in a
 * drag-sortable RecyclerView, then send it to PreViewActivity. A popup menu from showSendMenu
 * stores an insert position in mPositionSelect. The editor or picker it launches answers in
 * onActivityResult, which inserts new items at that position or updates an edited text item in
 * place. panduanVideo, panduanImg and panduanImgSize scan the adapter data to decide which menu
 * entries are enabled. The menu opens by itself once, on the first window focus, and leaving with
 * items present asks for confirmation first.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.adapter.FaMaiquAdaptyer;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.EContent;
import com.welmelin.maixiaojian.mode.bean.MaiquItem;
import com.welmelin.maixiaojian.mode.img_video_picker.PictureSelector;
import com.welmelin.maixiaojian.mode.img_video_picker.config.PictureMimeType;
import com.welmelin.maixiaojian.mode.img_video_picker.entity.LocalMedia;
import com.welmelin.maixiaojian.mode.util.mxj_util.ClickUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.DialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImgPickerUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.zyyoona7.lib.EasyPopup;

import java.io.Serializable;
import java.util.List;

public class FaMaiquActivity extends BaseActivity {

    /**
     * Request code for EditTextMaiquActivity for both new and existing text; onActivityResult
     * tells them apart only by whether CONTENT_TEXT_BEAN_POSTION comes back as a real index.
     */
    public static final int EXIT_TEXT_CODE = 120;
    public static final String CONTENT_TEXT_BEAN = "content_text_bean";
    public static final String CONTENT_TEXT_BEAN_POSTION = "content_text_bean_postion";
    public static final String IMG_PATH = "img_path";
    public static final String VIDEO_PATH = "video_path";
    public static final String BEAN_LIST = "bean_list";
    public static final String IS_NIMING = "is_niming";
    /**
     * Request code for PreViewActivity: RESULT_OK closes this screen and opens WodeMaiquActivity,
     * while result code 161 only closes it.
     */
    public static final int PREVIEW_COED = 121;
    public static final String ASTRICT_TEXT = "astrict_text";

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
    @Bind(R.id.head_img_iv)
    ImageView mHeadImgIv;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.niming_iv)
    ImageView mNimingIv;
    @Bind(R.id.next_iv)
    ImageView mNextIv;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.empty_iv)
    ImageView mEmptyIv;
    private ImageView mOpen_menu_iv;
    /**
     * Inflated once in initView and reused as the content of every new EasyPopup, so the enabled
     * states set on its children carry over until the next showSendMenu resets them.
     */
    private View mMenuView;
    private ImageView mMaiqu_img;
    private ImageView mMaiqu_video;
    private EasyPopup mPopup;
    private FaMaiquAdaptyer mFaMaiquAdaptyer;
    /**
     * Kept in step with mNimingIv's selected state by its click listener, and sent to the preview
     * as IS_NIMING.
     */
    boolean isSelectNiming = false;
    private View mVideoLl;
    private View mImg_ll;
    /**
     * Adapter index where the next item from a menu action goes; set in showSendMenu and read in
     * onActivityResult after the launched screen returns.
     */
    private int mPositionSelect;
    /**
     * Lets onWindowFocusChanged open the menu only once, because focus is gained again each time
     * another activity or dialog closes.
     */
    boolean isFirstPop = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fa_maiqu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("编辑");

        // Name and head image come from values stored under these SpUtil keys.
        mNameTv.setText(SpUtil.getString("user_nickname"));
        ImageLoaderUtil.getInstance().displaySmallImage(this, SpUtil.getString("user_head_img_url"), mHeadImgIv);
        mMenuView = inflate(R.layout.fa_maiqu_menu);
        mMaiqu_video = (ImageView) mMenuView.findViewById(R.id.maiqu_video);
        mMaiqu_img = (ImageView) mMenuView.findViewById(R.id.maiqu_img);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFaMaiquAdaptyer = new FaMaiquAdaptyer(null);
        View fab = inflate(R.layout.fa_maiqu_fab);
        mOpen_menu_iv = (ImageView) fab.findViewById(R.id.open_menu_iv);


        // The footer carries the open-menu button, so it always sits after the last item; it is
        // not part of getData, so getData().size() is the index just past the last item.
        mFaMaiquAdaptyer.addFooterView(fab);
        mRecyclerView.setAdapter(mFaMaiquAdaptyer);
        // The callback turns ItemTouchHelper drag gestures into moves inside the adapter's data,
        // so the list order seen by the preview follows the on-screen order.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mFaMaiquAdaptyer);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        //启用拖拽
        mFaMaiquAdaptyer.enableDragItem(itemTouchHelper, R.id.move_iv, false);
        mFaMaiquAdaptyer.enableDragItem(itemTouchHelper, R.id.content_ll, true);
        mFaMaiquAdaptyer.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                //拖拽开始，隐藏加号
                View addIv = viewHolder.itemView.findViewById(R.id.add_menu_iv);
                addIv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                //拖拽结束，显示加号
                View addIv = viewHolder.itemView.findViewById(R.id.add_menu_iv);
                // Restored at drag end, which undoes the hiding done at drag start on the same
                // holder.
                addIv.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void setListener() {
        // Flips the flag and the icon's selected state together so they never disagree.
        mNimingIv.setOnClickListener(v -> {
            if (!isSelectNiming) {
                isSelectNiming = true;
                mNimingIv.setSelected(true);
            } else {
                isSelectNiming = false;
                mNimingIv.setSelected(false);
            }
        });
        mFaMaiquAdaptyer.setOnItemChildClickListener((adapter, view, position) -> {
            // position is the clicked row's data index; it is read before the switch and, for
            // delete, is used later inside the dialog callback.
            MaiquItem item = (MaiquItem) mFaMaiquAdaptyer.getData().get(position);
            switch (view.getId()) {
                case R.id.delete_iv:
                    DialogUtil dialogUtil = new DialogUtil("确定要删除吗?", this);
                    dialogUtil.createDialog(dialog -> {
                        // The row is removed only after the dialog is confirmed; removing the last
                        // row shows the empty image right away, while adding rows hides it only in
                        // onResume.
                        mFaMaiquAdaptyer.remove(position);
                        if (mFaMaiquAdaptyer.getData().size() == 0) {
                            mEmptyIv.setVisibility(View.VISIBLE);
                        }
                    });
                    break;
                case R.id.text:
                    Intent textIntent = new Intent(mContext, EditTextMaiquActivity.class);
                    EContent eContent = new EContent();
                    eContent.setContent(item.getText());
                    eContent.setStyle(item.getTextStyle());
                    // Sends the current text, style and index, so the result updates this same
                    // item instead of inserting a new one.
                    textIntent.putExtra(CONTENT_TEXT_BEAN, eContent);
                    textIntent.putExtra(CONTENT_TEXT_BEAN_POSTION, position);
                    startActivityForResult(textIntent, EXIT_TEXT_CODE);
                    break;
                case R.id.add_menu_iv:
                    showSendMenu(view, position);
                    break;
                case R.id.img_video_iv:
                    // An item with both paths opens as an image, because the image path is checked
                    // first.
                    if (!TextUtils.isEmpty(item.getImg())) {
                        startActivity(ImgVideoActivity.class, IMG_PATH, item.getImg());
                    } else if (!TextUtils.isEmpty(item.getVideo())) {
                        startActivity(ImgVideoActivity.class, VIDEO_PATH, item.getVideo());
                    }
                    break;
            }

        });
        mMenuView.findViewById(R.id.text_ll).setOnClickListener(v -> {
            mPopup.dismiss();
            // When the list already holds a video, the editor is opened with ASTRICT_TEXT set to
            // true; otherwise it is opened with no extras.
            if (!TextUtils.isEmpty(panduanVideo())) {
                Intent intent1 = new Intent(mContext, EditTextMaiquActivity.class);
                intent1.putExtra(ASTRICT_TEXT, true);
                startActivityForResult(intent1, EXIT_TEXT_CODE);
            } else {
                startActivityForResult(EditTextMaiquActivity.class, EXIT_TEXT_CODE);
            }
        });
        //视频
        mVideoLl = mMenuView.findViewById(R.id.video_ll);
        mVideoLl.setOnClickListener(v -> {
            mPopup.dismiss();
            ImgPickerUtil.openVideoPicker(FaMaiquActivity.this);
        });
        //图片
        mImg_ll = mMenuView.findViewById(R.id.img_ll);
        mImg_ll.setOnClickListener(v -> {
            mPopup.dismiss();
            // Passes the number of image items already in the list to the picker.
            ImgPickerUtil.openMaiquImg(this, panduanImgSize());
        });
        mOpen_menu_iv.setOnClickListener(v -> {
            // Anchoring to the footer with the list size appends new items at the end; for
            // example, with 3 items they go in at index 3.
            showSendMenu(mOpen_menu_iv, mFaMaiquAdaptyer.getData().size());
        });
        mNextIv.setOnClickListener(v -> {
            // Drops a second tap that comes quickly after the first, so the preview is not started
            // twice.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (mFaMaiquAdaptyer.getData().size() > 0) {
                Intent intent1 = new Intent(mContext, PreViewActivity.class);
                // The cast fails at runtime if the adapter's list type is not Serializable.
                intent1.putExtra(BEAN_LIST, (Serializable) mFaMaiquAdaptyer.getData());
                intent1.putExtra(IS_NIMING, isSelectNiming);
                startActivityForResult(intent1, PREVIEW_COED);
            } else {
                showShortToast("编辑内容不能为空");
            }
        });
        // Same rule as onBackPressed: confirm only when there is something to lose.
        mBackIv.setOnClickListener(v -> {
            if (mFaMaiquAdaptyer.getData().size() > 0) {
                showDialog();
            } else {
                finish();
            }
        });

    }

    /**
     * Builds a new popup on every call; the menu state is reset to all enabled, then narrowed. Any
     * image disables video only; any video, or nine or more images, disables both image and video.
     * For example, 3 images leave only images and text enabled, while 9 images or one video leave
     * only text. The text entry is never disabled here.
     */
    private void showSendMenu(View view, int position) {
        mPositionSelect = position;
        mPopup = new EasyPopup(mContext).setContentView(mMenuView)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false)
                .createPopup();

        mVideoLl.setClickable(true);
        mImg_ll.setClickable(true);
        mMaiqu_video.setImageResource(R.drawable.fa_maiqu_video);
        mMaiqu_img.setImageResource(R.drawable.fa_maiqu_img);
        if (!TextUtils.isEmpty(panduanImg())) {
            mImg_ll.setClickable(true);
            mVideoLl.setClickable(false);
            mMaiqu_video.setImageResource(R.drawable.fa_maiqu_un_sel_video);
            mMaiqu_img.setImageResource(R.drawable.fa_maiqu_img);
        }
        if (!TextUtils.isEmpty(panduanVideo()) || panduanImgSize() >= 9) {
            mVideoLl.setClickable(false);
            mImg_ll.setClickable(false);
            mMaiqu_video.setImageResource(R.drawable.fa_maiqu_un_sel_video);
            mMaiqu_img.setImageResource(R.drawable.fa_maiqu_un_sel_img);
        }
        // The footer button with items present uses the bottom background, BottomPopAnim and a +30
        // offset; every other case (a row's add button, or the footer while the list is empty, as
        // on the automatic first open) uses the top variant with a -20 offset.
        if (view.getId() == R.id.open_menu_iv && mFaMaiquAdaptyer.getData().size() != 0) {
            mMenuView.setBackground(UIUtils.getDrawable(R.drawable.fa_maiqu_menu_bottom_bg));
            mPopup.setAnimationStyle(R.style.BottomPopAnim);
            mPopup.showAtAnchorView(view, 1, 0, 0, 30);
        } else {
            mMenuView.setBackground(UIUtils.getDrawable(R.drawable.fa_maiqu_menu_bg));
            mPopup.setAnimationStyle(R.style.TopPopAnim);
            mPopup.showAtAnchorView(view, 2, 0, 0, -20);
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Each returned image is inserted at mPositionSelect + i, which keeps the picker's
                // order; for example, with mPositionSelect 2, three images land at 2, 3 and 4.
                case 105:
                    List<LocalMedia> images_result = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < images_result.size(); i++) {
                        LocalMedia localMedia = images_result.get(i);
                        MaiquItem maiquItem = new MaiquItem();
                        maiquItem.setLongImg(PictureMimeType.isLongImg(localMedia));
                        maiquItem.setImg(localMedia.getPath());
                        Logger.e(localMedia.getPath());
                        Logger.e(localMedia.getCoverPath());
                        Logger.e(localMedia.getCompressPath());
                        Logger.e(localMedia.getCutPath());

                        mFaMaiquAdaptyer.addData(mPositionSelect + i, maiquItem);
                    }

                    break;
                case 104:
                    List<LocalMedia> videos_result = PictureSelector.obtainMultipleResult(data);
                    MaiquItem maiquItem = new MaiquItem();
                    // Only the first returned media becomes an item, so one pick adds one video.
                    String video = videos_result.get(0).getPath();
                    maiquItem.setVideo(video);
                    mFaMaiquAdaptyer.addData(mPositionSelect, maiquItem);
                    // Scrolls to the top only when inserting at index 0, so the new first row is
                    // in view.
                    if (mPositionSelect == 0) {
                        mRecyclerView.scrollToPosition(0);
                    }

                    break;
                case EXIT_TEXT_CODE:
                    EContent eContent = (EContent) data.getSerializableExtra(CONTENT_TEXT_BEAN);
                    // -1 is the default for a result with no index, meaning a new text item
                    // inserted at mPositionSelect.
                    int postion = data.getIntExtra(CONTENT_TEXT_BEAN_POSTION, -1);
                    if (postion != -1) {
                        MaiquItem item = (MaiquItem) mFaMaiquAdaptyer.getData().get(postion);
                        item.setText(eContent.getContent());
                        item.setTextStyle(eContent.getStyle());
                        mFaMaiquAdaptyer.notifyItemChanged(postion);
                    } else {
                        MaiquItem maiquItem1 = new MaiquItem();
                        maiquItem1.setText(eContent.getContent());
                        maiquItem1.setTextStyle(eContent.getStyle());
                        mFaMaiquAdaptyer.addData(mPositionSelect, maiquItem1);
                    }
                    if (mPositionSelect == 0) {
                        mRecyclerView.scrollToPosition(0);
                    }

                    break;
                case PREVIEW_COED:
                    // The editor is closed before WodeMaiquActivity is started, so going back from
                    // that screen does not return here.
                    finish();
                    startActivity(WodeMaiquActivity.class, "maiqu_action", 1);
                    break;
                default:
                    break;
            }
        }
        // Checked outside the RESULT_OK block because 161 is not RESULT_OK, so the switch never
        // sees it.
        if (resultCode == 161 && requestCode == PREVIEW_COED) {
            finish();
        }
    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        // Any item present routes through the discard dialog; only an empty list leaves straight
        // away.
        if (mFaMaiquAdaptyer.getData().size() > 0) {
            showDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onActivityResult returns, which is where items added from pickers or the
        // editor hide the empty image again.
        if (mFaMaiquAdaptyer.getData().size() == 0) {
            mEmptyIv.setVisibility(View.VISIBLE);
        } else {
            mEmptyIv.setVisibility(View.GONE);
        }
    }

    /**
     * Returns "video" as soon as any item has a video path, else ""; callers only test for
     * emptiness, and with no adapter yet it returns "".
     */
    private String panduanVideo() {
        if (mFaMaiquAdaptyer != null) {
            List<MaiquItem> data = mFaMaiquAdaptyer.getData();
            for (MaiquItem item : data) {
                if (!TextUtils.isEmpty(item.getVideo())) {
                    return "video";
                }
            }
        }
        return "";
    }

    /**
     * Counts items with a non-empty image path, so text and video items add nothing; with no
     * adapter the count is 0.
     */
    private int panduanImgSize() {
        int size = 0;
        if (mFaMaiquAdaptyer != null) {
            List<MaiquItem> data = mFaMaiquAdaptyer.getData();
            for (MaiquItem item : data) {
                if (!TextUtils.isEmpty(item.getImg())) {
                    size++;
                }
            }
        }
        return size;
    }

    /**
     * Same scan as panduanVideo but for image paths, returning "img" at the first match.
     */
    private String panduanImg() {
        if (mFaMaiquAdaptyer != null) {
            List<MaiquItem> data = mFaMaiquAdaptyer.getData();
            for (MaiquItem item : data) {
                if (!TextUtils.isEmpty(item.getImg())) {
                    return "img";
                }
            }
        }
        return "";
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The first focus gain opens the menu on the footer at index 0, once the window is showing
        // and can hold a popup.
        if (isFirstPop) {
            isFirstPop = false;
            showSendMenu(mOpen_menu_iv, 0);
        }
    }

    /**
     * The screen is finished only if the dialog is confirmed; cancelling keeps the edits.
     */
    public void showDialog() {
        DialogUtil dialogUtil1 = new DialogUtil("确定要放弃编辑吗?", this);
        dialogUtil1.createDialog(dialogClickListener -> finish());
    }
}
