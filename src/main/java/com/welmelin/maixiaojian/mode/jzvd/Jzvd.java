/*
 * Plays one URL in a MediaPlayer that draws into a TextureView placed under a thumbnail, and the
 * thumbnail shows except while playing or paused. The static current field keeps a single
 * MediaPlayer across all players, because startVideo releases the previous holder first. setUp
 * must give a URL before startVideo; the player is then prepared asynchronously, and its callbacks
 * move the state, which toggles the thumbnail, polls progress and notifies subclasses. Full screen
 * moves the view into the activity's content view and back.
 */
package com.welmelin.maixiaojian.mode.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** Video player view: a MediaPlayer drawing into a TextureView, with a thumbnail over it until playback starts. */
public class Jzvd extends FrameLayout implements TextureView.SurfaceTextureListener {
    protected static final int SCREEN_NORMAL = 0;
    protected static final int SCREEN_FULLSCREEN = 1;

    protected static final int STATE_NORMAL = 0;
    protected static final int STATE_PREPARING = 1;
    protected static final int STATE_PLAYING = 2;
    protected static final int STATE_PAUSE = 3;
    protected static final int STATE_COMPLETE = 4;
    protected static final int STATE_ERROR = 5;

    /** The one player that holds a MediaPlayer. */
    private static Jzvd current;
    /** The player shown over the whole activity, if any. */
    private static Jzvd fullscreen;

    public ImageView thumbImageView;
    protected String url;
    protected int screen = SCREEN_NORMAL;
    protected int state = STATE_NORMAL;
    private MediaPlayer mediaPlayer;
    private TextureView textureView;
    private Surface surface;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 500 ms only while playing, so pausing, completion or release ends the
     * chain.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING && mediaPlayer != null) {
                onProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                handler.postDelayed(this, 500);
            }
        }
    };
    /**
     * Where the view sat before full screen, so exitFullscreen can put it back at the same index
     * with the same layout params.
     */
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The app always opens players in place (screen 0); the title is not shown. */
    public void setUp(String url, String title, int screen) {
        // Only this view's own player is freed here; another playing view is left to startVideo.
        if (current == this) {
            release();
        }
        this.url = url;
        setState(STATE_NORMAL);
    }

    public void startVideo() {
        if (url == null) {
            return;
        }
        // This may be the view itself after completion or an error, so a restart begins with a
        // fresh player and texture.
        if (current != null) {
            current.release();
        }
        current = this;
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        // Index 0 places the video under the thumbnail.
        addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            setState(STATE_PLAYING);
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(STATE_COMPLETE));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            // Returning true marks the error as handled, so the completion listener is not also
            // called.
            return true;
        });
        // Set before preparing, so togglePlay ignores taps until the player answers.
        setState(STATE_PREPARING);
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            setState(STATE_ERROR);
        }
    }

    /** Starts, pauses or resumes, depending on the state. */
    protected void togglePlay() {
        // From the normal, complete or error state, it starts a new player through startVideo.
        if (state == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSE);
        } else if (state == STATE_PAUSE) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        } else if (state != STATE_PREPARING) {
            startVideo();
        }
    }

    protected void seekTo(int positionMs) {
        // Only a prepared player, playing or paused, can seek.
        if (mediaPlayer != null && (state == STATE_PLAYING || state == STATE_PAUSE)) {
            mediaPlayer.seekTo(positionMs);
        }
    }

    /** Frees the MediaPlayer and shows the thumbnail again. */
    protected void release() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (textureView != null) {
            removeView(textureView);
            textureView = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Releasing a full-screen player also puts the view back in place.
        if (screen == SCREEN_FULLSCREEN) {
            exitFullscreen();
        }
        if (current == this) {
            current = null;
        }
        setState(STATE_NORMAL);
    }

    private void setState(int state) {
        this.state = state;
        // The thumbnail hides only while playing or paused, and covers the texture in every other
        // state.
        thumbImageView.setVisibility(state == STATE_PLAYING || state == STATE_PAUSE ? GONE : VISIBLE);
        if (state == STATE_PLAYING) {
            // Removing first keeps a resume from starting a second polling chain.
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }
        onStateChanged(state);
    }

    /** Called on every state change. */
    protected void onStateChanged(int state) {
    }

    /** Called twice a second while playing. */
    protected void onProgress(int positionMs, int durationMs) {
    }

    /** Moves this view over the whole activity content. */
    protected void enterFullscreen() {
        Context c = getContext();
        // Unwraps context wrappers, such as a themed context, until an Activity is found.
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        // Without an Activity or a parent, the view stays where it is.
        if (!(c instanceof Activity) || getParent() == null) {
            return;
        }
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        ViewGroup content = ((Activity) c).findViewById(android.R.id.content);
        // Added last, so it is drawn over the rest of the content.
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        screen = SCREEN_FULLSCREEN;
        fullscreen = this;
    }

    /** Puts the view back where it was before enterFullscreen(). */
    protected void exitFullscreen() {
        // Does nothing unless enterFullscreen moved this view.
        if (screen != SCREEN_FULLSCREEN || normalParent == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        normalParent = null;
        screen = SCREEN_NORMAL;
        if (fullscreen == this) {
            fullscreen = null;
        }
    }

    /** Stops and frees the playing video, if any. */
    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
        }
        // Also restores a full-screen view that holds no player; release has already restored the
        // view when it was the current one.
        if (fullscreen != null) {
            fullscreen.exitFullscreen();
        }
    }

    /** Leaves full screen; true if there was a full-screen player, so the back press is used up. */
    public static boolean backPress() {
        if (fullscreen == null) {
            return false;
        }
        fullscreen.exitFullscreen();
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Moving the view in or out of full screen detaches it, so the texture can be destroyed
        // and made again; each new texture gets a new Surface that is handed to the player.
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            // The player is detached before its Surface is released.
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
