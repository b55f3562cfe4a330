package app.media;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stands in for the phone's media player's playback rate under Robolectric, whose ShadowMediaPlayer
 * keeps none (getPlaybackParams gives null there). Usage: {@code @Config(shadows =
 * PlaybackSpeedStandIn.class)} on a test; the player then keeps the speed last set, 1 at first,
 * and gives it back in fresh PlaybackParams as a phone's player does.
 */
@Implements(MediaPlayer.class)
public class PlaybackSpeedStandIn extends ShadowMediaPlayer {

    private float speed = 1f;

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return new PlaybackParams().setSpeed(speed);
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        speed = params.getSpeed();
    }
}
