package media;

/**
 * One video of a folder as read from MediaStore. Every field may be null; size and dateTaken keep
 * the provider's text (bytes, and epoch milliseconds) and duration its milliseconds.
 */
public class VideoItem {
    public String path;
    public String title;
    public String size;
    public String dateTaken;
    /**
     * Boxed so that a missing duration stays null rather than becoming zero.
     */
    public Long duration;
}
