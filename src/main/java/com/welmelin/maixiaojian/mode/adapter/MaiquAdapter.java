/*
 * Binds feed entries into list rows through BaseQuickAdapter. Each row shows counts and time, an
 * optional featured comment, text cut down past 120 characters, and either a video cover or the
 * first image. It also wires the follow, anonymous, like and dislike controls, and sends most taps
 * to a detail screen. The owning fragment supplies the context and receives the detail screens
 * through startActivityForResult with request code 120. mWodemaiqu selects the list variant: it
 * decides whether the follow and map buttons show and which action extra the video detail gets.
 * The like and dislike callbacks write server results back into the bound item, so a later rebind
 * shows the same state.
 */
package com.welmelin.maixiaojian.mode.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.bean.MaiquListBean;
import com.welmelin.maixiaojian.mode.bean.ZanCaiResultBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.CanCaiUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ClickUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.FollowUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.QueryAccountUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;
import com.welmelin.maixiaojian.view.activity.MaiquInfoActivity;
import com.welmelin.maixiaojian.view.activity.MaiquVideoInfoActivity;
import com.welmelin.maixiaojian.view.activity.MapFaQuanActivity;

import java.util.List;

public class MaiquAdapter extends BaseQuickAdapter<MaiquListBean.ResultBean.ModelsBean, BaseViewHolder> {

    /**
     * Intent extra keys, written by toInfo and by the map button listener in convert.
     */
    public static final String MAIQU_BEAN_ID = "maiqu_bean_id";
    public static final String MAIQU_BEAN_POSITION = "maiqu_bean_position";
    public static final String MAIQU_ITEM_USER_ID = "maiqu_item_user_id";
    public static final String MAP_MAIQU_ID = "map_maiqu_id";
    public static final String MAP_MAIQU_IS_NIMING = "map_maiqu_is_niming";

    /**
     * Taken from the fragment once in the constructor, so the fragment must already be attached
     * when the adapter is built.
     */
    private final Context mContext;
    private Fragment mFragment;
    /**
     * A single span instance is shared by every truncated text to color its trailing "查看更多" link.
     */
    private ForegroundColorSpan foregroundColorSpan;
    /**
     * List-variant code. 1 and 5 hide the follow button, and 1 also shows the map button. In
     * toInfo, 1 and 5 map to action 3, 20 to action 2 and 30 to action 1. Any other value adds no
     * action extra.
     */
    private int mWodemaiqu;
    /**
     * Screen width is read once and used by loadVideoBg to scale video covers.
     */
    private final int mWidthPixels;

    private final RequestOptions mRequestOptions;

    public MaiquAdapter(int layoutResId, @Nullable List<MaiquListBean.ResultBean.ModelsBean> data, Fragment fragment, int wodemaiqu) {
        super(layoutResId, data);
        this.mFragment = fragment;
        this.mContext = mFragment.getContext();
        foregroundColorSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.tool_bar_bg));
        this.mWodemaiqu = wodemaiqu;

        mRequestOptions = new RequestOptions();
        // DATA writes the fetched source bytes to the disk cache, not the decoded or transformed
        // result; loadVideoBg applies these options to every cover.
        mRequestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);

        mWidthPixels = UIUtils.getDisplayMetrics().widthPixels;
    }

    @NonNull
    private SpannableString getSpannableString(String content) {
        // Callers only pass text longer than 120 characters, so substring(0,100) is always in
        // range. For a 150-character text the result is 100 + 4 ("... ") + 4 = 108 characters.
        SpannableString spannableString = new SpannableString(content.substring(0,100) + "... 查看更多");
        // The span covers the last four characters, exactly "查看更多": for the 108-character example,
        // indexes 104 to 108.
        spannableString.setSpan(foregroundColorSpan, spannableString.length() - 4, spannableString.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    public List<MaiquListBean.ResultBean.ModelsBean> getData() {
        // Returns the adapter's own backing list, so changes made through it affect what the
        // adapter shows.
        return mData;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaiquListBean.ResultBean.ModelsBean item) {

        // The position is read at bind time and captured by the click lambdas; it reaches the
        // detail screen as MAIQU_BEAN_POSITION.
        final int position = helper.getAdapterPosition();
        //开始赋值
        String commentId = item.getCommentId();
        // Numbers are joined with "" so the CharSequence overload of setText is used; an int
        // argument would go to the string-resource overload instead.
        helper.setText(R.id.maiqu_item_comment_count_tv, "" + item.getCommentCount())
                .setText(R.id.maiqu_cai_count_tv, "" + item.getDisLikeCount())
                .setText(R.id.maiqu_zan_count_tv, "" + item.getLikeCount())
                .setText(R.id.maiqu_item_time_tv, "" + item.getCreationTime());

        // commentId must be non-null. Any id other than the literal shown fills and reveals the
        // featured-comment block; that literal hides it. Throughout, setGone(id, true) makes a
        // view visible and false makes it GONE.
        if (!commentId.equals("00000000-0000-0000-0000-000000000000")) {
            helper.setGone(R.id.deity_rl, true);
            helper.setText(R.id.maiqu_item_comment_name_tv, "" + item.getCommentUserNick())
                    .setText(R.id.maiqu_item_comment_content_tv, "" + item.getCommentDetail());
            ImageView headImage = helper.getView(R.id.maiqu_item_comment_headimg_iv);
            ImageLoaderUtil.getInstance().displaySmallImage(mContext, item.getCommentUserPhoto(), headImage);
        } else {
            helper.setGone(R.id.deity_rl, false);
        }

        String hwContentsForFont = item.getHwContentsForFont();
        String hwContentsForImg = item.getHwContentsForImg();
        String hwContentsForVideo = item.getHwContentsForVideo();

        //设置文字
        if (!TextUtils.isEmpty(hwContentsForFont)) {
            // Line breaks are stripped before the length check, so they do not count toward the
            // 120 limit.
            String hwCon = hwContentsForFont.replace("\r", "").replace("\n", "");
            helper.setGone(R.id.maiqu_item_text_tv, true);
            // Text of 121 or more characters is cut to 100 plus the link. Text of 101 to 120
            // characters is shown in full.
            if (hwCon.length() > 120) {
                helper.setText(R.id.maiqu_item_text_tv, getSpannableString(hwCon));
            } else {
                helper.setText(R.id.maiqu_item_text_tv, hwCon);
            }
        } else {
            helper.setGone(R.id.maiqu_item_text_tv, false);
        }

        //设置视频
        if (!TextUtils.isEmpty(hwContentsForVideo)) {
            helper.setGone(R.id.maiqu_item_video_rl, true);
            helper.setGone(R.id.maiqu_item_img_rl, false);
            String coverUrl = item.getCover();
            String highVideoUrl = item.getHighDefinition();

            //加载视频封面
            if (TextUtils.isEmpty(coverUrl) || TextUtils.isEmpty(highVideoUrl)) {
                loadVideoBg(helper, hwContentsForVideo, false);
            } else {
                loadVideoBg(helper, coverUrl, true);
            }

            helper.getView(R.id.maiqu_item_play_iv).setOnClickListener(v -> {
                toInfo(item, position);
            });

            helper.getView(R.id.maiqu_item_video_iv).setOnClickListener(v -> {
                toInfo(item, position);
            });

        } else {
            ImageView auto_iv = helper.getView(R.id.maiqu_item_img_iv);
            helper.setGone(R.id.maiqu_item_video_rl, false);

            helper.setGone(R.id.maiqu_item_img_rl, true);
            if (!TextUtils.isEmpty(hwContentsForImg)) {
                // Only the first of the comma-separated image URLs is shown.
                String[] imgUrlArray = hwContentsForImg.split(",");

                String imgUrl = imgUrlArray[0];
                // Dimensions follow "=" as WIDTHxHEIGHT, possibly with decimals that getHeight
                // drops. A non-numeric part throws NumberFormatException.
                if (imgUrl.contains("=")) {
                    String[] split = imgUrl.split("=");
                    String[] strings = split[1].split("x");
                    String width = strings[0];
                    String heightStr = strings[1];

                    Integer height = Integer.valueOf(getHeight(heightStr));

                    //如果长图比例大于等于3
                    if (height / Integer.valueOf(getHeight(width)) >= 3) {
                        helper.setGone(R.id.tv_long_chart, true);
                        helper.setGone(R.id.tv_gif_chart, false);
                        // Long images load a thumbnail variant requested through the query suffix
                        // instead of the full image.
                        ImageLoaderUtil.getInstance().display(mContext, imgUrl + "?imageView&thumbnail=200y400", auto_iv);
                    } else {
                        helper.setGone(R.id.tv_long_chart, false);
                        // A GIF is recognised only by the URL suffix; it gets the GIF badge and
                        // the GIF loader.
                        if (imgUrl.endsWith("gif")) {
                            helper.setGone(R.id.tv_gif_chart, true);
                            ImageLoaderUtil.getInstance().displayImageGif(mContext, imgUrl, auto_iv);
                        } else {
                            helper.setGone(R.id.tv_gif_chart, false);
                            ImageLoaderUtil.getInstance().display(mContext, imgUrl, auto_iv);
                        }
                    }
                } else {
                    // Without dimensions the long-image check is skipped and the image loads as a
                    // plain image.
                    helper.setGone(R.id.tv_long_chart, false);
                    ImageLoaderUtil.getInstance().display(mContext, imgUrl, auto_iv);
                }

            } else {
                // With neither video nor images, the image block revealed above is hidden again.
                helper.setGone(R.id.maiqu_item_img_rl, false);
            }
        }

        ImageView followIv = helper.getView(R.id.maiqu_item_follow_iv);
        //判断是否显示关注
        if (item.getUserId().equals(SpUtil.getString("user_id")) || mWodemaiqu == 1 || mWodemaiqu == 5) {
            helper.setGone(R.id.maiqu_item_follow_iv, false);
            // Only variant 1 shows the map button, which opens MapFaQuanActivity with the post id
            // and anonymous flag.
            if (mWodemaiqu == 1) {
                helper.setGone(R.id.map_faquan_tv, true);
                helper.getView(R.id.map_faquan_tv).setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, MapFaQuanActivity.class);
                    intent.putExtra(MAP_MAIQU_ID, item.getId());
                    intent.putExtra(MAP_MAIQU_IS_NIMING, item.isIsAnonymous());
                    mContext.startActivity(intent);
                });
            } else {
                helper.setGone(R.id.map_faquan_tv, false);
            }

        } else {
            helper.setGone(R.id.maiqu_item_follow_iv, true);
            //判断关注状态
            UIUtils.followStatusShow(item.getIsFriend(), followIv);

            // 关注设置监听
            followIv.setOnClickListener(v -> FollowUtil.followAdapter(item, followIv));
        }

        //是否是匿名
        if (item.isIsAnonymous()) {
            helper.setImageResource(R.id.maiqu_item_headImg_iv, R.drawable.niming_icon);
            // Rows are recycled, so the avatar listener is cleared here; otherwise a listener from
            // an earlier non-anonymous item would still open a profile.
            helper.getView(R.id.maiqu_item_headImg_iv).setOnClickListener(null);
            helper.setText(R.id.maiqu_item_name_tv, "匿名");
            // This runs after the follow block, so anonymous posts never show the follow button,
            // even when it was made visible above.
            followIv.setVisibility(View.GONE);
        } else {
            ImageView headimg = helper.getView(R.id.maiqu_item_headImg_iv);
            ImageLoaderUtil.getInstance().displaySmallImage(mContext, item.getPhoto(), headimg);
            helper.setText(R.id.maiqu_item_name_tv, item.getNickName());
            // 头像点击事件
            headimg.setOnClickListener(v -> {
                QueryAccountUtil.queryToInfo(mContext, item.getUserId());
            });
        }

        //判断zan按压
        if (item.isLike()) {
            helper.setImageResource(R.id.maiqu_zan_iv, R.drawable.zan_sel);
        } else {
            helper.setImageResource(R.id.maiqu_zan_iv, R.drawable.zan_un_sel);
        }

        // 判断cai按压
        if (item.isDisLike()) {
            helper.setImageResource(R.id.maiqu_cai_iv, R.drawable.cai_sel);
        } else {
            helper.setImageResource(R.id.maiqu_cai_iv, R.drawable.cai_un_sel);
        }

        ImageView caiIv = helper.getView(R.id.maiqu_cai_iv);
        ImageView zhanIv = helper.getView(R.id.maiqu_zan_iv);
        TextView zhanCountTv = helper.getView(R.id.maiqu_zan_count_tv);
        TextView caiCountTv = helper.getView(R.id.maiqu_cai_count_tv);
        // 点赞监听
        zhanIv.setOnClickListener(v -> {
            CanCaiUtil.maiquZan(item.getId(), new CanCaiUtil.ZanCaiCallback() {
                @Override
                public void success(ZanCaiResultBean.ResultBean result) {
                    UIUtils.zan_cai_status_maiqu(zhanIv, zhanCountTv, result.getCount() + "", result.getOperat(), true);
                    item.setLikeCount(result.getCount());
                    item.setLike(result.getOperat().equals("Add"));
                }

                @Override
                public void error() {

                }
            });
        });

        // 点踩监听
        caiIv.setOnClickListener(v -> {
            CanCaiUtil.maiquCai(item.getId(), new CanCaiUtil.ZanCaiCallback() {
                @Override
                public void success(ZanCaiResultBean.ResultBean result) {
                    UIUtils.zan_cai_status_maiqu(caiIv, caiCountTv, result.getCount() + "", result.getOperat(), false);
                    item.setDisLikeCount(result.getCount());
                    item.setDisLike(result.getOperat().equals("Add"));
                }

                @Override
                public void error() {

                }
            });
        });

        // The comment icon, image, text, whole row and featured comment all open the same detail
        // screen.
        helper.getView(R.id.maiqu_comment_iv).setOnClickListener(v -> toInfo(item, position));
        helper.getView(R.id.maiqu_item_img_iv).setOnClickListener(v -> toInfo(item, position));
        helper.getView(R.id.maiqu_item_text_tv).setOnClickListener(v -> toInfo(item, position));
        helper.getView(R.id.maiqu_item_ll).setOnClickListener(v -> toInfo(item, position));
        helper.getView(R.id.deity_rl).setOnClickListener(v -> toInfo(item, position));
    }

    /**
     * Drops everything from the first dot, so "1200.75" becomes "1200" with no rounding; a string
     * without a dot is returned unchanged. It is applied to widths as well as heights.
     */
    private String getHeight(String height) {
        if (height.contains(".")) {
            return height.split("\\.")[0];
        } else {
            return height;
        }
    }

    /**
     * With isHigh, url is already a cover image. Otherwise "?vframe" is appended to the video URL
     * so a frame is fetched instead.
     */
    private void loadVideoBg(@NonNull BaseViewHolder helper, String url, boolean isHigh) {
        String path;
        if (isHigh) {
            path = url;
        } else {
            path = url + "?vframe";
        }

        ImageView maiquItemVideoIv = helper.getView(R.id.maiqu_item_video_iv);
        ImageView maiquItemPlayIv = helper.getView(R.id.maiqu_item_play_iv);

        Glide.with(mContext)
                .load(path)
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure itself. The play icon is
                        // then left as it was.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The cast requires the cover view's parent to be a RelativeLayout.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) maiquItemVideoIv.getLayoutParams();

                        // Scale fits the intrinsic width to the screen width. Portrait covers are
                        // then shrunk by 2.5, near-square ones (sides within 100px) by 2, and
                        // others kept full width. On a 1080px screen, 720x1280 gives scale 1.5 and
                        // 432x768; 600x650 gives 540x585; 1280x720 gives 1080x607.
                        float scale = (float) mWidthPixels / resource.getIntrinsicWidth();
                        //判断是不是长图
                        if (resource.getIntrinsicHeight() > resource.getIntrinsicWidth()) {
                            layoutParams.height = (int) (resource.getIntrinsicHeight() * scale / 2.5);
                            layoutParams.width = (int) (resource.getIntrinsicWidth() * scale / 2.5);
                        } else if (Math.abs(resource.getIntrinsicHeight() - resource.getIntrinsicWidth()) < 100) {
                            layoutParams.height = (int) (resource.getIntrinsicHeight() * scale / 2f);
                            layoutParams.width = (int) (resource.getIntrinsicWidth() * scale / 2f);
                        } else {
                            layoutParams.height = (int) (resource.getIntrinsicHeight() * scale);
                            layoutParams.width = (int) (resource.getIntrinsicWidth() * scale);
                        }
                        maiquItemVideoIv.setLayoutParams(layoutParams);

                        // The play icon is only revealed after a cover loads. Returning false
                        // still lets Glide put the drawable into the view.
                        maiquItemPlayIv.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(mRequestOptions)
                .into(maiquItemVideoIv);
    }

    public void clear() {
        // Empties the backing list in place and redraws every row.
        mData.clear();
        notifyDataSetChanged();
    }

    private void toInfo(MaiquListBean.ResultBean.ModelsBean item, int position) {

        // Rapid repeat taps are dropped so only one detail screen opens.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        //判断是否是视频
        Intent intent;
        // Video posts open MaiquVideoInfoActivity with an action chosen from mWodemaiqu. Other
        // posts open MaiquInfoActivity with no action.
        if (!TextUtils.isEmpty(item.getHwContentsForVideo())) {
            intent = new Intent(mContext, MaiquVideoInfoActivity.class);

            // 按列表类型传递详情页的操作类型
            switch (mWodemaiqu) {
                case 1:
                case 5:
                    intent.putExtra("maiqu_action", 3);
                    // Only variants 1 and 5 also pass the author's user id.
                    intent.putExtra(MAIQU_ITEM_USER_ID, item.getUserId());
                    break;
                case 20:
                    intent.putExtra("maiqu_action", 2);
                    break;
                case 30:
                    intent.putExtra("maiqu_action", 1);
                    break;
            }

        } else {
            intent = new Intent(mContext, MaiquInfoActivity.class);
        }
        intent.putExtra(MAIQU_BEAN_ID, item.getId());
        intent.putExtra(MAIQU_BEAN_POSITION, position);
        // Started from the fragment, not the context, so the fragment's onActivityResult receives
        // request code 120.
        mFragment.startActivityForResult(intent, 120);
    }
}
