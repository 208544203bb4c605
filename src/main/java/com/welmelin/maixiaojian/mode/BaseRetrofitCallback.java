/*
 * Reduces Retrofit's callbacks to two outcomes for subclasses: onSuccess with a non-null body, or
 * mxjFailure for everything else, including HTTP errors, empty bodies, network failures and
 * cancellation.
 */
package com.welmelin.maixiaojian.mode;

import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.mode.bean.ErrorBean;
import com.welmelin.maixiaojian.mode.gson.GsonAdapter;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络请求回调: 成功且有数据时回调onSuccess, 其余情况提示服务器的错误信息并回调mxjFailure
 */
public abstract class BaseRetrofitCallback<T> implements Callback<T> {

    protected abstract void onSuccess(Call<T> call, T response);

    public abstract void mxjFailure();

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(call, response.body());
            return;
        }
        try {
            // For a non-2xx response or an empty body, the error body is parsed as ErrorBean and
            // its message is shown as a toast. Any exception here only logs the URL and status
            // code.
            ErrorBean errorBean = GsonAdapter.buildGson().fromJson(response.errorBody().string(), ErrorBean.class);
            if (errorBean != null) {
                UIUtils.showToast(errorBean.getErrorMessage());
            }
        } catch (Exception e) {
            Logger.e(call.request().url() + " " + response.code());
        }
        // Runs whether or not the error message could be parsed and shown.
        mxjFailure();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Canceled calls skip the log line, but mxjFailure still runs for them.
        if (!call.isCanceled()) {
            Logger.e(call.request().url() + "\n" + t.getMessage());
        }
        mxjFailure();
    }
}
