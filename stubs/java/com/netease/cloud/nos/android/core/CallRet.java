// Stand-in for NetEase NOS upload SDK's CallRet (storage service not available here): outcome of one upload.
package com.netease.cloud.nos.android.core;

public class CallRet {
    private final Object fileParam;
    private final String uploadContext;
    private final int httpCode;
    private final String response;
    private final Exception exception;

    CallRet(Object fileParam, String uploadContext, int httpCode, String response, Exception exception) {
        this.fileParam = fileParam;
        this.uploadContext = uploadContext;
        this.httpCode = httpCode;
        this.response = response;
        this.exception = exception;
    }

    public boolean isOK() {
        return httpCode / 100 == 2;
    }

    public Object getFileParam() {
        return fileParam;
    }

    public String getUploadContext() {
        return uploadContext;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getResponse() {
        return response;
    }

    public String getCallbackRetMsg() {
        return response;
    }

    public Exception getException() {
        return exception;
    }

    public String getRequestId() {
        // Always null in this stub; the NOS SDK returns the request id the server gave for the
        // upload.
        return null;
    }
}
