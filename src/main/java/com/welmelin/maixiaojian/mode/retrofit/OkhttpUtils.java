/*
 * Hands out four lazily built OkHttp clients, one for each combination of sending the stored login
 * token or not and a 15 or 60 second timeout. Every client runs the same interceptor, which
 * rewrites each request just before it is sent. Because of that, a token saved later is picked up
 * without rebuilding the client. The getters are synchronized, so concurrent first calls build
 * only one client of each kind.
 */
package com.welmelin.maixiaojian.mode.retrofit;

import android.text.TextUtils;

import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 网络请求客户端: 带登录令牌(Authorization)的和不带的, 普通超时的和长超时的。
 * 设置了系统属性 mxj.server (如 http://127.0.0.1:8080) 时, 所有请求改发到该服务器的 /原主机/原路径?参数。
 */
public class OkhttpUtils {

    private static OkHttpClient sOkHttpClient;
    private static OkHttpClient sTimeOutOkHttpClient;
    private static OkHttpClient sNotHeadOkHttpClient;
    private static OkHttpClient sNotHeadTimeOutOkHttpClient;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) {
            sOkHttpClient = build(true, 15);
        }
        return sOkHttpClient;
    }

    public static synchronized OkHttpClient getTimeOutokHttpClient() {
        if (sTimeOutOkHttpClient == null) {
            sTimeOutOkHttpClient = build(true, 60);
        }
        return sTimeOutOkHttpClient;
    }

    public static synchronized OkHttpClient getNotHeadOkHttpClient() {
        if (sNotHeadOkHttpClient == null) {
            sNotHeadOkHttpClient = build(false, 15);
        }
        return sNotHeadOkHttpClient;
    }

    public static synchronized OkHttpClient getNotHeadTimeOutOkHttpClient() {
        if (sNotHeadTimeOutOkHttpClient == null) {
            sNotHeadTimeOutOkHttpClient = build(false, 60);
        }
        return sNotHeadTimeOutOkHttpClient;
    }

    private static OkHttpClient build(boolean withToken, int timeoutSeconds) {
        // The same value applies to the connect, read and write timeouts.
        return new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(rewrite(chain.request(), withToken)))
                .build();
    }

    private static Request rewrite(Request request, boolean withToken) {
        Request.Builder builder = request.newBuilder();
        // Read on every request from SpUtil, under the key the login code writes.
        String token = SpUtil.getString("mxj_login_token");
        // When no token is stored, even the token clients send no Authorization header.
        if (withToken && !TextUtils.isEmpty(token)) {
            builder.header("Authorization", token);
        }
        String server = System.getProperty("mxj.server");
        if (!TextUtils.isEmpty(server)) {
            HttpUrl url = request.url();
            HttpUrl base = HttpUrl.parse(server);
            // The original host becomes the first path segment under the server's base. For
            // example, host h with path /a/b and query x=1 becomes the server's /h/a/b?x=1.
            // substring(1) drops the leading slash so no empty segment is added. The original
            // scheme and port are replaced by the server's.
            builder.url(base.newBuilder()
                    .addPathSegment(url.host())
                    .addEncodedPathSegments(url.encodedPath().substring(1))
                    .encodedQuery(url.encodedQuery())
                    .build());
        }
        return builder.build();
    }
}
