/*
 * Shows a fixed list of banks, each with an icon and a name, in a RecyclerView and returns the one
 * the user picks to the caller. initView pairs the parallel static arrays icons and texts into
 * BankBean rows and hands them to BankAdapter, whose convert fills each row's image and label. It
 * also registers a click listener that puts the row's name and list position into a result Intent
 * and finishes. The caller reads the choice back under the keys item_text and item_id.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectBackActivity extends BaseActivity {
    /**
     * Parallel to texts: entry i here is the icon for the name at texts[i], so both arrays must
     * keep the same order and length (17 each now). Adding a bank means adding to both arrays at
     * the same index.
     */
    public static int[] icons = new int[]{
            R.drawable.bank_zhaoshang,
            R.drawable.bank_shenzhenfazhan,
            R.drawable.bank_beijin,
            R.drawable.bank_pingan,
            R.drawable.bank_gongshang,
            R.drawable.bank_jiaotong,
            R.drawable.bank_zhognguo,
            R.drawable.bank_jianshe,
            R.drawable.bank_xinye,
            R.drawable.bank_nongye,
            R.drawable.bank_minshen,
            R.drawable.bank_zhongxin,
            R.drawable.bank_huaxia,
            R.drawable.bank_pufa,
            R.drawable.bank_guangzhou,
            R.drawable.bank_gaungfa,
            R.drawable.bank_youzheng
    };
    /**
     * initView loops up to icons.length, so this array needs at least as many entries as icons or
     * indexing throws ArrayIndexOutOfBoundsException.
     */
    public static String[] texts = new String[]{"招商银行", "深圳发展银行", "北京银行", "平安银行", "工商银行", "交通银行",
            "中国银行", "建设银行", "兴业银行", "农业银行", "民生银行", "中信银行", "华夏银行",
            "上海浦东发展银行", "广州银行", "广发银行", "中国邮政储蓄"
    };
    @Bind(R.id.bank_list)
    RecyclerView mBankList;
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

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("选择提现银行");
        mBankList.setLayoutManager(new LinearLayoutManager(this));
        List<BankBean> data = new ArrayList<>();
        // Every row gets id 0, so the list position, not this id, is what identifies the choice in
        // the result.
        for (int i = 0; i < icons.length; i++) {
            data.add(new BankBean(icons[i], 0, texts[i]));
        }
        final BankAdapter adapter = new BankAdapter(R.layout.bank_item, data);
        mBankList.setAdapter(adapter);
        // Reads the row from the adapter's own data at the clicked position. Rows are built in
        // array order, so position i also indexes icons and texts: tapping the third row returns
        // item_id 2 and the name texts[2].
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Object item = adapter.getData().get(position);
            BankBean bankBean = ((BankBean) item);
            Intent intent = new Intent();
            intent.putExtra("item_text", bankBean.getText());
            intent.putExtra("item_id", position);
            // RESULT_OK with this intent goes back to the screen that started this one for a
            // result, and finishing at once means one tap both picks and closes.
            SelectBackActivity.this.setResult(RESULT_OK, intent);
            SelectBackActivity.this.finish();

        });
    }


    /**
     * One list row: a drawable resource id used as the icon, an id field and the display name. The
     * adapter reads only drawicon and text.
     */
    static class BankBean {
        /*
        * 银行卡需要的图标  以及id
        * */
        private int drawicon;
        private int id;
        private String text;

        BankBean(int drawicon, int id, String text) {
            this.drawicon = drawicon;
            this.id = id;
            this.text = text;
        }

        public int getDrawicon() {
            return drawicon;
        }

        public void setDrawicon(int drawicon) {
            this.drawicon = drawicon;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return "BankBean{" +
                    "drawicon=" + drawicon +
                    ", id=" + id +
                    ", text='" + text + '\'' +
                    '}';
        }
    }

    /**
     * Binds each BankBean to the bank_item row layout passed in by initView. That layout must
     * contain the img1 ImageView and text1 TextView looked up in convert.
     */
    static class BankAdapter extends BaseQuickAdapter<BankBean, BaseViewHolder> {

        BankAdapter(int layoutResId, @Nullable List<BankBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BankBean item) {
            ImageView iv = helper.getView(R.id.img1);
            iv.setImageResource(item.getDrawicon());
            helper.setText(R.id.text1, item.getText());

        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_back;
    }
}
