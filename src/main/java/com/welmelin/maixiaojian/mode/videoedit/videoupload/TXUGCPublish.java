/*
 * Runs a two-step upload on one background thread. The video file goes first and the optional
 * cover image second, then a TXPublishResult is handed back. publishVideo starts the worker,
 * upload does the HTTP work and fills the result, and uploadCover handles the second request. The
 * worker, the volatile cancelled flag and the listener are shared between the calling thread, the
 * worker and the main looper. Every callback is posted to the main looper and rechecks cancelled
 * there. The listener must be set before progress starts or those callbacks are dropped, because
 * each posted runnable reads it only when it runs.
 */
package com.welmelin.maixiaojian.mode.videoedit.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

/**
 * Uploads a video to the video store: POSTs the file's bytes to {mxj.server}/vod/upload?name=FILE on a worker
 * thread, which answers {"videoId":..,"videoURL":..}, then the cover (param.coverPath) to
 * {mxj.server}/vod/cover?videoId=ID&name=FILE, which answers its "coverURL". Progress and result reach the listener on the main looper.
 */
public class TXUGCPublish {
    /**
     * ERR_BUSY is only ever returned by publishVideo. The other three codes only appear in a
     * result's retCode, where 0 means success.
     */
    public static final int ERR_BUSY = -1;
    public static final int ERR_NO_SERVER = 1001;
    public static final int ERR_NO_FILE = 1002;
    public static final int ERR_UPLOAD = 1003;

    /**
     * Every listener call goes through this main-looper handler, so the listener runs on the UI
     * thread, never on the worker.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    /**
     * Written by the caller's thread and read by the worker loop and by posted runnables; volatile
     * makes a cancel visible to the worker without locking.
     */
    private volatile boolean cancelled;
    /**
     * Holds the latest upload thread; checking its isAlive is the only guard against two uploads
     * at once.
     */
    private Thread worker;

    /**
     * The context argument is not kept or used.
     */
    public TXUGCPublish(Context context) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** Starts the upload; 0 when started, ERR_BUSY while an earlier one runs. */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        // A thread counts as busy until its run method returns, so right after canclePublish this
        // can still return ERR_BUSY while the worker finishes its current chunk or request.
        if (worker != null && worker.isAlive()) {
            return ERR_BUSY;
        }
        // Reset before each start; otherwise a cancel from an earlier upload would stop the new
        // one at its first chunk.
        cancelled = false;
        worker = new Thread(() -> {
            TXUGCPublishTypeDef.TXPublishResult result = upload(param);
            // Checked once on the worker and again inside the posted runnable, because a cancel
            // can arrive between the post and its run on the main thread.
            if (!cancelled) {
                main.post(() -> {
                    if (listener != null && !cancelled) {
                        listener.onPublishComplete(result);
                    }
                });
            }
        });
        worker.start();
        return 0;
    }

    /** Stops the upload; the listener hears nothing more. */
    public void canclePublish() {
        // Only sets the flag: the worker stops after its current chunk. Nothing posted after this
        // point reaches the listener, because each posted runnable rechecks the flag.
        cancelled = true;
    }

    private TXUGCPublishTypeDef.TXPublishResult upload(TXUGCPublishTypeDef.TXPublishParam param) {
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        // The server base comes from a JVM system property. It is checked before the file, so a
        // missing server reports ERR_NO_SERVER even when videoPath is also missing.
        String server = System.getProperty("mxj.server");
        File file = param.videoPath == null ? null : new File(param.videoPath);
        if (server == null || server.isEmpty()) {
            result.retCode = ERR_NO_SERVER;
            result.descMsg = "no upload server";
            return result;
        }
        // isFile is false both for a missing path and for a directory, so either case reports
        // ERR_NO_FILE with the path in the message.
        if (file == null || !file.isFile()) {
            result.retCode = ERR_NO_FILE;
            result.descMsg = "no video file: " + param.videoPath;
            return result;
        }
        HttpURLConnection connection = null;
        try {
            // The file name is form-encoded into the query, so "my clip.mp4" is sent as
            // name=my+clip.mp4.
            URL url = new URL(server + "/vod/upload?name=" + URLEncoder.encode(file.getName(), "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            final long total = file.length();
            // Streaming with a fixed length sends the body without buffering the whole file and
            // fixes Content-Length to the file size; the same total is the second argument of
            // every progress call.
            connection.setFixedLengthStreamingMode(total);
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                // The file is read in 64 KiB chunks with one progress post per chunk. A 4096-byte
                // file gives one chunk and a single onPublishProgress(4096, 4096). A 200 KiB file
                // gives four calls: 65536, 131072, 196608 and 204800.
                byte[] buf = new byte[64 * 1024];
                long sent = 0;
                int n;
                while (!cancelled && (n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    sent += n;
                    // The running count is copied into an effectively final local so the lambda
                    // captures this chunk's value and not a later one.
                    final long done = sent;
                    main.post(() -> {
                        if (listener != null && !cancelled) {
                            listener.onPublishProgress(done, total);
                        }
                    });
                }
            }
            // A cancelled upload returns the untouched result. The worker never posts it, so the
            // response is not awaited.
            if (cancelled) {
                return result;
            }
            int code = connection.getResponseCode();
            // Any status outside 200–299 is a failure: a 404 gives retCode ERR_UPLOAD with descMsg
            // "HTTP 404".
            if (code / 100 != 2) {
                result.retCode = ERR_UPLOAD;
                result.descMsg = "HTTP " + code;
                return result;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    body.write(buf, 0, n);
                }
            }
            // A body that is not a JSON object makes JSONObject throw; the outer catch turns that
            // into ERR_UPLOAD.
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            if (param.coverPath != null) {
                try {
                    result.coverURL = uploadCover(server, json.optString("videoId"), new File(param.coverPath));
                } catch (Exception ignored) {
                    // the video is stored; a missing cover does not undo the publish
                }
            }
            // The fields are set only after the cover step, so on success coverURL is null when no
            // cover was given or its upload failed.
            result.retCode = 0;
            result.descMsg = "publish success";
            // optString returns "" for a missing key, so a 2xx reply without videoId or videoURL
            // still reports success with empty strings.
            result.videoId = json.optString("videoId");
            result.videoURL = json.optString("videoURL");
        } catch (Exception e) {
            result.retCode = ERR_UPLOAD;
            result.descMsg = String.valueOf(e);
        } finally {
            // Runs on every path after openConnection, including the early returns for cancel and
            // bad status.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * Posts the cover file's raw bytes with no Content-Type set and returns the reply's
     * "coverURL", or "" when that key is absent. Every failure is thrown to the caller, which
     * ignores it.
     */
    private static String uploadCover(String server, String videoId, File cover) throws Exception {
        URL url = new URL(server + "/vod/cover?videoId=" + URLEncoder.encode(videoId, "UTF-8")
                + "&name=" + URLEncoder.encode(cover.getName(), "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            Files.copy(cover.toPath(), out);
        }
        // The "\\A" delimiter matches only at the start of input, so next() returns the whole
        // reply as one token.
        String reply = new java.util.Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();   // an error status throws
        connection.disconnect();
        return new JSONObject(reply).optString("coverURL");
    }
}
