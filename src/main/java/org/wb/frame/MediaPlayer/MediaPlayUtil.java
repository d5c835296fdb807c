/*
 * play() releases any current player, creates a new MediaPlayer for the url and prepares it
 * asynchronously; onPrepared then starts playback. pause, resume and stop act on that single
 * player, with the prepared and paused flags guarding each call. Listeners are notified from
 * copies of the list, so they may add or remove themselves while being called.
 */
package org.wb.frame.MediaPlayer;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** Plays one audio url at a time with android.media.MediaPlayer and reports each step to its listeners. */
public class MediaPlayUtil implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    private final List<IPlayerListener> listeners = new ArrayList<>();
    private MediaPlayer player;
    private String path;
    /**
     * True between onPrepared and release; MediaPlayer allows start, pause and stop only after
     * preparation, so the controls check this flag.
     */
    private boolean prepared;
    /**
     * Set only by pause(), so resume() cannot restart a player that has completed or was never
     * paused.
     */
    private boolean paused;

    public void addPlayListener(IPlayerListener listener) {
        // Null and duplicate listeners are ignored, so each listener hears each event once.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removePlayListener(IPlayerListener listener) {
        listeners.remove(listener);
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void play(String url) {
        // Releasing first ensures that at most one player exists at a time.
        release();
        path = url;
        paused = false;
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        // Sent before setDataSource, so listeners hear it even when the url fails at once.
        for (IPlayerListener l : new ArrayList<>(listeners)) l.onPreparing(path);
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            // A synchronous failure takes the same path as an asynchronous one: the player is
            // released and listeners get onError with MEDIA_ERROR_UNKNOWN and an extra of 0.
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            paused = true;
            for (IPlayerListener l : new ArrayList<>(listeners)) l.onPause(path);
        }
    }

    public void resume() {
        if (player != null && prepared && paused) {
            player.start();
            paused = false;
            for (IPlayerListener l : new ArrayList<>(listeners)) l.onPlay(path);
        }
    }

    public void stop() {
        if (player == null) return;
        // Only a prepared player is stopped; an unprepared one is just released. onStopped follows
        // the release, so listeners already see isPlaying() as false.
        if (prepared) player.stop();
        release();
        for (IPlayerListener l : new ArrayList<>(listeners)) l.onStopped(path);
    }

    private void release() {
        if (player != null) player.release();
        player = null;
        prepared = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        for (IPlayerListener l : new ArrayList<>(listeners)) l.onPrepared(path);
        mp.start();
        for (IPlayerListener l : new ArrayList<>(listeners)) l.onPlay(path);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true tells MediaPlayer that the error was handled, so onCompletion is not
        // called afterwards.
        release();
        for (IPlayerListener l : new ArrayList<>(listeners)) l.onError(path, what, extra);
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player and the prepared flag are kept after completion, but paused is false, so
        // resume() does nothing and play() must be called again.
        for (IPlayerListener l : new ArrayList<>(listeners)) l.onComplete(path);
    }
}
