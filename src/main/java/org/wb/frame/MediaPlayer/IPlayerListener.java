/*
 * Receives MediaPlayUtil's playback events, each with the path of the audio concerned; in onError,
 * what and extra are MediaPlayer's error codes.
 */
package org.wb.frame.MediaPlayer;

public interface IPlayerListener {
    void onPreparing(String path);

    void onPrepared(String path);

    void onError(String path, int what, int extra);

    void onComplete(String path);

    void onPause(String path);

    void onStopped(String path);

    void onPlay(String path);
}
