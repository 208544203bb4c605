// Stand-in for NetEase NOS upload SDK's InvalidParameterException (storage service not available here).
package com.netease.cloud.nos.android.exception;

public class InvalidParameterException extends Exception {
    public InvalidParameterException(String message) {
        super(message);
    }
}
