// Stand-in for NetEase NIM SDK's RequestCallback (IM server not available here).
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
