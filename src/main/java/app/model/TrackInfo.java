package app.model;

/**
 * Plain holder of track fields; every field may be null.
 */
public class TrackInfo {
    public String codec;
    public String name;
    public String language;
    public String mimeType;
    public String filePath;

}
