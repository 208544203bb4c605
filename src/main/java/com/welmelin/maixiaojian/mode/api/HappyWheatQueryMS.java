/*
 * Declares the Retrofit contract for the HappyWheat feature: lists and details, personal counts,
 * publishing and deleting, like or dislike votes, comments on entries and on other comments,
 * comment lists, and next-video id lookups. Each method only describes one HTTP request. A
 * Retrofit instance turns it into a Call, which does nothing until the caller executes or enqueues
 * it, and each Call runs once. Every GET path sits under HappyWheatQueryMS and every POST or
 * DELETE path under HappyWheatMS, so both must be reachable from the same base URL. Arguments go
 * as query parameters even on POST and DELETE, except publishMaiqu, which posts a caller-built
 * JSON body. Primitive int arguments are always sent, while Retrofit leaves a null String query
 * argument out of the URL.
 */
package com.welmelin.maixiaojian.mode.api;

import com.welmelin.maixiaojian.mode.bean.CommentListInfoBean;
import com.welmelin.maixiaojian.mode.bean.CommentResultBean;
import com.welmelin.maixiaojian.mode.bean.CommentZanResultBean;
import com.welmelin.maixiaojian.mode.bean.DeleteMaiquBean;
import com.welmelin.maixiaojian.mode.bean.DeleteMaiquCommentBean;
import com.welmelin.maixiaojian.mode.bean.HotCommentBean;
import com.welmelin.maixiaojian.mode.bean.MaiqiCommentListBean;
import com.welmelin.maixiaojian.mode.bean.MaiquInfoBean;
import com.welmelin.maixiaojian.mode.bean.MaiquListBean;
import com.welmelin.maixiaojian.mode.bean.MaiquResultBean;
import com.welmelin.maixiaojian.mode.bean.ResultMaiquSizeBean;
import com.welmelin.maixiaojian.mode.bean.UserMaiquImgBean;
import com.welmelin.maixiaojian.mode.bean.VideoIdListBean;
import com.welmelin.maixiaojian.mode.bean.WodeCommentListBean;
import com.welmelin.maixiaojian.mode.bean.ZanCaiResultBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @描述 快乐麦查询模块的网络请求接口
 */
public interface HappyWheatQueryMS {
    /**
     * Interface fields are implicitly public static final, so this is a compile-time constant.
     * Retrofit requires a base URL to end in a slash, and this one does; the relative paths below,
     * such as HappyWheatQueryMS/api/v1/HappyWheatDetails, are appended after it. Some methods
     * share a route and differ only in parameters. maiquComment and maiquCommentComment post to
     * the same Comment path and differ only by CommentedId. The two videoIds overloads are chosen
     * by argument list: (String, String, int) selects v1.3, and (String, int, String) selects
     * v1.4.
     */
    String HappyWheatQueryMS_baseUrl = "https://query.service.example/";

    //查看麦葵列表
    @GET("HappyWheatQueryMS/api/v1.1/HappyWheatList")
    Call<MaiquListBean> maiquList(@Query("type") int type, @Query("page") int page, @Query("pageSize") int size);

    //查看麦葵详情
    @GET("HappyWheatQueryMS/api/v1/HappyWheatDetails")
    Call<MaiquInfoBean> maiquinfo(@Query("happyId") String happyId);

    //我的麦笔数量
    @GET("HappyWheatQueryMS/api/v1/MyHappyWheatCount")
    Call<ResultMaiquSizeBean> wodeMaiquSize();

    //我的麦笔列表
    @GET("HappyWheatQueryMS/api/v1.1/MyHappyWheatList")
    Call<MaiquListBean> wodeMaiqu(@Query("page") int page, @Query("pageSize") int pageSize, @Query("userId") String userid);

    //发笔
    @Headers("Content-Type: application/json")
    @POST("HappyWheatMS/api/v1/HappyWheat")
    Call<MaiquResultBean> publishMaiqu(@Body RequestBody requestBody);

    //删除麦笔
    @DELETE("HappyWheatMS/api/v1/HappyWheat")
    Call<DeleteMaiquBean> deleteMaiqu(@Query("Id") String id);

    //麦笔图片
    @GET("HappyWheatQueryMS/api/v1/HWQueryFourList")
    Call<UserMaiquImgBean> userMaiquImg(@Query("userId") String userId, @Query("size") int size);

    //麦笔点赞与踩
    @POST("HappyWheatMS/api/v1/LikeOrDislike")
    Call<ZanCaiResultBean> likeAndCai(@Query("HappyWheatId") String id, @Query("LikeOrDisLikeType") int status);

    //我的评论数量
    @GET("HappyWheatQueryMS/api/v1/MyCommentCount")
    Call<CommentZanResultBean> commentCount(@Query("userId") String userId);

    //评论麦沃(用户对麦葵评论)
    @POST("HappyWheatMS/api/v1/Comment")
    Call<CommentResultBean> maiquComment(@Query("Content") String content, @Query("HappyWheatId") String happyWheatId);

    //评论麦嫞(用户对评论评论)
    @POST("HappyWheatMS/api/v1/Comment")
    Call<CommentResultBean> maiquCommentComment(@Query("Content") String content, @Query("HappyWheatId") String happyWheatId, @Query("CommentedId") String commentedId);


    //用户评论列表(用户对麦葵评论和该评论的回复)
    @GET("HappyWheatQueryMS/api/v1/CommentList")
    Call<MaiqiCommentListBean> maiquCommentList(@Query("happyWheatId") String happyWheatId, @Query("page") int currentPage, @Query("pageSize") int pagerSize);

    //评论详情(评论及其回复)
    @GET("HappyWheatQueryMS/api/v1/CommentDetails")
    Call<CommentListInfoBean> commentInfo(@Query("commentId") String commentId, @Query("happyWheatId") String happyWheatId);

    //热门评论
    @GET("HappyWheatQueryMS/api/v1/HotCommentList")
    Call<HotCommentBean> hotComment(@Query("happyWheatId") String happyWheatId, @Query("pageSize") int pagerSize);

    //我的评论列表
    @GET("HappyWheatQueryMS/api/v1.1/MyCommentList")
    Call<WodeCommentListBean> wodeCommentMaiqu(@Query("page") int currentPage, @Query("pageSize") int pagerSize);

    //我的评论列表
    @GET("HappyWheatQueryMS/api/v1/MyCommentList")
    Call<WodeCommentListBean> commentWodeMaiqu(@Query("page") int page, @Query("pageSize") int pageSize);

    //给评论点赞和点踩
    @POST("HappyWheatMS/api/v1/LikeOrDislike/Commention")
    Call<ZanCaiResultBean> commentLikeAndCai(@Query("HappyWheatId") String happyWheatid, @Query("commentId") String commentId, @Query("LikeOrDisLikeType") int status);

    //删除评论
    @DELETE("HappyWheatMS/api/v1/Comment")
    Call<DeleteMaiquCommentBean> deleteComment(@Query("id") String happyWheatId);

    //我的麦葵被点赞数量
    @GET("HappyWheatQueryMS/api/v1/HWLikeCount")
    Call<CommentZanResultBean> zanCount(@Query("userId") String userId);

    //短视频 获取下一个id--发现（fujin）
    @GET("HappyWheatQueryMS/api/v1.3/NextVideoIds")
    Call<VideoIdListBean> videoIds(@Query("userId") String userId, @Query("videoId") String videoId, @Query("size") int size);

    //短视频 获取下一个id--发现(所有)
    @GET("HappyWheatQueryMS/api/v1.4/NextVideoIds")
    Call<VideoIdListBean> videoIds(@Query("videoId") String videoId, @Query("size") int size, @Query("type") String type);

}
