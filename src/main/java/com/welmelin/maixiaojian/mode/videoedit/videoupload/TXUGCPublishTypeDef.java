/*
 * Holds the types the uploader exchanges with its caller: the listener it calls on the main
 * looper, the request parameters and the result it fills.
 */
package com.welmelin.maixiaojian.mode.videoedit.videoupload;

public class TXUGCPublishTypeDef {

    public interface ITXVideoPublishListener {
        /**
         * uploadBytes is cumulative, never per-chunk, and ends equal to totalBytes when the whole
         * file was written.
         */
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }

    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    public static class TXPublishResult {
        /** 0 on success. */
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }
}
