package app.model;

public class MediaInfo {

    public String path;
    public String name;
    public int videoCount;
    public String lastModified;

    /**
     * Only path, name, videoCount and lastModified are stored; samplePath and flag are accepted and
     * dropped.
     */
    public MediaInfo(String path, String name, String samplePath, int videoCount, boolean flag,String lastModified) {
        this.path = path;
        this.name = name;
        this.videoCount = videoCount;
        this.lastModified=lastModified;
    }
}
