/*
 * Turns touch streams into swipe callbacks and, on release, into player actions. Down records the
 * start point; move locks the gesture to one axis past a threshold and then reports distance; up
 * either toggles controls for a tap or commits a pending seek. The release path casts this to
 * PlayerGestureListener, so only that subclass can handle ACTION_UP.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;

import com.ixrilin.casttotv.hdvideoscreenmirroring.MyPlayer.HD_Player_VideoPlayer;
import com.ixrilin.casttotv.hdvideoscreenmirroring.MyPlayer.HD_Player_VideoPlayer.PlayerGestureListener;

public abstract class SwipeGestureListener implements View.OnTouchListener {

    public float startX;
    public float startY;
    public float downX;
    public float downY;

    /**
     * 0 means no axis chosen yet, 1 horizontal, 2 vertical; it stays fixed until the next down or
     * up.
     */
    public int swipeState;

    public static enum Direction {
        LEFT, RIGHT, UP, DOWN
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int swipeTreshold = 100;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                swipeState = 0;
                return true;

            case MotionEvent.ACTION_MOVE:
                // Before locking, distance is measured from the down point; after locking, from
                // where the threshold was crossed. Example: down at x=50 and a move to 180 gives
                // 130, which is over 100, so RIGHT locks with delta 130; a later move to 200
                // reports delta 20.
                final float movedX = event.getX() - (swipeState == 0 ? downX : startX);
                final float movedY = event.getY() - (swipeState == 0 ? downY : startY);

                // Horizontal is tested first, so a diagonal past the threshold on both axes locks
                // horizontal; exactly 100 pixels does not trigger.
                if (swipeState == 0 && Math.abs(movedX) > swipeTreshold) {
                    swipeState = 1;

                    startX = event.getX();
                    startY = event.getY();

                    if (movedX > 0) {
                        onSwipe(Direction.RIGHT);
                    } else {
                        onSwipe(Direction.LEFT);
                    }
                } else if (swipeState == 0 && Math.abs(movedY) > swipeTreshold) {
                    swipeState = 2;

                    startX = event.getX();
                    startY = event.getY();

                    if (movedY > 0) {
                        onSwipe(Direction.DOWN);
                    } else {
                        onSwipe(Direction.UP);
                    }
                }

                // This runs in the same event that locks, so the crossing move also gets a delta;
                // deltas are always passed as positive distances.
                if (swipeState == 1) {
                    if (movedX > 0) {
                        onSwipeDelta(Direction.RIGHT, movedX);
                    } else {
                        onSwipeDelta(Direction.LEFT, -movedX);
                    }
                } else if (swipeState == 2) {
                    if (movedY > 0) {
                        onSwipeDelta(Direction.DOWN, movedY);
                    } else {
                        onSwipeDelta(Direction.UP, -movedY);
                    }
                }

                return true;

            case MotionEvent.ACTION_UP:
                if (swipeState == 0) {
                    // A tap without swipe toggles the player controls
                    HD_Player_VideoPlayer player = ((PlayerGestureListener) this).player;
                    // While locked, taps neither show nor hide controls.
                    if (player.locked) {
                        return true;
                    }
                    if (player.isControlsVisible()) {
                        player.hideControls();
                        return true;
                    }
                    // A negative delay leaves controls shown with no auto-hide; otherwise pending
                    // hides are cancelled before rescheduling, so only one stays queued.
                    if (player.hideControlsDelay >= 0) {
                        player.handler.removeCallbacks(player.hideControlsRunnable);
                        player.handler.postDelayed(player.hideControlsRunnable, player.hideControlsDelay);
                    }
                    player.showControls();
                    return true;
                }

                // After a swipe, apply the pending seek position
                PlayerGestureListener listener = (PlayerGestureListener) this;
                float position = listener.seekPosition;
                // A negative seekPosition means no seek was set; the float is truncated by the int
                // cast.
                if (position >= 0.0F) {
                    HD_Player_VideoPlayer player = listener.player;
                    if (player.isPrepared) {
                        player.seekTo((int) position);
                        if (player.wasPlaying) {
                            player.mediaPlayer.start();
                        }
                    }
                }
                listener.player.swipeInfoView.setVisibility(View.GONE);
                swipeState = 0;
                return true;
        }
        // Other actions, including cancel, are consumed without touching swipeState; the next
        // ACTION_DOWN resets it.
        return true;
    }

    public abstract void onSwipe(Direction dir);

    public abstract void onSwipeDelta(Direction dir, float delta);

}
