/*
 * The constructor accepts two strings and an int but stores nothing.
 */
package app.model;

public class PlaybackParams {

    public PlaybackParams(String s, int i, String content) {
    }
}
