// Stand-in for the ad SDK's app entry (com.pesonal.adsdk), which no registry serves: one app of a list the app-data server sends.
package ads;

/**
 * A promoted app: its name, store package and icon address.
 */
public class AppInfo {
    public String appName;
    public String packageName;
    public String iconUrl;

    public AppInfo(String appName, String packageName, String iconUrl) {
        this.appName = appName;
        this.packageName = packageName;
        this.iconUrl = iconUrl;
    }
}
