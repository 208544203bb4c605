// Stand-in for NetEase NIM SDK's AbortableFuture (IM server not available here): the result of an async call.
package com.netease.nimlib.sdk;

/**
 * No abort() here, unlike the NIM SDK's AbortableFuture.
 */
public interface AbortableFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
