/*
 * Plain holder for media details; durationMs is boxed, so it may be null.
 */
package app.model;

public class Metadata {
    public String dateTaken;
    public String path;
    public String size;
    public Long durationMs;
    public String title;

}
