/*
 * Builds a standard player overlay on top of Jzvd entirely in code. It has a centred start button
 * and a translucent bottom bar that holds a seek bar, an mm:ss time label and a full-screen
 * toggle. onStateChanged decides which controls show for a playback state. onProgress pushes
 * position and duration into the bar and the label. onProgress also caches the duration, which the
 * seek bar listener needs to turn its 0 to 100 progress back into milliseconds for seekTo.
 */
package com.welmelin.maixiaojian.mode.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/** Jzvd with a play/pause button, a seek bar with times and a full-screen button. */
public class JzvdStd extends Jzvd {
    private final ImageView startButton;
    private final LinearLayout bottomBar;
    private final SeekBar seekBar;
    private final TextView timeText;
    private final ImageView fullscreenButton;
    /**
     * Last duration passed to onProgress. It is 0 until then, so a seek made before any progress
     * goes to 0 ms.
     */
    private int durationMs;

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp converted to pixels, e.g. 144 px at density 3.0. The start button and the
        // full-screen button both use this size.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> togglePlay());
        addView(startButton, new LayoutParams(size, size, Gravity.CENTER));

        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(0x66000000);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Progress is a percentage on the seek bar's default 0 to 100 range. The multiply
                // is done in long because durations above about 21,474,836 ms would overflow int
                // before the divide. For example, 3,600,000 ms at 50 gives 1,800,000 ms.
                seekTo((int) ((long) durationMs * bar.getProgress() / 100));
            }
        });
        // Zero width with weight 1 lets the seek bar take whatever width the time label and the
        // button leave.
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        timeText = new TextView(context);
        timeText.setTextColor(Color.WHITE);
        bottomBar.addView(timeText);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreenButton.setOnClickListener(v -> {
            if (screen == SCREEN_FULLSCREEN) {
                exitFullscreen();
            } else {
                enterFullscreen();
            }
        });
        bottomBar.addView(fullscreenButton, new LinearLayout.LayoutParams(size, size));
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // A tap on the video itself acts only while playing, where it calls togglePlay. In other
        // states the start button is the control that acts.
        setOnClickListener(v -> {
            if (state == STATE_PLAYING) {
                togglePlay();
            }
        });
        // Applies the current state once, after all controls exist, so they start out matching it.
        onStateChanged(state);
    }

    /** Visibility (View.VISIBLE / GONE ...) of the full-screen button. */
    public void setStyleUI(int fullscreenVisibility) {
        fullscreenButton.setVisibility(fullscreenVisibility);
    }

    @Override
    protected void onStateChanged(int state) {
        // The start button hides while playing or preparing. In the error state it stays visible
        // but shows an alert icon.
        startButton.setVisibility(state == STATE_PLAYING || state == STATE_PREPARING ? GONE : VISIBLE);
        startButton.setImageResource(state == STATE_ERROR ? android.R.drawable.ic_dialog_alert : android.R.drawable.ic_media_play);
        // The bottom bar shows only while playing or paused.
        bottomBar.setVisibility(state == STATE_PLAYING || state == STATE_PAUSE ? VISIBLE : GONE);
        if (state == STATE_NORMAL) {
            // Returning to normal resets the bar to 0 and the label to 00:00/00:00, and also
            // clears the cached duration.
            onProgress(0, 0);
        }
    }

    @Override
    protected void onProgress(int positionMs, int durationMs) {
        this.durationMs = durationMs;
        // Guards against a zero duration. For example, position 30,000 of 120,000 ms gives 25.
        seekBar.setProgress(durationMs > 0 ? (int) (100L * positionMs / durationMs) : 0);
        timeText.setText(time(positionMs) + "/" + time(durationMs));
    }

    private static String time(int ms) {
        // Truncates to whole seconds and whole minutes, so 125,900 ms shows as 02:05. Minutes
        // above 99 print with more digits.
        int s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
