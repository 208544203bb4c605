/*
 * Declares the Retrofit endpoints for the shopping side of the app: banner images, product
 * categories, paged product lists, product details, and placing, paying for and cancelling an
 * order. Each method only describes a request. Retrofit builds the implementation, and nothing is
 * sent until the returned Call is executed or enqueued; the response body is then converted into
 * the named bean type. Every argument travels as a URL query parameter under the exact name given
 * in @Query, including those of the POST, PATCH and DELETE calls, so none of these requests
 * carries a body. The two product-list calls share the paging and the two sort-order flags, and
 * only the category list also takes a MinMoney to MaxMoney price range.
 */
package com.welmelin.maixiaojian.mode.api;

import com.welmelin.maixiaojian.mode.bean.CancelOrderBean;
import com.welmelin.maixiaojian.mode.bean.MerchantImgBean;
import com.welmelin.maixiaojian.mode.bean.PayResultBean;
import com.welmelin.maixiaojian.mode.bean.ProductInfoBean;
import com.welmelin.maixiaojian.mode.bean.ProductListBean;
import com.welmelin.maixiaojian.mode.bean.StoreDownOrderBean;
import com.welmelin.maixiaojian.mode.bean.StoreListNameBean;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * <p>Description  : 商家相关Api。</p>
 *
 */


public interface StoreApi {

    /**
     * Relative paths in the annotations resolve against this root. Retrofit accepts a base URL
     * only if it ends with a slash, so the trailing '/' must stay. A path written without a
     * leading slash keeps the release/ segment, while one starting with '/' would replace it.
     */
    String base_url = "https://store-api.example/release/";



    /**
     * 首页轮播图
     */
    @GET("AppAuth/api/v1/Configuration/EnteringBrandTop")
    Call<MerchantImgBean> enteringBrand();


    /**
     * 产品分类查询条件
     */
    @GET("TenantCouponMS/api/v1/Products/GCommodityCategoriesListToShopp")
    Call<StoreListNameBean> storeListName();

    /**
     * 产品列表信息(大类产品列表)
     * @param CommodityCategoriesId   分类id
     */
    @GET("TenantCouponMS/api/v1/Products/GShopProductList")
    Call<ProductListBean> productList(@Query("CommodityCategoriesId") String CommodityCategoriesId,
                                       @Query("MinMoney") double MinMoney,
                                       @Query("MaxMoney") double MaxMoney,
                                       @Query("Page") int Page,
                                       @Query("PageSize") int PageSize,
                                       @Query("GoldMoneyOrderByType") int GoldMoneyOrderByType,
                                       @Query("DiscountValueOrderByType") int DiscountValueOrderByType);


    /**
     * 产品列表信息(限时特价)
     *  @param CommodityCategoriesId   分类id
     */
    @GET("TenantCouponMS/api/v1/Products/GetShopProductListByTimeLimit")
    Call<ProductListBean> timeProductList(@Query("CommodityCategoriesId") String CommodityCategoriesId,
                                           @Query("Page") int Page,
                                           @Query("PageSize") int PageSize,
                                           @Query("GoldMoneyOrderByType") int GoldMoneyOrderByType,
                                           @Query("DiscountValueOrderByType") int DiscountValueOrderByType);

    /**
     * 产品详细信息
     */
    @GET("TenantCouponMS/api/v1/Products/GShopProductInfo")
    Call<ProductInfoBean> productInfo(@Query("productId") String productId);


    /**
     * 商家下单
     */
    @POST("OrdersApplication/api/v2.4/Values")
    Call<StoreDownOrderBean> storeDownOrder(@Query("ProductId") String productId,
                                             @Query("Type") int Type,
                                             @Query("DeliveryAddressId") String deliveryAddressId,
                                             @Query("Describe") String Describe,
                                             @Query("BuyCount") int BuyCount,
                                             @Query("OrderTotalMoney") double OrderTotalMoney,
                                             @Query("ToUseGoldSum") int ToUseGoldSum);

    /**
     * 商家付款
     */
    @PATCH("api/v2.4/Values/PayOrder")
    Call<PayResultBean> storePay(@Query("OrderNum") String OrderNum,
                                  @Query("CashMoney") double CashMoney,
                                  @Query("PaymentType") int PaymentType);

    /**
     * 商家取消订单
     */
    @DELETE("OrdersApplication/api/v1/Orders/DShopOrder")
    Call<CancelOrderBean> cancalStoreOrder(@Query("orderID") String orderID);

}
