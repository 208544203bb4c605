/*
 * Shows a dialog listing the user's friends, fetched over the network, so one can be picked to
 * receive a coupon. The constructor inflates the dialog layout once and keeps its three panels.
 * showSendCouponDialog switches to the loading panel, starts loadFriendList and shows a new
 * AlertDialog around that view. When the response arrives, sortList turns each entry into an Item
 * keyed by the pinyin initials of its nickname and orders the list, MySortAdapter renders it, and
 * the side bar jumps to a letter's first row. Tapping a row closes the list and hands the friend's
 * id to the IClickSendItem listener through a prompt dialog.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.bean.ContactListBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;
import com.welmelin.maixiaojian.view.custom.WaveSideBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public class SendFriendCouponUtil {

    /**
     * Built only when a non-empty friend list arrives and null until then; clickItem and the
     * side-bar listener both read it.
     */
    MySortAdapter mAdapter;
    RecyclerView mSortRecyclerView;
    WaveSideBarView mSideBar;
    private AlertDialog mSendFriendCouponListDialog;
    private final Activity mContext;
    private View mFriend_list_view;
    private FrameLayout mContent_ll;
    private LinearLayout mFriendListLoading_ll;
    private LinearLayout mFriendListEmpty_ll;
    /**
     * Receives the chosen friend's id; it may be left unset, and then a pick does nothing after
     * the prompt.
     */
    private IClickSendItem mIClickSendItem;

    public void setIClickSendItem(IClickSendItem IClickSendItem) {
        mIClickSendItem = IClickSendItem;
    }

    public SendFriendCouponUtil(Activity context) {
        mContext = context;
        // Inflated with no parent so the view can be handed to the dialog later; every panel
        // lookup happens once, here.
        mFriend_list_view = LayoutInflater.from(mContext).inflate(R.layout.friend_list_dialog, null);
        mSortRecyclerView = mFriend_list_view.findViewById(R.id.sortListView);
        mContent_ll = mFriend_list_view.findViewById(R.id.content_ll);

        mSideBar = mFriend_list_view.findViewById(R.id.sideBar);
        mSortRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mFriendListLoading_ll = mFriend_list_view.findViewById(R.id.loading_ll);
        mFriendListEmpty_ll = mFriend_list_view.findViewById(R.id.empty_ll);

    }

    /**
     * Runs asynchronously, and the callback decides which panel stays visible. A non-empty list
     * gets a fresh adapter, click handling and a side-bar listener on every load; a null or empty
     * list shows the empty panel.
     */
    private void loadFriendList() {
        Call<ContactListBean> friendList = RetrofitManager.webApi(OtherApi.class).getFriendList("4");
        friendList.enqueue(new BaseRetrofitCallback<ContactListBean>() {
            @Override
            protected void onSuccess(Call<ContactListBean> call, ContactListBean response) {
                List<ContactListBean.DataBean.ListBean> list = response.getData().getList();
                // The content panel is shown before the size check; the else branch then replaces
                // it with the empty panel.
                showFriendListView(View.VISIBLE, View.GONE, View.GONE);
                if (list != null && list.size() > 0) {
                    mAdapter = new MySortAdapter(R.layout.send_friend_dialog_item, sortList(list));
                    mSortRecyclerView.setAdapter(mAdapter);
                    clickItem();
                    mSideBar.setOnTouchLetterChangeListener(letter -> {
                        int section = mAdapter.getLetterPosition(letter);
                        // -1 means no friend's initials start with the touched letter, so the list
                        // stays where it is.
                        if (section != -1) {
                            mSortRecyclerView.scrollToPosition(section);
                        }
                    });
                } else {
                    showFriendListView(View.GONE, View.GONE, View.VISIBLE);
                }
            }

            @Override
            public void mxjFailure() {
                // A failed request also leaves the content panel showing, with the loading and
                // empty panels hidden.
                showFriendListView(View.VISIBLE, View.GONE, View.GONE);
            }
        });
    }

    /**
     * An entry whose nickname throws PinyinException is skipped, so the result can be shorter than
     * the input. Collections.sort is stable, so friends with the same first initial keep their
     * server order. Empty initials compare as 0 and sort first.
     */
    final List<Item> sortList(List<ContactListBean.DataBean.ListBean> list) {
        List<Item> sortList = new ArrayList<>();
        for (ContactListBean.DataBean.ListBean bean : list) {
            try {
                Item item = new Item();
                item.setHeadPortrait(bean.getHeadPortrait());
                item.setId(bean.getId());
                item.setNickName(bean.getNickName());
                item.setUserName(bean.getUserName());
                item.setChar(PinyinHelper.getShortPinyin(bean.getNickName()));
                sortList.add(item);
            } catch (PinyinException e) {
                e.printStackTrace();
            }
        }
        Collections.sort(sortList, (o1, o2) -> {
            char[] chars = o1.getChar().toCharArray();
            char[] chars1 = o2.getChar().toCharArray();
            return (chars.length > 0 ? chars[0] : 0) - (chars1.length > 0 ? chars1[0] : 0);
        });
        return sortList;
    }

    /**
     * Each call builds a new AlertDialog around the same inflated view and keeps it in a field so
     * that a row click can dismiss it.
     */
    public void showSendCouponDialog() {
        showFriendListView(View.GONE, View.VISIBLE, View.GONE);
        loadFriendList();
        mSendFriendCouponListDialog = new AlertDialog.Builder(mContext).create();
        mSendFriendCouponListDialog.setView(mFriend_list_view);
        mSendFriendCouponListDialog.show();
    }

    /**
     * Must run after mAdapter is set. A tap dismisses the list dialog, then opens a DialogUtil
     * prompt naming the friend; the callback given to createDialog passes the friend's id to the
     * listener if one is set.
     */
    final void clickItem() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSendFriendCouponListDialog.dismiss();
            Item friendItem = mAdapter.getItem(position);
            DialogUtil dialogUtil = new DialogUtil("确定要赠送给" + friendItem.nickName + "?", mContext);
            dialogUtil.createDialog(dialog -> {
                if (mIClickSendItem != null) {
                    mIClickSendItem.clickItem(friendItem.id);
                }
            });
        });

    }

    /**
     * Arguments are the visibility of the content, loading and empty panels, in that order; each
     * call in this class shows exactly one of them. The change goes through
     * UIUtils.postTaskSafely, and each view is null-checked first.
     */
    final void showFriendListView(int contentVisibility, int loadingVisibility, int emptyVisibility) {
        UIUtils.postTaskSafely(() -> {
            if (mContent_ll != null) {
                mContent_ll.setVisibility(contentVisibility);
            }
            if (mFriendListLoading_ll != null) {
                mFriendListLoading_ll.setVisibility(loadingVisibility);
            }
            if (mFriendListEmpty_ll != null) {
                mFriendListEmpty_ll.setVisibility(emptyVisibility);
            }
        });
    }

    public interface IClickSendItem {
        void clickItem(String id);
    }

    /**
     * 数据对象
     */
    class Item {

        private String id;
        private String userName;
        private String headPortrait;
        private String nickName;
        /**
         * Pinyin initials of nickName, set by sortList; the sort and getLetterPosition use only
         * its first character.
         */
        private String mChar;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getChar() {
            return mChar;
        }

        public void setChar(String mChar) {
            this.mChar = mChar;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "id='" + id + '\'' +
                    ", userName='" + userName + '\'' +
                    ", headPortrait='" + headPortrait + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", mChar='" + mChar + '\'' +
                    '}';
        }
    }

    /**
     * Always binds the nickname text, and loads the avatar only when headPortrait is non-empty.
     */
    static class MySortAdapter extends BaseQuickAdapter<Item, BaseViewHolder> {

        MySortAdapter(@LayoutRes int layoutResId, @Nullable List<Item> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Item item) {
            helper.setText(R.id.friend_name_tv, item.nickName);
            ImageView friend_icon = (ImageView) helper.itemView.findViewById(R.id.friend_icon);
            String headPortrait = item.headPortrait;
            if (!TextUtils.isEmpty(headPortrait)) {
                ImageLoaderUtil.getInstance().displaySmallImage(mContext, headPortrait, friend_icon);
            }
        }

        /**
         * Returns the index of the first row whose initials begin with the letter, compared
         * case-insensitively. Rows are sorted by that character, so this is the top of the
         * letter's section: rows with initials "ls", "wx", "zs" and the letter "W" give 1.
         */
        public int getLetterPosition(String letter) {
            for (int i = 0; i < mData.size(); i++) {
                char[] chars = mData.get(i).getChar().toLowerCase().toCharArray();
                char[] chars1 = letter.toLowerCase().toCharArray();
                if (chars[0] == chars1[0]) {
                    return i;
                }
            }
            return -1;
        }
    }
}
