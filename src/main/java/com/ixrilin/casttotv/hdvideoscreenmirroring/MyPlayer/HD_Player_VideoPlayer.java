package com.ixrilin.casttotv.hdvideoscreenmirroring.MyPlayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.player.HideAfterAnimationListener;
import app.player.PlayerCallback;
import app.player.SwipeGestureListener;

import java.util.Locale;

/**
 * Video view of the main player: a MediaPlayer drawing on a TextureView, under a controls bar
 * (play/pause button and progress) that fades out while playing. A tap shows or hides the
 * controls, a swipe across seeks and a swipe up or down sets the media volume.
 */
public class HD_Player_VideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /** Milliseconds between two progress updates while playing. */
    public static final int UPDATE_INTERVAL = 100;

    public MediaPlayer mediaPlayer;
    public boolean isPrepared;
    public Handler handler = new Handler(Looper.getMainLooper());
    public TextureView textureView;
    public Surface surface;
    /** The controls bar; it fades out and then goes. */
    public View fadingView;
    public ImageButton playPauseButton;
    public ProgressBar progressBar;
    /** Shows the seek position or the volume while a swipe lasts. */
    public TextView swipeInfoView;
    public Drawable playDrawable;
    public Drawable pauseDrawable;
    public AudioManager audioManager;

    public boolean autoPlay;
    public boolean hideControlsOnPlay;
    /** Milliseconds the controls stay after play or a tap; negative keeps them. */
    public int hideControlsDelay = 2000;
    public boolean controlsDisabled;
    /** While locked, taps neither show nor hide the controls. */
    public boolean locked;
    /** Whether playback ran when a seek swipe paused it, so the release resumes it. */
    public boolean wasPlaying;
    public Uri source;
    public PlayerCallback callback;

    public final Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isPrepared || mediaPlayer == null) {
                return;
            }
            progressBar.setMax(mediaPlayer.getDuration());
            progressBar.setProgress(mediaPlayer.getCurrentPosition());
            handler.postDelayed(this, UPDATE_INTERVAL);
        }
    };

    public HD_Player_VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        playDrawable = context.getDrawable(android.R.drawable.ic_media_play);
        pauseDrawable = context.getDrawable(android.R.drawable.ic_media_pause);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        swipeInfoView = new TextView(context);
        swipeInfoView.setTextColor(Color.WHITE);
        swipeInfoView.setTextSize(20);
        swipeInfoView.setVisibility(View.GONE);
        addView(swipeInfoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout controls = new LinearLayout(context);
        controls.setOrientation(LinearLayout.HORIZONTAL);
        controls.setGravity(Gravity.CENTER_VERTICAL);
        controls.setBackgroundColor(0x80000000);
        playPauseButton = new ImageButton(context);
        playPauseButton.setBackgroundColor(Color.TRANSPARENT);
        playPauseButton.setImageDrawable(playDrawable);
        playPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });
        controls.addView(playPauseButton);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        controls.addView(progressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        controls.setVisibility(View.GONE);
        fadingView = controls;
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        setOnTouchListener(new PlayerGestureListener());

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    public void setSource(Uri source) {
        this.source = source;
        prepare();
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setHideControlsOnPlay(boolean hideControlsOnPlay) {
        this.hideControlsOnPlay = hideControlsOnPlay;
    }

    /**
     * Loads the source; playback may start once the player reports itself prepared. The picture
     * joins when the surface is there.
     */
    private void prepare() {
        if (mediaPlayer == null || source == null || isPrepared) {
            return;
        }
        try {
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.setDataSource(getContext(), source);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            throwError(e);
        }
    }

    private void throwError(Exception e) {
        if (callback != null) {
            callback.onError(this, e);
        }
    }

    /** Hides the controls for good and stops reading taps and swipes. */
    public void disableControls() {
        controlsDisabled = true;
        fadingView.setVisibility(View.GONE);
        setOnTouchListener(null);
        setClickable(false);
    }

    public boolean isControlsVisible() {
        return !controlsDisabled && fadingView.getVisibility() == View.VISIBLE && fadingView.getAlpha() > .5f;
    }

    public void showControls() {
        if (controlsDisabled) {
            return;
        }
        fadingView.animate().setListener(null).cancel();
        fadingView.setAlpha(1f);
        fadingView.setVisibility(View.VISIBLE);
    }

    /** Fades the controls out; they go once the fade ends. */
    public void hideControls() {
        if (controlsDisabled || !isControlsVisible()) {
            return;
        }
        fadingView.animate().setListener(null).cancel();
        fadingView.animate().alpha(0f).setDuration(300).setListener(new HideAfterAnimationListener(this)).start();
    }

    /** Starts or resumes playback; nothing happens before the player is prepared. */
    public void start() {
        if (mediaPlayer == null || !isPrepared) {
            return;
        }
        mediaPlayer.start();
        playPauseButton.setImageDrawable(pauseDrawable);
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
        if (hideControlsOnPlay && hideControlsDelay >= 0) {
            handler.removeCallbacks(hideControlsRunnable);
            handler.postDelayed(hideControlsRunnable, hideControlsDelay);
        }
        if (callback != null) {
            callback.onStart(this);
            callback.onPlayStateChanged(this, true);
        }
    }

    /** Pauses playback if it runs. */
    public void pause() {
        if (mediaPlayer == null || !isPrepared || !mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        handler.removeCallbacks(hideControlsRunnable);
        handler.removeCallbacks(progressRunnable);
        playPauseButton.setImageDrawable(playDrawable);
        if (callback != null) {
            callback.onPause(this);
            callback.onPlayStateChanged(this, false);
        }
    }

    public void seekTo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    /** Releases the media player; the view can't play after this. Reports onStop once. */
    public void release() {
        isPrepared = false;
        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacks(hideControlsRunnable);
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            try {
                player.release();
            } catch (Throwable ignored) {
            }
            if (callback != null) {
                callback.onStop(this);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        progressBar.setMax(mp.getDuration());
        progressBar.setProgress(0);
        if (callback != null) {
            callback.onPrepared(this);
        }
        showControls();
        if (autoPlay) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressRunnable);
        progressBar.setProgress(progressBar.getMax());
        playPauseButton.setImageDrawable(playDrawable);
        showControls();
        if (callback != null) {
            callback.onCompletion(this);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        throwError(new Exception("Playback error (" + what + ", " + extra + ")"));
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Swipes over the picture: across seeks (a full width moves a minute, or the whole video when
     * shorter), up or down sets the media volume (half the height spans the range). The seek
     * itself happens on release, in SwipeGestureListener.
     */
    public class PlayerGestureListener extends SwipeGestureListener {
        /** The player this listener belongs to. */
        public final HD_Player_VideoPlayer player = HD_Player_VideoPlayer.this;
        /** Where the release seeks to; negative when the swipe asks for no seek. */
        public float seekPosition = -1;
        public int swipeStartPosition;
        public int startVolume;
        public int maxVolume;

        @Override
        public void onSwipe(Direction dir) {
            seekPosition = -1;
            if (dir == Direction.LEFT || dir == Direction.RIGHT) {
                if (!isPrepared || mediaPlayer == null) {
                    return;
                }
                wasPlaying = mediaPlayer.isPlaying();
                if (wasPlaying) {
                    mediaPlayer.pause();
                }
                swipeStartPosition = mediaPlayer.getCurrentPosition();
            } else {
                maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
            swipeInfoView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSwipeDelta(Direction dir, float delta) {
            if (dir == Direction.LEFT || dir == Direction.RIGHT) {
                if (!isPrepared || mediaPlayer == null) {
                    return;
                }
                int duration = mediaPlayer.getDuration();
                float diff = Math.min(duration, 60000) * delta / Math.max(getWidth(), 1);
                if (dir == Direction.LEFT) {
                    diff = -diff;
                }
                seekPosition = Math.max(0, Math.min(duration, swipeStartPosition + diff));
                swipeInfoView.setText(formatTime((long) seekPosition) + " / " + formatTime(duration));
            } else {
                float diff = maxVolume * delta / Math.max(getHeight() / 2f, 1);
                if (dir == Direction.DOWN) {
                    diff = -diff;
                }
                int volume = Math.max(0, Math.min(maxVolume, startVolume + (int) diff));
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                swipeInfoView.setText(String.format(Locale.US, "Volume: %d", volume));
                if (callback != null) {
                    callback.onVolumeChanged(volume);
                }
            }
        }
    }
}
