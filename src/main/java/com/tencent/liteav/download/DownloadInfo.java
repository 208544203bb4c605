/*
 * Plain holder for a download's URL in a public field.
 */
package com.tencent.liteav.download;

public class DownloadInfo {

    public String url;

}
