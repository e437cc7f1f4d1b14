/*
 * Plain folder record; imageCount is text, so numeric sorting needs parsing.
 */
package app.model;

public class TrackInfo {
    public String folderName;
    public String dateAdded;
    public String coverPath;
    public String imageCount;
    public String bucketId;

}
