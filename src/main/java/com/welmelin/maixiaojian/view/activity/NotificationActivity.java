/*
 * Lists notifications stored locally through LitePal, sorted newest first by send time, and lets a
 * spinner filter them into groups keyed on each notification's action code. The adapter picks each
 * row's icon, wording and visible views from that action code. Tapping a row's preview link opens
 * either a coupon detail (action "7", after a server check) or a post detail. Tapping the name
 * opens the sender's account through QueryAccountUtil. mNotificationBeans keeps the full sorted
 * list, and each filter builds a new list from it and swaps that into the adapter, so the full
 * list stays available for "all".
 */
package com.welmelin.maixiaojian.view.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.CouponQueryMS;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.bean.NotificationBean;
import com.welmelin.maixiaojian.mode.bean.OrderStatusBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.mode.util.mxj_util.ClickUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.QueryAccountUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

import retrofit2.Call;

public class NotificationActivity extends BaseActivity {
    /**
     * Full sorted list loaded once in initView; every spinner filter reads from it and none of
     * them changes it.
     */
    private List<NotificationBean> mNotificationBeans;


    @Override
    protected void setListener() {
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        // The right-hand toolbar text opens OpinionActivity.
        findViewById(R.id.toolbar_right_text).setOnClickListener(v -> startActivity(OpinionActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        NotificationNimAdapter notificationNimAdapter = new NotificationNimAdapter(R.layout.notifa_head_item, null);
        // Sorting has to run before addData so the rows first appear newest first.
        mNotificationBeans = LitePal.findAll(NotificationBean.class);
        sortList();
        notificationNimAdapter.addData(mNotificationBeans);
        recyclerView.setAdapter(notificationNimAdapter);
        notificationNimAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Taps that ClickUtil reports as a fast repeat are dropped, so a double tap does not
            // open the target screen twice.
            if (ClickUtil.isFastDoubleClick()) return;
            NotificationBean notificationBean = notificationNimAdapter.getData().get(position);
            switch (view.getId()) {
                // In convert the preview link is visible only for actions 3, 4, 7 and 8. Action
                // "7" goes through a server check of the coupon, and the others open
                // MaiquInfoActivity with the notification's happywheatId.
                case R.id.preview_tv://查看帖子
                    if (notificationBean.getAction().equals("7")) {
                        couponInfobyId(notificationBean);
                    } else {
                        startActivity(MaiquInfoActivity.class, "maiqu_bean_id", notificationBean.getHappywheatId());
                    }
                    break;
                case R.id.name_tv:
                    // Tapping the sender's name opens that user's account via QueryAccountUtil
                    // using the notification's userId.
                    QueryAccountUtil.queryToInfo(mContext, notificationBean.getUserId());
                    break;
            }
        });

        // Logs every stored notification at error level through Logger.
        for (NotificationBean nimBean : mNotificationBeans
                ) {
            Logger.e(nimBean.toString());
        }

        Spinner spinner = (Spinner) findViewById(R.id.notificationTypeSpinner);
        // The labels double as filter keys: onItemSelected indexes this array with the selected
        // position and switches on the label text, so renaming a label means changing the matching
        // case too.
        final String[] data = {"所有通知", "用户通知", "麦趣通知", "券通知"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, data);
        spinner.setAdapter(adapter);
        // A Spinner normally reports its initial selection, position 0, after layout, which sets
        // the adapter to the full list again.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A fresh list is built on each selection, so filtering never touches
                // mNotificationBeans.
                List<NotificationBean> selectBeans = new ArrayList<>();
                switch (data[i]) {
                    case "所有通知":
                        notificationNimAdapter.setNewData(mNotificationBeans);
                        break;
                    // Actions 5 and 6 are the invitation and follow rows in convert. For example,
                    // actions [3, 5, 6, 1] filter down to [5, 6] in their sorted order.
                    case "用户通知": //5、6
                        for (NotificationBean currentNotificationBean : mNotificationBeans) {
                            String action = currentNotificationBean.getAction();
                            if (action.equals("5") || action.equals("6")) {
                                selectBeans.add(currentNotificationBean);
                            }
                        }
                        notificationNimAdapter.setNewData(selectBeans);
                        break;
                    // Actions 3, 4 and 8 are the comment, like and reply rows. The inner switch
                    // needs no break because its cases share the single add statement.
                    case "麦趣通知"://3、4、8
                        for (NotificationBean currentNotificationBean : mNotificationBeans) {
                            String action = currentNotificationBean.getAction();
                            switch (action) {
                                case "3":
                                case "4":
                                case "8":
                                    selectBeans.add(currentNotificationBean);
                            }
                        }
                        notificationNimAdapter.setNewData(selectBeans);
                        break;
                    // Actions 1, 2 and 7 are the picked, stolen and gifted coupon rows, kept in
                    // the same newest-first order.
                    case "券通知"://1、2、7
                        for (NotificationBean currentNotificationBean : mNotificationBeans) {
                            String action = currentNotificationBean.getAction();
                            switch (action) {
                                case "1":
                                case "2":
                                case "7":
                                    selectBeans.add(currentNotificationBean);
                            }
                        }
                        notificationNimAdapter.setNewData(selectBeans);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Asks the server about the coupon before opening it. If isStrtrue holds, CouponInfoActivity
     * opens with the coupon id; otherwise the server's message is shown as a toast. A failed
     * request does nothing.
     */
    private void couponInfobyId(NotificationBean item) {
        CouponQueryMS couponQueryMS = RetrofitManager.webApi(CouponQueryMS.class);
        couponQueryMS.couponInfobyId(item.getCouponId()).enqueue(new BaseRetrofitCallback<OrderStatusBean>() {
            @Override
            protected void onSuccess(Call<OrderStatusBean> call, OrderStatusBean orderStatusBean) {
                if (orderStatusBean.isStrtrue()) {
                    startActivity(CouponInfoActivity.class, "coupon_id", item.getCouponId());
                } else {
                    showShortToast(orderStatusBean.getMeg());
                }
            }

            @Override
            public void mxjFailure() {

            }
        });
    }

    /**
     * Sorts mNotificationBeans in place, newest first, by parsing each sendTime with the pattern
     * "yyyy-MM-dd HH:mm:ss". A single formatter is created per sort and shared by every
     * comparison.
     */
    private void sortList() {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Collections.sort(mNotificationBeans, new Comparator<NotificationBean>() {
            private Date mParseO1;
            private Date mParseO2;

            @Override
            public int compare(NotificationBean o1, NotificationBean o2) {
                try {
                    mParseO1 = mSimpleDateFormat.parse(o1.getSendTime());
                    mParseO2 = mSimpleDateFormat.parse(o2.getSendTime());
                    // Comparing o2 against o1 reverses the natural order, so a time one hour later
                    // sorts ahead of the earlier one.
                    return mParseO2.compareTo(mParseO1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // If either time fails to parse, the pair is treated as equal and keeps no defined
                // order between them.
                return 0;
            }


        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notification;
    }


    /**
     * Draws one notification row: the icon, the wording, and whether the invitation text, content
     * text and preview link are shown all depend on the action code.
     */
    static class NotificationNimAdapter extends BaseQuickAdapter<NotificationBean, BaseViewHolder> {


        NotificationNimAdapter(@LayoutRes int layoutResId, @Nullable List<NotificationBean> data) {
            super(layoutResId, data);
        }

        /**
         * Empties the adapter's current list and redraws.
         */
        public void clear() {
            mData.clear();
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, NotificationBean item) {
            ImageView imgIv = helper.getView(R.id.img_iv);
            helper.setText(R.id.name_tv, item.getNickname());
            switch (item.getAction()) {
                // Action "5" is the only case that hides content_tv and shows yaoqing_tv instead,
                // carrying the invitation wording.
                case "5":
                    imgIv.setImageResource(R.drawable.noti_yaoqing);
                    helper.setGone(R.id.yaoqing_tv, true);
                    helper.setGone(R.id.content_tv, false);
                    helper.setText(R.id.yaoqing_tv, "成功邀请了");
                    helper.setGone(R.id.preview_tv, false);
                    break;
                case "6":
                    helper.setGone(R.id.yaoqing_tv, false);
                    helper.setGone(R.id.content_tv, true);
                    imgIv.setImageResource(R.drawable.noti_guanzhu);
                    helper.setText(R.id.content_tv, "关注了您");
                    helper.setGone(R.id.preview_tv, false);
                    break;
                case "3":
                    imgIv.setImageResource(R.drawable.noti_pinglun);
                    helper.setText(R.id.content_tv, "评论了您的作品");
                    helper.setGone(R.id.yaoqing_tv, false);
                    helper.setGone(R.id.content_tv, true);
                    // Here the preview link stays visible because comment and like rows lead to
                    // the post through the child click handler.
                    helper.setGone(R.id.preview_tv, true);
                    break;
                case "4":
                    imgIv.setImageResource(R.drawable.noti_zan);
                    helper.setText(R.id.content_tv, "点赞了您的作品");
                    helper.setGone(R.id.yaoqing_tv, false);
                    helper.setGone(R.id.content_tv, true);
                    helper.setGone(R.id.preview_tv, true);
                    break;
                case "7":
                    helper.setGone(R.id.yaoqing_tv, false);
                    helper.setGone(R.id.content_tv, true);
                    imgIv.setImageResource(R.drawable.noti_zengsong);
                    helper.setText(R.id.content_tv, "赠送了一张优惠券");
                    helper.setGone(R.id.preview_tv, true);
                    break;
                case "1":
                    imgIv.setImageResource(R.drawable.noti_jianquan);
                    helper.setText(R.id.content_tv, "捡了您的券");
                    helper.setGone(R.id.yaoqing_tv, false);
                    helper.setGone(R.id.content_tv, true);
                    helper.setGone(R.id.preview_tv, false);
                    break;
                case "2":
                    imgIv.setImageResource(R.drawable.noti_touquan);
                    helper.setText(R.id.content_tv, "偷了您的券");
                    helper.setGone(R.id.yaoqing_tv, false);
                    helper.setGone(R.id.content_tv, true);
                    helper.setGone(R.id.preview_tv, false);
                    break;
                case "8":
                    imgIv.setImageResource(R.drawable.noti_pinglun);
                    helper.setText(R.id.content_tv, "回复了您的评论");
                    helper.setGone(R.id.yaoqing_tv, false);
                    helper.setGone(R.id.content_tv, true);
                    helper.setGone(R.id.preview_tv, true);
                    break;
            }
            // Registering these child views is what routes taps on the preview link and the name
            // to the activity's setOnItemChildClickListener.
            helper.addOnClickListener(R.id.preview_tv);
            helper.addOnClickListener(R.id.name_tv);
            // The send time is shown exactly as stored, in the same string form that sortList
            // parses.
            helper.setText(R.id.time_tv, item.getSendTime());
        }
    }

}
