// Stand-in for NetEase NOS upload SDK's UploadTaskExecutor (storage service not available here): handle of a started upload.
package com.netease.cloud.nos.android.core;

public class UploadTaskExecutor {
    UploadTaskExecutor() {
    }
}
