/*
 * Binds one comment per row for the item identified by maiquId: avatar, nickname, time, text, up
 * to two reply previews with a total-reply label, and like and dislike icons with counts. Taps on
 * the content, avatar and reply label are registered as child clicks, so the screen that owns the
 * adapter handles them. Taps on the like and dislike icons call CanCaiUtil with maiquId and the
 * comment's id. On success the views and the bound item are both updated, so a later rebind shows
 * the same state. Failures change nothing.
 */
package com.welmelin.maixiaojian.mode.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.bean.MaiqiCommentListBean;
import com.welmelin.maixiaojian.mode.bean.ZanCaiResultBean;
import com.welmelin.maixiaojian.mode.util.mxj_util.CanCaiUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

import java.util.List;

/**
 * Description:买趣评论适配器
 */
public class MaiquCommentAdapter extends BaseQuickAdapter<MaiqiCommentListBean.ResultBean.ModelsBean, BaseViewHolder> {
    /**
     * Set once in the constructor and sent with every like and dislike request, together with each
     * comment's own id.
     */
    private String maiquId;
    public MaiquCommentAdapter(int layoutResId, @Nullable List<MaiqiCommentListBean.ResultBean.ModelsBean> data, String maiquId) {
        super(layoutResId, data);
        this.maiquId = maiquId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaiqiCommentListBean.ResultBean.ModelsBean item) {
        // Rows are recycled, so when the photo is empty the drawable is cleared to keep the
        // previous row's avatar from showing.
        ImageView headImg_iv = (ImageView) helper.itemView.findViewById(R.id.comment_headImg_iv);
        String photo = item.getPhoto();//图片
        if (!TextUtils.isEmpty(photo)) {
            ImageLoaderUtil.getInstance().displaySmallImage(mContext, photo, headImg_iv);
        } else {
            headImg_iv.setImageDrawable(null);
        }
        //名字
        helper.setText(R.id.comment_name_tv, item.getNickName())
                .setText(R.id.comment_time_tv, item.getCreationTime())//时间
                .setText(R.id.comment_content_tv, item.getComment());//内容
        final List<MaiqiCommentListBean.ResultBean.ModelsBean.CommentRepliesBean> commentReplies = item.getCommentReplies();
        // The reply block is shown only for a non-null, non-empty list and is hidden otherwise.
        if(commentReplies!=null&&commentReplies.size()>0){
            //有回复
            helper.setGone(R.id.multi_comment_ll, true);
            // With one reply the second slot is hidden. With two or more, only the first two are
            // previewed while the label counts them all: 5 replies show two rows and "共5条回复 >".
            if(commentReplies.size()==1){
                helper.setGone(R.id.comment_ll_1,true);
                helper.setGone(R.id.comment_ll_2,false);
                helper.setText(R.id.name_1_tv, commentReplies.get(0).getNickName());
                helper.setText(R.id.comment_1_tv,"回复 : "+ commentReplies.get(0).getReplys());
            }
            if(commentReplies.size()>=2){
                helper.setGone(R.id.comment_ll_1,true);
                helper.setGone(R.id.comment_ll_2,true);
                helper.setText(R.id.name_1_tv, commentReplies.get(0).getNickName());
                helper.setText(R.id.comment_1_tv,"回复 : "+ commentReplies.get(0).getReplys());
                helper.setText(R.id.name_2_tv, commentReplies.get(1).getNickName());
                helper.setText(R.id.comment_2_tv,"回复 : "+ commentReplies.get(1).getReplys());
            }
            helper.setGone(R.id.chakan_quanbu_comment_tv,true);
            helper.setText(R.id.chakan_quanbu_comment_tv,"共"+commentReplies.size()+"条回复 >");
            helper.addOnClickListener(R.id.chakan_quanbu_comment_tv);
        }else {
            //无回复
            helper.setGone(R.id.multi_comment_ll, false);
        }
        // These child clicks are registered on every row, whether or not it has replies.
        helper.addOnClickListener(R.id.comment_content_tv);
        helper.addOnClickListener(R.id.comment_headImg_iv);
        final ImageView zan_iv = (ImageView) helper.itemView.findViewById(R.id.comment_zan_iv);
        final ImageView cai_iv = (ImageView) helper.itemView.findViewById(R.id.comment_cai_iv);
        final TextView zanCount_tv = (TextView) helper.itemView.findViewById(R.id.comment_zan_count_tv);
        final TextView caiCount_tv = (TextView) helper.itemView.findViewById(R.id.comment_cai_count_tv);
        final String id = item.getCommentId();

        // Both icons are set on every bind, from either branch, so a recycled view never keeps
        // another comment's selected state.
        if(item.isIsLike()){
            zan_iv.setImageResource(R.drawable.comment_zan_sel);
        }else {
            zan_iv.setImageResource(R.drawable.comment_zan);
        }
        if(item.isIsDisLike()){
            cai_iv.setImageResource(R.drawable.comment_cai_sel);
        }else {
            cai_iv.setImageResource(R.drawable.comment_cai);
        }
        //设置赞和踩的个数
        zanCount_tv.setText(item.getLikeCount()+"");
        caiCount_tv.setText(item.getDisLikeCount()+"");
        // The lambda captures these final views and this item. On success the server's count
        // replaces the shown count, and isLike becomes true only when operat equals "Add".
        zan_iv.setOnClickListener(view->{
            CanCaiUtil.commentZan(maiquId, id, new CanCaiUtil.ZanCaiCallback() {
                @Override
                public void success(ZanCaiResultBean.ResultBean resultBean) {
                    UIUtils.zan_cai_status_comment(zan_iv, zanCount_tv,
                            resultBean.getCount() + "", resultBean.getOperat() + "", true);
                    item.setLikeCount(resultBean.getCount());
                    item.setIsLike("Add".equals(resultBean.getOperat()));
                }
                @Override
                public void error() {
                }
            });
        });
        // Works like the like handler on the dislike fields, passing false as the last argument
        // where the like handler passes true.
        cai_iv.setOnClickListener(view->{
            CanCaiUtil.commentCai(maiquId, id, new CanCaiUtil.ZanCaiCallback() {
                @Override
                public void success(ZanCaiResultBean.ResultBean resultBean) {
                    UIUtils.zan_cai_status_comment(cai_iv, caiCount_tv, resultBean.getCount() + "",
                            resultBean.getOperat(), false);
                    item.setDisLikeCount(resultBean.getCount());
                    item.setIsDisLike("Add".equals(resultBean.getOperat()));
                }
                @Override
                public void error() {

                }
            });
        });
    }
}
