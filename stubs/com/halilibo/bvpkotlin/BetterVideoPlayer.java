// Stand-in for com.halilibo.bvpkotlin.BetterVideoPlayer (BetterVideoPlayer library, not served): plays through the platform VideoView.
package com.halilibo.bvpkotlin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Full-screen player view: a VideoView under a title line, with the two overlay views the caller
 * hides. Only the members HD_Activity_VideoPlayer uses.
 */
public class BetterVideoPlayer extends FrameLayout {

    /** Gesture modes; the caller picks SwipeGesture. */
    public enum GestureType {
        NoGesture, SwipeGesture, DoubleTapGesture
    }

    /** Gesture mode. */
    public GestureType gestureType = GestureType.NoGesture;
    /** Window the swipe gestures act on. */
    public Window window;
    /** The two overlay views (forward and backward seek labels). */
    public View viewForward;
    public View viewBackward;

    public VideoView videoView;
    public TextView titleView;
    public Activity activity;
    public BetterVideoPlayer videoview;
    public String uri;

    public BetterVideoPlayer(Context context) {
        this(context, null);
    }

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        viewForward = new TextView(context);
        addView(viewForward, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.END));
        viewBackward = new TextView(context);
        addView(viewBackward, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));
    }

    /** Sets the video to play. */
    public void setSource(Uri source) {
        videoView.setVideoURI(source);
    }

    /** Sets the title shown above the picture. */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Swipe gestures, with brightness changes on the given window. */
    public void enableSwipeGestures(Window window) {
        gestureType = GestureType.SwipeGesture;
        this.window = window;
    }

    public void setactivity(Activity activity) {
        this.activity = activity;
    }

    public void setVideoview(BetterVideoPlayer videoview) {
        this.videoview = videoview;
    }

    public void seturi(String uri) {
        this.uri = uri;
    }

    /** Starts or resumes playback. */
    public void start() {
        videoView.start();
    }

    /** Pauses playback. */
    public void pause() {
        videoView.pause();
    }
}
