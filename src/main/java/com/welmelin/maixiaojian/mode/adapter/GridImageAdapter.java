/*
 * Shows picked media as square thumbnails in a grid, with one trailing add cell while fewer than
 * mSelectMax items are picked. Cells are built in code: a padded SquareLayout wraps either a
 * plus-sign TextView or a centre-cropped ImageView. Item clicks report the current adapter
 * position and its LocalMedia, and the add cell calls OnAddPicClickListener. setList keeps the
 * caller's list itself, so remove changes that list; setList and setSelectMax do not refresh the
 * grid themselves.
 */
package com.welmelin.maixiaojian.mode.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmelin.maixiaojian.mode.img_video_picker.entity.LocalMedia;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的网格, 未选满selectMax张时最后一格为"+"添加按钮
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_IMAGE = 2;
    private final Context mContext;
    private final OnAddPicClickListener mOnAddPicClickListener;
    /**
     * Never null, because setList swaps a null argument for an empty list.
     */
    private List<LocalMedia> mList = new ArrayList<>();
    /**
     * Default cap of 9; once the list reaches the cap, the add cell disappears.
     */
    private int mSelectMax = 9;
    private OnItemClickListener mOnItemClickListener;

    public GridImageAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        mSelectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Stores the reference without copying it and without notifying, so the caller must
        // refresh the grid afterwards.
        mList = list != null ? list : new ArrayList<>();
    }

    public List<LocalMedia> getList() {
        return mList;
    }

    public void remove(int position) {
        // Out-of-range positions, including the add cell's index, are ignored.
        if (position >= 0 && position < mList.size()) {
            mList.remove(position);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With a cap of 9, three items give 4 cells (3 images plus the add cell), and nine items
        // give 9 cells with no add cell.
        return mList.size() < mSelectMax ? mList.size() + 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell sits at index size, one past the last image. When the list is full, that
        // index is beyond getItemCount and never appears.
        return position == mList.size() ? TYPE_ADD : TYPE_IMAGE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SquareLayout cell = new SquareLayout(mContext);
        // Converts 4 dp of padding to pixels; at density 3 that is 12 px.
        int padding = (int) (4 * mContext.getResources().getDisplayMetrics().density);
        cell.setPadding(padding, padding, padding, padding);
        View content;
        if (viewType == TYPE_ADD) {
            TextView add = new TextView(mContext);
            add.setText("+");
            add.setTextSize(36);
            add.setTextColor(Color.parseColor("#999999"));
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(Color.parseColor("#F2F2F2"));
            content = add;
        } else {
            ImageView image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            content = image;
        }
        cell.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(cell, content);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // The add cell forwards clicks straight to the listener given in the constructor.
            holder.content.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = mList.get(position);
        // Uses the compressed file when there is one, otherwise the original path.
        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        ImageLoaderUtil.getInstance().display(mContext, path, (ImageView) holder.content);
        holder.content.setOnClickListener(v -> {
            // Reads the position at click time rather than the bound position, so removals since
            // binding do not shift the reported item; NO_POSITION during a pending layout is
            // skipped.
            int pos = holder.getAdapterPosition();
            if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(pos, v, mList.get(pos));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The inner view, not the square wrapper, gets the click listener and the image.
         */
        final View content;

        ViewHolder(View itemView, View content) {
            super(itemView);
            this.content = content;
        }
    }

    /** 宽高相等的格子 */
    private static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height spec makes the height follow the column width,
            // so every cell is square.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v, LocalMedia media);
    }
}
