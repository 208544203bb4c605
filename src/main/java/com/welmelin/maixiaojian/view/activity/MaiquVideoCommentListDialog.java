/*
 * Fills a bottom comment list dialog for one item, keyed by happyWheatId, using the owning
 * MaiquVideoInfoActivity as shared state. convert stores the dialog's views and a new
 * MaiquCommentAdapter in activity fields, so activity methods such as showCommentView, commentList
 * and showCommentDialog can update them. A header view shows the deity comment from the passed
 * bean plus two hot comment rows that loadHotComment fills. Paging relies on the activity's
 * commentIndex and mCommentTotal, and page 1 is requested last, after the adapter and header are
 * in place.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.adapter.MaiquCommentAdapter;
import com.welmelin.maixiaojian.mode.bean.MaiquInfoBean;
import com.welmelin.maixiaojian.mode.bean.ZanCaiResultBean;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;
import com.welmelin.maixiaojian.mode.util.mxj_util.CanCaiUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.QueryAccountUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

/**
 * Fields are fixed at construction and read by click and scroll callbacks long after convert
 * returns; maiquItemCommentCountTv is only passed on to showCommentDialog and loadHotComment.
 */
class MaiquVideoCommentListDialog extends ExtendsDialog {
    final MaiquVideoInfoActivity activity;
    final String happyWheatId;
    final TextView maiquItemCommentCountTv;
    final MaiquInfoBean.ResultBean deityResult;

    /**
     * layoutId goes to ExtendsDialog; str becomes happyWheatId, which is sent with every comment
     * list, hot comment, zan and cai request made here.
     */
    MaiquVideoCommentListDialog(MaiquVideoInfoActivity activity, Context context, int layoutId, String str, TextView textView, MaiquInfoBean.ResultBean resultBean) {
        super(context, layoutId);
        this.activity = activity;
        this.happyWheatId = str;
        this.maiquItemCommentCountTv = textView;
        this.deityResult = resultBean;
    }

    /**
     * Each run replaces the activity's comment views and adapter with this dialog's, so references
     * the activity held from an earlier dialog are overwritten.
     */
    @Override
    public void convert(DialogViewHolder holder) {
        View convertView = holder.getConvertView();
        LinearLayout comment_root_ll = convertView.findViewById(R.id.comment_root_ll);
        ViewGroup.LayoutParams layoutParams = comment_root_ll.getLayoutParams();
        // The root height is set to 60% of the display height, truncated to int; for example, a
        // 1920 px tall screen gives 1152 px.
        layoutParams.height = (int) (UIUtils.getDisplayMetrics().heightPixels * 0.6d);
        comment_root_ll.setLayoutParams(layoutParams);
        // These four assignments must come before the layout manager, scroll listener and
        // showCommentView calls below, which read the activity fields rather than locals.
        this.activity.mCommentRecyclerView = convertView.findViewById(R.id.comment_recycler_view);
        this.activity.mLoadingLl = convertView.findViewById(R.id.loading_ll);
        this.activity.mEmptyLl = convertView.findViewById(R.id.empty_ll);
        this.activity.mErrorLl = convertView.findViewById(R.id.error_ll);
        convertView.findViewById(R.id.close_iv).setOnClickListener(v -> dismiss());
        // The lambda reads activity.mMaiquCommentAdapter only when clicked, so it gets the adapter
        // created further down rather than the field's value at this point.
        convertView.findViewById(R.id.input_content_ll).setOnClickListener(v ->
                this.activity.showCommentDialog(this.happyWheatId, this.maiquItemCommentCountTv, this.activity.mMaiquCommentAdapter));
        // Retry shows view state 0 again and re-requests page 1, passing null instead of the
        // header's count TextView.
        convertView.findViewById(R.id.error_tv).setOnClickListener(v -> {
            this.activity.showCommentView(0);
            this.activity.commentList(1, this.happyWheatId, null);
        });
        this.activity.mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity.mContext));
        this.activity.mCommentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load the next page of 15 comments once the list is scrolled to the bottom
                if (MaiquVideoInfoActivity.isVisBottom(activity.mCommentRecyclerView) && activity.mCommentTotal >= activity.commentIndex * 15) {
                    // The index is bumped before the request so commentList receives the new page
                    // number; with mCommentTotal 40, index 1 and 2 pass (40 >= 15, 40 >= 30) and
                    // fetch pages 2 and 3, then index 3 fails (40 < 45) and no further pages load.
                    activity.commentIndex++;
                    activity.commentList(activity.commentIndex, happyWheatId, null);
                }
            }
        });
        this.activity.showCommentView(0);
        // The adapter starts with null data and is stored on the activity so commentList and the
        // input click handlers can reach it; the header is added to it further down.
        this.activity.mMaiquCommentAdapter = new MaiquCommentAdapter(R.layout.maiqu_comment_item, null, this.happyWheatId);
        this.activity.mCommentRecyclerView.setAdapter(this.activity.mMaiquCommentAdapter);
        // The header holds one deity comment block and two hot comment blocks; every view is
        // looked up here so it can be filled below or handed to loadHotComment.
        View deityTopView = this.activity.inflate(R.layout.deity_top_layout);
        ImageView deity_comment_headImg_iv = deityTopView.findViewById(R.id.deity_comment_headImg_iv);
        TextView deity_comment_name_tv = deityTopView.findViewById(R.id.deity_comment_name_tv);
        TextView deity_comment_content_tv = deityTopView.findViewById(R.id.deity_comment_content_tv);
        TextView deity_comment_time_tv = deityTopView.findViewById(R.id.deity_comment_time_tv);
        ImageView deity_comment_zan_iv = deityTopView.findViewById(R.id.deity_comment_zan_iv);
        TextView deity_comment_zan_count_tv = deityTopView.findViewById(R.id.deity_comment_zan_count_tv);
        ImageView deity_comment_cai_iv = deityTopView.findViewById(R.id.deity_comment_cai_iv);
        TextView deity_comment_cai_count_tv = deityTopView.findViewById(R.id.deity_comment_cai_count_tv);
        LinearLayout deity_comment_ll = deityTopView.findViewById(R.id.deity_comment_ll);
        ImageView hot_comment_headImg_iv = deityTopView.findViewById(R.id.hot_comment_headImg_iv);
        TextView hot_comment_name_tv = deityTopView.findViewById(R.id.hot_comment_name_tv);
        TextView hot_comment_content_tv = deityTopView.findViewById(R.id.hot_comment_content_tv);
        TextView hot_comment_time_tv = deityTopView.findViewById(R.id.hot_comment_time_tv);
        ImageView hot_comment_zan_iv = deityTopView.findViewById(R.id.hot_comment_zan_iv);
        TextView hot_comment_zan_count_tv = deityTopView.findViewById(R.id.hot_comment_zan_count_tv);
        ImageView hot_comment_cai_iv = deityTopView.findViewById(R.id.hot_comment_cai_iv);
        TextView hot_comment_cai_count_tv = deityTopView.findViewById(R.id.hot_comment_cai_count_tv);
        ImageView hot_comment_headImg_iv_2 = deityTopView.findViewById(R.id.hot_comment_headImg_iv_2);
        TextView hot_comment_name_tv_2 = deityTopView.findViewById(R.id.hot_comment_name_tv_2);
        TextView hot_comment_content_tv_2 = deityTopView.findViewById(R.id.hot_comment_content_tv_2);
        TextView hot_comment_time_tv_2 = deityTopView.findViewById(R.id.hot_comment_time_tv_2);
        ImageView hot_comment_zan_iv_2 = deityTopView.findViewById(R.id.hot_comment_zan_iv_2);
        TextView hot_comment_zan_count_tv_2 = deityTopView.findViewById(R.id.hot_comment_zan_count_tv_2);
        ImageView hot_comment_cai_iv_2 = deityTopView.findViewById(R.id.hot_comment_cai_iv_2);
        TextView hot_comment_cai_count_tv_2 = deityTopView.findViewById(R.id.hot_comment_cai_count_tv_2);
        RelativeLayout hot_comment_rl_2 = deityTopView.findViewById(R.id.hot_comment_rl_2);
        ImageView hot_icon_iv = deityTopView.findViewById(R.id.hot_icon_iv);
        LinearLayout hot_comment_ll = deityTopView.findViewById(R.id.hot_comment_ll);
        TextView comment_count_tv = deityTopView.findViewById(R.id.comment_count_tv);
        // The header is attached before any data is requested, so it is already in place when
        // commentList fills the adapter.
        this.activity.mMaiquCommentAdapter.addHeaderView(deityTopView);
        // An all-zero id means there is no featured comment to show
        if (!this.deityResult.getCommentId().equals("00000000-0000-0000-0000-000000000000")) {
            // Without this branch, deity_comment_ll keeps the visibility set by its layout; here
            // it is shown and filled from deityResult.
            deity_comment_ll.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getInstance().displaySmallImage(this.activity, this.deityResult.getCommentUserPhoto(), deity_comment_headImg_iv);
            deity_comment_name_tv.setText(this.deityResult.getCommentUserNick());
            deity_comment_content_tv.setText(this.deityResult.getCommentDetail());
            deity_comment_time_tv.setText(this.deityResult.getCommentTime());
            // The counts are turned into Strings by concatenation, because passing an int to
            // TextView.setText would be read as a resource id.
            deity_comment_zan_count_tv.setText("" + this.deityResult.getCommentLikeCount());
            deity_comment_cai_count_tv.setText("" + this.deityResult.getCommentDisLikeCount());
            // The icons reflect the bean's flags only when the dialog opens; later taps redraw
            // them through UIUtils.zan_cai_status_comment.
            if (this.deityResult.isCommentIsLike()) {
                deity_comment_zan_iv.setImageResource(R.drawable.comment_zan_sel);
            } else {
                deity_comment_zan_iv.setImageResource(R.drawable.comment_zan);
            }
            if (this.deityResult.isCommentDisLike()) {
                deity_comment_cai_iv.setImageResource(R.drawable.comment_cai_sel);
            } else {
                deity_comment_cai_iv.setImageResource(R.drawable.comment_cai);
            }
            // A tap sends a zan request for the deity comment; on success the icon and count are
            // redrawn from the returned count and operat with a final true flag, where the cai
            // handler passes false, and errors are ignored.
            deity_comment_zan_iv.setOnClickListener(v -> CanCaiUtil.commentZan(this.happyWheatId, this.deityResult.getCommentId(), new CanCaiUtil.ZanCaiCallback() {
                @Override
                public void success(ZanCaiResultBean.ResultBean resultBean) {
                    UIUtils.zan_cai_status_comment(deity_comment_zan_iv, deity_comment_zan_count_tv, "" + resultBean.getCount(), "" + resultBean.getOperat(), true);
                }

                @Override
                public void error() {
                }
            }));
            deity_comment_content_tv.setOnClickListener(v ->
                    this.activity.showCommentDialog(this.happyWheatId, this.maiquItemCommentCountTv, this.activity.mMaiquCommentAdapter));
            // This dismisses the dialog stored on the activity as mCommentListDialog before
            // calling QueryAccountUtil.queryToInfo with the commenter's user id.
            deity_comment_headImg_iv.setOnClickListener(v -> {
                this.activity.mCommentListDialog.dismiss();
                QueryAccountUtil.queryToInfo(this.activity.mContext, this.deityResult.getCommentUserId());
            });
            // This follows the same flow as the zan handler, but calls commentCai and passes false
            // to zan_cai_status_comment.
            deity_comment_cai_iv.setOnClickListener(v -> CanCaiUtil.commentCai(this.happyWheatId, this.deityResult.getCommentId(), new CanCaiUtil.ZanCaiCallback() {
                @Override
                public void success(ZanCaiResultBean.ResultBean resultBean) {
                    UIUtils.zan_cai_status_comment(deity_comment_cai_iv, deity_comment_cai_count_tv, "" + resultBean.getCount(), resultBean.getOperat(), false);
                }

                @Override
                public void error() {
                }
            }));
        }
        // loadHotComment receives every hot comment view, including the second row container and
        // the hot icon, and fills them itself; this method does not touch them again.
        this.activity.loadHotComment(hot_comment_headImg_iv, hot_comment_name_tv, hot_comment_content_tv, hot_comment_time_tv, hot_comment_zan_iv, hot_comment_zan_count_tv, hot_comment_cai_iv, hot_comment_cai_count_tv, hot_comment_headImg_iv_2, hot_comment_name_tv_2, hot_comment_content_tv_2, hot_comment_time_tv_2, hot_comment_zan_iv_2, hot_comment_zan_count_tv_2, hot_comment_cai_iv_2, hot_comment_cai_count_tv_2, hot_comment_rl_2, hot_icon_iv, hot_comment_ll, this.happyWheatId, this.maiquItemCommentCountTv);
        // Page 1 is requested last and is the only call that passes comment_count_tv; scroll
        // paging and retry pass null.
        this.activity.commentList(1, this.happyWheatId, comment_count_tv);
    }
}
