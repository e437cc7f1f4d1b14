package app.model;

/**
 * Every field may be null, including the boxed durationMs.
 */
public class Metadata {
    public String album;
    public String artist;
    public String genre;
    public Long durationMs;
    public String title;

}
