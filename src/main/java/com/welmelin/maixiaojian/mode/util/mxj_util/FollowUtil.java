/*
 * Sends follow, unfollow and blacklist requests for a user id through the OtherApi Retrofit
 * service and passes each parsed response to a small callback interface. The list helpers read an
 * item's isFriend flag to choose follow or unfollow and send that request. They then ask the
 * server for the new follow status, store it in the item with setIsFriend and redraw the given
 * ImageView through UIUtils.followStatusShow. All requests are asynchronous, so the item and the
 * view change only later, in the response callbacks. A repeat call before then still sees the old
 * flag.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.widget.ImageView;

import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.OtherApi;
import com.welmelin.maixiaojian.mode.bean.AddBlackBean;
import com.welmelin.maixiaojian.mode.bean.FollowStatus;
import com.welmelin.maixiaojian.mode.bean.FollowUserBean;
import com.welmelin.maixiaojian.mode.bean.FriendListBean;
import com.welmelin.maixiaojian.mode.bean.MaiquInfoBean;
import com.welmelin.maixiaojian.mode.bean.MaiquListBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;

import retrofit2.Call;

/**
 * Holds only static helpers and callback interfaces and keeps no instance state.
 */
public class FollowUtil {

    /**
     * 关注某人
     * @param id
     * @param mCallback
     */
    public static void addFollow(String id,IFollowCallback mCallback){
        // Enqueues the follow request asynchronously; results come back through
        // BaseRetrofitCallback's onSuccess or mxjFailure hooks.
        RetrofitManager.webApi(OtherApi.class).followFriend(id).enqueue(new BaseRetrofitCallback<FollowUserBean>() {
            @Override
            protected void onSuccess(Call<FollowUserBean> call, FollowUserBean bean) {
                // The null check also wraps the notification, so a caller that passes a null
                // callback follows the user without the notification below being sent.
                if (mCallback != null) {
                    // A true isData() on the response is the only gate for the notification; a
                    // false value still reaches the callback below.
                    if (bean.isData()){
                        QueryAccountUtil.queryToInfoSendNotification(id,"","6","","");
                    }
                    // The bean is passed on without checking its code; the list helpers below
                    // treat any code but 200 as a message to show.
                    mCallback.onSuccess(bean);
                }
            }

            @Override
            public void mxjFailure() {
                // onError takes no argument, so the cause of the failure is not passed on to the
                // caller.
                if (mCallback != null) {
                    mCallback.onError();
                }
            }
        });
    }

    /**
     * 取消关注
     * @param id
     * @param mCallback
     */
    public static void cancelFollow(String id,IFollowCallback mCallback){
        // Same shape as addFollow, but it sends no notification and does not read isData().
        RetrofitManager.webApi(OtherApi.class).cancelFollow(id).enqueue(new BaseRetrofitCallback<FollowUserBean>() {
            @Override
            protected void onSuccess(Call<FollowUserBean> call, FollowUserBean bean) {
                if (mCallback != null) {
                    mCallback.onSuccess(bean);
                }
            }

            @Override
            public void mxjFailure() {
                if (mCallback != null) {
                    mCallback.onError();
                }
            }
        });
    }

    /**
     * 加入黑名单
     * @param id
     * @param mCallback
     */
    public static void addBlackList(String id,IBackCallback mCallback){
        // Adding to and removing from the blacklist share IBackCallback and the AddBlackBean
        // response type; the bean is forwarded as it is.
        RetrofitManager.webApi(OtherApi.class).addBlackList(id).enqueue(new BaseRetrofitCallback<AddBlackBean>() {
            @Override
            protected void onSuccess(Call<AddBlackBean> call, AddBlackBean bean) {
                if (mCallback != null) {
                    mCallback.onSuccess(bean);
                }
            }

            @Override
            public void mxjFailure() {
                if (mCallback != null) {
                    mCallback.onError();
                }
            }
        });
    }

    /**
     * 将某人移除黑名单
     * @param id
     * @param mCallback
     */
    public static void removeBlackList(String id,IBackCallback mCallback){
        // Mirrors addBlackList against the removal endpoint.
        RetrofitManager.webApi(OtherApi.class).removeBlacklist(id).enqueue(new BaseRetrofitCallback<AddBlackBean>() {
            @Override
            protected void onSuccess(Call<AddBlackBean> call, AddBlackBean bean) {
                if (mCallback != null) {
                    mCallback.onSuccess(bean);
                }
            }

            @Override
            public void mxjFailure() {
                if (mCallback != null) {
                    mCallback.onError();
                }
            }
        });
    }

    /**
     * 获取某人关注状态
     * @param id
     * @param followBackCallback
     */
    private static void followStatus(String id,IFollowBackCallback followBackCallback){
        // Asks the server for the current follow state of id after a follow or unfollow, so the UI
        // shows the value the server holds rather than one guessed locally.
        RetrofitManager.webApi(OtherApi.class).firendStatus(id).enqueue(new BaseRetrofitCallback<FollowStatus>() {
            @Override
            protected void onSuccess(Call<FollowStatus> call, FollowStatus followStatus) {
                if (followBackCallback != null) {
                    // Only the int from getData() is passed on; the callers store this value with
                    // setIsFriend and pass it to UIUtils.followStatusShow.
                    followBackCallback.onSuccess(followStatus.getData());
                }
            }

            @Override
            public void mxjFailure() {
                if (followBackCallback != null) {
                    followBackCallback.onError();
                }
            }
        });
    }

    /**
     * 脉圈方向关注
     * @param item
     * @param maiqu_item_follow_tv
     */
    public static void followMaiquInfo(MaiquInfoBean.ResultBean item, ImageView maiqu_item_follow_tv) {
        // An isFriend of 1 or 0 sends an unfollow, and any other value, for example 2, sends a
        // follow; the choice uses the item's flag as it is at the moment of the call.
        if(item.getIsFriend() == 1 || item.getIsFriend() == 0 ){
            //取消关注
            cancelFollowStatus(item,maiqu_item_follow_tv);
        }else{
            //关注
            addFollowStatus(item,maiqu_item_follow_tv);
        }
    }

    /**
     * 脉圈关注
     * @param item
     * @param maiqu_item_follow_tv
     */
    public static void followAdapter(MaiquListBean.ResultBean.ModelsBean item,ImageView maiqu_item_follow_tv) {
        // Same decision as followMaiquInfo, for list-adapter items.
        if(item.getIsFriend() == 1 || item.getIsFriend() == 0 ){
            //取消关注
            cancelFollowStatusAdapter(item,maiqu_item_follow_tv);
        }else{
            //关注
            addFollowStatusAdapter(item,maiqu_item_follow_tv);
        }
    }

    /**
     * 关注好友
     * @param item
     * @param maiqu_item_follow_tv
     */
    public static void followFriend(FriendListBean.DataBean.ListBean item, ImageView maiqu_item_follow_tv) {
        // Same decision for friend-list items, whose user is addressed by getId() rather than
        // getUserId().
        if(item.getIsFriend() == 1 || item.getIsFriend() == 0 ){
            //取消关注
            cancelFollowStatusFriend(item,maiqu_item_follow_tv);
        }else{
            //关注
            addFollowStatusFriend(item,maiqu_item_follow_tv);
        }
    }


    /**
     * 关注
     * @param item
     * @param maiqu_item_follow_tv
     */
    public static void addFollowStatusFriend(FriendListBean.DataBean.ListBean item, ImageView maiqu_item_follow_tv) {
        // Follows item.getId(). On a 200 code it re-reads the status; on any other code it shows
        // the server message as a toast. If either request fails, the item and the view stay
        // unchanged.
        FollowUtil.addFollow(item.getId(),new FollowUtil.IFollowCallback() {
            @Override
            public void onSuccess(FollowUserBean userBean) {
                if (userBean.getCode() == 200) {
                    // The status request is chained inside the success callback, so it starts only
                    // after the follow response has arrived.
                    FollowUtil.followStatus(item.getId(),new FollowUtil.IFollowBackCallback() {
                        @Override
                        public void onSuccess(int follow) {
                            // The item is updated before the view, so an adapter that rebinds this
                            // item shows the same state.
                            item.setIsFriend(follow);
                            UIUtils.followStatusShow(follow,maiqu_item_follow_tv);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } else {
                    UIUtils.showToast(userBean.getMessage());
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 取消关注
     * @param item
     * @param maiqu_item_follow_tv
     */
    public static void cancelFollowStatusFriend(FriendListBean.DataBean.ListBean item,ImageView maiqu_item_follow_tv) {
        // Unfollow counterpart of addFollowStatusFriend, with the same 200 check, status refresh
        // and toast.
        FollowUtil.cancelFollow(item.getId(),new FollowUtil.IFollowCallback() {
            @Override
            public void onSuccess(FollowUserBean userBean) {
                if (userBean.getCode() == 200) {
                    FollowUtil.followStatus(item.getId(),new FollowUtil.IFollowBackCallback() {
                        @Override
                        public void onSuccess(int follow) {
                            item.setIsFriend(follow);
                            UIUtils.followStatusShow(follow,maiqu_item_follow_tv);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } else {
                    UIUtils.showToast(userBean.getMessage());
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 脉圈列表关注
     * @param item
     */
    private static void addFollowStatusAdapter(MaiquListBean.ResultBean.ModelsBean item,ImageView maiqu_item_follow_tv) {
        // Follows the list item's getUserId(), with the same 200 check, status refresh and toast
        // as the friend variant.
        FollowUtil.addFollow(item.getUserId(),new FollowUtil.IFollowCallback() {
            @Override
            public void onSuccess(FollowUserBean userBean) {
                if (userBean.getCode() == 200) {
                    FollowUtil.followStatus(item.getUserId(),new FollowUtil.IFollowBackCallback() {
                        @Override
                        public void onSuccess(int follow) {
                            item.setIsFriend(follow);
                            UIUtils.followStatusShow(follow,maiqu_item_follow_tv);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } else {
                    UIUtils.showToast(userBean.getMessage());
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 脉圈列表取消关注
     * @param item
     */
    private static void cancelFollowStatusAdapter(MaiquListBean.ResultBean.ModelsBean item,ImageView maiqu_item_follow_tv) {
        // Unfollow counterpart of addFollowStatusAdapter.
        FollowUtil.cancelFollow(item.getUserId(),new FollowUtil.IFollowCallback() {
            @Override
            public void onSuccess(FollowUserBean userBean) {
                if (userBean.getCode() == 200) {
                    FollowUtil.followStatus(item.getUserId(),new FollowUtil.IFollowBackCallback() {
                        @Override
                        public void onSuccess(int follow) {
                            item.setIsFriend(follow);
                            UIUtils.followStatusShow(follow,maiqu_item_follow_tv);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } else {
                    UIUtils.showToast(userBean.getMessage());
                }
            }

            @Override
            public void onError() {

            }
        });
    }




    /**
     * 脉圈方向关注
     * @param item
     */
    private static void addFollowStatus(MaiquInfoBean.ResultBean item,ImageView maiqu_item_follow_tv) {
        // Unlike the list and friend variants, this one checks no code: any parsed response starts
        // the status refresh, and no toast is shown.
        FollowUtil.addFollow(item.getUserId(),new FollowUtil.IFollowCallback() {
            @Override
            public void onSuccess(FollowUserBean userBean) {
                FollowUtil.followStatus(item.getUserId(),new IFollowBackCallback() {
                    @Override
                    public void onSuccess(int follow) {
                        item.setIsFriend(follow);
                        UIUtils.followStatusShow(follow,maiqu_item_follow_tv);
                    }

                    @Override
                    public void onError() {

                    }
                });
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 脉圈方向取消关注
     * @param item
     */
    private static void cancelFollowStatus(MaiquInfoBean.ResultBean item,ImageView maiqu_item_follow_tv) {
        // Unfollow counterpart of addFollowStatus; it also refreshes the status on any parsed
        // response.
        FollowUtil.cancelFollow(item.getUserId(),new FollowUtil.IFollowCallback() {
            @Override
            public void onSuccess(FollowUserBean userBean) {
                FollowUtil.followStatus(item.getUserId(),new IFollowBackCallback() {
                    @Override
                    public void onSuccess(int follow) {
                        item.setIsFriend(follow);
                        UIUtils.followStatusShow(follow,maiqu_item_follow_tv);
                    }

                    @Override
                    public void onError() {

                    }
                });
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Result of a follow or unfollow request; onSuccess receives the raw response bean.
     */
    public interface IFollowCallback{
        void onSuccess(FollowUserBean userBean);
        void onError();
    }

    /**
     * Result of a blacklist request.
     */
    public interface IBackCallback{
        void onSuccess(AddBlackBean userBean);
        void onError();
    }

    /**
     * Result of the status lookup; onSuccess receives only the numeric state that items keep in
     * isFriend.
     */
    public interface IFollowBackCallback{
        void onSuccess(int follow);
        void onError();
    }
}
