/*
 * A caption text view that, while attached to a window, reposts itself as a Runnable, first after
 * 300 ms and then every 50 ms. Detaching removes the pending callback, which ends the loop. It
 * keeps the MediaPlayer handed to setPlayer and draws text with a black shadow offset 6 px right
 * and down.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.MyPlayer;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HD_Player_CaptionsView extends AppCompatTextView implements Runnable {

    public MediaPlayer player;

    public HD_Player_CaptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Attaches the underlying player for this view.
     */
    public void setPlayer(MediaPlayer player) {
        this.player = player;
    }

    public void setCaptionsViewLoadListener(CaptionsViewLoadListener captionsViewLoadListener) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The first tick is delayed 300 ms after attachment; later ticks come from run() every 50
        // ms.
        postDelayed(this, 300);
        setShadowLayer(6, 6, 6, Color.BLACK);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing this runnable is what stops the self-posting loop once the view leaves the
        // window.
        removeCallbacks(this);
    }

    @Override
    public void run() {
        // Keeps rescheduling itself until detached
        postDelayed(this, 50);
    }

    public interface CaptionsViewLoadListener{

    }
}
