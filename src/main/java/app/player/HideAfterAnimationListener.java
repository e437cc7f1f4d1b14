/*
 * Animator listener that sets the player's fadingView to GONE when an animation ends, taking the
 * view out of layout once the animation finishes.
 */
package app.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.ixrilin.casttotv.hdvideoscreenmirroring.MyPlayer.HD_Player_VideoPlayer;

public class HideAfterAnimationListener extends AnimatorListenerAdapter {
    public final HD_Player_VideoPlayer player;

    @Override
    public void onAnimationEnd(Animator animator) {
        // The view is read at end time, so whichever view the player holds then is the one hidden.
        View view = this.player.fadingView;
        if (view != null) {
            // A null view is skipped.
            view.setVisibility(View.GONE);
        }
    }

    public HideAfterAnimationListener(HD_Player_VideoPlayer videoplayer) {
        this.player = videoplayer;
    }

}
