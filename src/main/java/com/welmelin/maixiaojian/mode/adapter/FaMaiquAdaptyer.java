/*
 * Renders the draggable list of items being composed. Each row shows text, a local image file or a
 * video thumbnail, with child-click hooks for delete, the add menu, the text and the media view.
 * The text, image and video checks run in that order, so when several fields are set the later one
 * decides which view stays visible and whether the video icon shows.
 */
package com.welmelin.maixiaojian.mode.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.bean.MaiquItem;
import com.welmelin.maixiaojian.mode.util.mxj_util.EchoStyleUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.ImageLoaderUtil;
import com.welmelin.maixiaojian.mode.util.other_util.RxImageTool;

import java.io.File;
import java.util.List;

public class FaMaiquAdaptyer extends BaseItemDraggableAdapter<MaiquItem, BaseViewHolder>{

	public FaMaiquAdaptyer(List data) {
		// The row layout is fixed here, so callers pass only the item list.
		super(R.layout.fa_maiqu_item, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, MaiquItem item) {
		TextView text = (TextView) helper.itemView.findViewById(R.id.text);
		ImageView imgVideoIv = (ImageView) helper.itemView.findViewById(R.id.img_video_iv);
		if(!TextUtils.isEmpty(item.getText())){
			text.setVisibility(View.VISIBLE);
			imgVideoIv.setVisibility(View.GONE);
			// setGone with false hides the video icon; only the video branch passes true.
			helper.setGone(R.id.video_icon,false);
			text.setText(item.getText());
			// Applies the item's stored text style to the rendered text view.
			EchoStyleUtil.setStyle(text,item.getTextStyle());
		}

		if(!TextUtils.isEmpty(item.getImg())){
			imgVideoIv.setVisibility(View.VISIBLE);
			text.setVisibility(View.GONE);
			helper.setGone(R.id.video_icon,false);
			// The image is read as a file path on the device rather than a URL.
			ImageLoaderUtil.getInstance().displayFileImage(mContext,new File(item.getImg()),imgVideoIv);
		}

		if(!TextUtils.isEmpty(item.getVideo())){
			imgVideoIv.setVisibility(View.VISIBLE);
			text.setVisibility(View.GONE );
			helper.setGone(R.id.video_icon,true);
			// The thumbnail is taken from the video path by RxImageTool.getThumb and set directly
			// as a bitmap.
			imgVideoIv.setImageBitmap(RxImageTool.getThumb(item.getVideo(), 3));
		}

		// Registering these ids sends taps on them to the adapter's child-click listener, which
		// identifies the tapped view and row.
		helper.addOnClickListener(R.id.delete_iv);
		helper.addOnClickListener(R.id.add_menu_iv);
		helper.addOnClickListener(R.id.text);
		helper.addOnClickListener(R.id.img_video_iv);
	}
}
