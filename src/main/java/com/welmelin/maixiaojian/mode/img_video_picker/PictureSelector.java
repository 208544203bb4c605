/*
 * Turns the system picker's answer into LocalMedia items, using options that PictureSelectionModel
 * stores in static fields just before opening the picker. obtainMultipleResult starts from the
 * preselected items, gathers the returned URIs and converts each through toMedia until the cap is
 * reached. toMedia copies content URIs into the picker cache folder, then reads a picture's size
 * and may write a downscaled JPEG, or saves a video frame as its cover. Because the options are
 * static, a new request replaces those of an earlier one whose answer has not been read yet.
 */
package com.welmelin.maixiaojian.mode.img_video_picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.welmelin.maixiaojian.App;
import com.welmelin.maixiaojian.mode.img_video_picker.config.PictureMimeType;
import com.welmelin.maixiaojian.mode.img_video_picker.entity.LocalMedia;
import com.welmelin.maixiaojian.mode.img_video_picker.tools.PictureFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Opens Android's own picture / video picker and turns its answer into LocalMedia items. */
public class PictureSelector {
    /**
     * Largest side, in pixels, that a compressed picture may keep after power-of-two subsampling.
     */
    private static final int COMPRESS_MAX_SIDE = 1920;

    // the options of the last request, read back when its answer comes
    private static int chooseMode = PictureMimeType.ofImage();
    private static boolean compress;
    private static int maxCount = 9;
    private static List<LocalMedia> selected = new ArrayList<>();

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    static void request(int mode, boolean compressPictures, int max, List<LocalMedia> alreadySelected) {
        chooseMode = mode;
        compress = compressPictures;
        maxCount = max;
        selected = alreadySelected;
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // Preselected items come first and count toward maxCount; a null Intent returns only them.
        List<LocalMedia> result = new ArrayList<>(selected);
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        // A multiple pick arrives as ClipData, while a single one may come only as getData;
        // ClipData is checked first.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        Context context = App.getContext();
        for (Uri uri : uris) {
            // With a maximum of 9, 7 preselected and 5 picked, 2 picks are added and the other 3
            // are dropped.
            if (result.size() >= maxCount) {
                break;
            }
            try {
                // The running size serves as the index in cache file names, which keeps names
                // apart within the same millisecond.
                result.add(toMedia(context, uri, result.size()));
            } catch (Exception ignored) {
                // an unreadable item is left out
            }
        }
        return result;
    }

    private static LocalMedia toMedia(Context context, Uri uri, int index) throws Exception {
        String type = context.getContentResolver().getType(uri);
        String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (type == null && ext != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        }
        // Without any MIME type, the kind follows the request's chooseMode.
        boolean video = type != null ? type.startsWith("video/") : chooseMode == PictureMimeType.ofVideo();
        if (type == null) {
            type = video ? "video/mp4" : "image/jpeg";
        }
        String path;
        // A file or scheme-less URI is read in place; any other, such as a content URI, is copied
        // into the cache folder so later steps can open it as a file.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            // Without an extension, the suffix is the MIME subtype: "image/png" gives "png".
            String suffix = ext == null || ext.isEmpty() ? type.substring(type.indexOf('/') + 1) : ext;
            File copy = new File(PictureFileUtils.getCacheDir(context), "pick_" + System.currentTimeMillis() + "_" + index + "." + suffix);
            try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            path = copy.getPath();
        }
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        if (video) {
            readVideo(context, media, index);
        } else {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // Reads only the dimensions, without allocating the pixels.
            decode(path, bounds);
            media.setSize(bounds.outWidth, bounds.outHeight);
            // A GIF, or any picture when compression is off, keeps its own path as its compress
            // path.
            media.setCompressPath(compress && !type.equals("image/gif") ? compressed(context, media, index) : path);
        }
        return media;
    }

    /** Writes a JPEG of at most COMPRESS_MAX_SIDE pixels a side; the original path if it cannot be decoded. */
    private static String compressed(Context context, LocalMedia media, int index) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while the longest side is still too big: 5000 / 2 = 2500 is over
        // 1920 but 5000 / 4 = 1250 is not, so the size is 4.
        while (Math.max(media.getWidth(), media.getHeight()) / options.inSampleSize > COMPRESS_MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(media.getPath(), options);
        if (bitmap == null) {
            return media.getPath();
        }
        File out = new File(PictureFileUtils.getCacheDir(context), "compress_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        }
        // The bitmap is recycled once written, since its pixels are no longer needed.
        bitmap.recycle();
        return out.getPath();
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) throws Exception {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** A cover frame of a video, as far as the platform can read one. */
    private static void readVideo(Context context, LocalMedia media, int index) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Any failure here or in saving the frame leaves the cover unset, so getCoverPath
            // gives "".
            retriever.setDataSource(media.getPath());
            Bitmap frame = retriever.getFrameAtTime();
            if (frame != null) {
                File cover = new File(PictureFileUtils.getCacheDir(context), "cover_" + System.currentTimeMillis() + "_" + index + ".jpg");
                try (OutputStream stream = new FileOutputStream(cover)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                }
                media.setCoverPath(cover.getPath());
            }
        } catch (Exception ignored) {
            // no frame: no cover
        } finally {
            // Released in finally so the retriever is freed on both paths.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
