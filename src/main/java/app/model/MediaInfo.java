package app.model;

public class MediaInfo {

    public String title;
    public String url;
    public int duration;
    public String artist;

    /**
     * Only title, url, duration and artist are stored; extra and flag are accepted and dropped.
     */
    public MediaInfo(String title, String url, String extra, int duration, boolean flag,String artist) {
        this.title = title;
        this.url = url;
        this.duration = duration;
        this.artist=artist;
    }
}
