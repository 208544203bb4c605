/*
 * Sends vote requests through the HappyWheatQueryMS web API, for either an article or a comment,
 * passing flag 0 from the Zan methods and 1 from the Cai methods. Each method first checks
 * ClickUtil and drops the request if it reports a recent click; the callback then never fires.
 * Requests run asynchronously via enqueue. When the response reports success, the caller's
 * ZanCaiCallback gets the result; otherwise the server's error message is shown as a toast, and
 * transport failures go to error(). Only maiquZan also starts a notification query for the
 * result's user.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import com.welmelin.maixiaojian.mode.BaseRetrofitCallback;
import com.welmelin.maixiaojian.mode.api.HappyWheatQueryMS;
import com.welmelin.maixiaojian.mode.bean.ZanCaiResultBean;
import com.welmelin.maixiaojian.mode.retrofit.RetrofitManager;

import retrofit2.Call;

public class CanCaiUtil {

    /**
     * Receives the outcome of one vote request: success gets the result bean, while error is
     * called only for transport failures, not for a server-side rejection.
     */
    public interface ZanCaiCallback{
        void success(ZanCaiResultBean.ResultBean resultBean);
        void error();
    }

    public static void maiquZan(String related_article_id, ZanCaiCallback caiCallback){
        // ClickUtil keeps one static two-second window for all its callers, so a recent tap
        // elsewhere in the app also suppresses this request.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        final String id = related_article_id;
        RetrofitManager.webApi(HappyWheatQueryMS.class)
                .likeAndCai(id, 0)
                .enqueue(new BaseRetrofitCallback<ZanCaiResultBean>() {
                    @Override
                    protected void onSuccess(Call<ZanCaiResultBean> call, ZanCaiResultBean bean) {
                        if (caiCallback != null && bean.isSuccess()) {
                            caiCallback.success(bean.getResult());
                            // After success is reported, QueryAccountUtil is asked to send a
                            // notification to the result's userId with type "4" and this article
                            // id; the empty strings are passed as they are.
                            QueryAccountUtil.queryToInfoSendNotification(bean.getResult().getUserId(),"","4",id,"");

                        } else {
                            UIUtils.showToast(bean.getError().getMessage());
                        }
                    }

                    // BaseRetrofitCallback calls this on failure; only the callback's error()
                    // runs, with no toast.
                    @Override
                    public void mxjFailure() {
                        if (caiCallback != null) {
                            caiCallback.error();
                        }
                    }
                });
    }
    /**
     * Same flow as maiquZan with flag 1, but without the follow-up notification.
     */
    public static void maiquCai(String related_article_id, ZanCaiCallback caiCallback) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        RetrofitManager.webApi(HappyWheatQueryMS.class)
                .likeAndCai(related_article_id, 1)
                .enqueue(new BaseRetrofitCallback<ZanCaiResultBean>() {
                    @Override
                    protected void onSuccess(Call<ZanCaiResultBean> call, ZanCaiResultBean bean) {
                        if (caiCallback != null && bean.isSuccess()) {
                            caiCallback.success(bean.getResult());
                        } else {
                            UIUtils.showToast(bean.getError().getMessage());
                        }
                    }

                    @Override
                    public void mxjFailure() {
                        if (caiCallback != null) {
                            caiCallback.error();
                        }
                    }
                });
    }
    /**
     * Comment-level variant that sends both the article id and the comment id, with flag 0.
     */
    public static void commentZan(String related_article_id, String comment_id, ZanCaiCallback caiCallback){
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        RetrofitManager.webApi(HappyWheatQueryMS.class)
                .commentLikeAndCai(related_article_id,comment_id, 0)
                .enqueue(new BaseRetrofitCallback<ZanCaiResultBean>() {
                    @Override
                    protected void onSuccess(Call<ZanCaiResultBean> call, ZanCaiResultBean bean) {
                        if (caiCallback != null && bean.isSuccess()) {
                            caiCallback.success(bean.getResult());

                        } else {
                            UIUtils.showToast(bean.getError().getMessage());
                        }
                    }

                    @Override
                    public void mxjFailure() {
                        if (caiCallback != null) {
                            caiCallback.error();
                        }
                    }
                });

    }
    /**
     * Flag 1 counterpart of commentZan, with the same success, toast and failure handling.
     */
    public static void commentCai(String related_article_id, String comment_id,ZanCaiCallback caiCallback) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        RetrofitManager.webApi(HappyWheatQueryMS.class)
                .commentLikeAndCai(related_article_id, comment_id, 1)
                .enqueue(new BaseRetrofitCallback<ZanCaiResultBean>() {
                    @Override
                    protected void onSuccess(Call<ZanCaiResultBean> call, ZanCaiResultBean bean) {
                        if (caiCallback != null && bean.isSuccess()) {
                            caiCallback.success(bean.getResult());
                        } else {
                            UIUtils.showToast(bean.getError().getMessage());
                        }
                    }

                    @Override
                    public void mxjFailure() {
                        if (caiCallback != null) {
                            caiCallback.error();
                        }
                    }
                });
    }

}
