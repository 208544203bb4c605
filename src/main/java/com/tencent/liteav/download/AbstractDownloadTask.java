/*
 * Abstract runnable download task base holding a default charset, UTF-8.
 */
package com.tencent.liteav.download;

public abstract class AbstractDownloadTask implements Runnable {

    // 采用的字符集，默认utf-8
    protected String charset = "UTF-8";

}
