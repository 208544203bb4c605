/*
 * Checked exception whose message describes an unexpected HTTP response status.
 */
package com.tencent.liteav.download;

public class HttpStatusException extends Exception {
    public HttpStatusException(String message) {
        super(message);
    }
}
