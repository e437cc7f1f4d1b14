package app.ads;

import org.json.JSONObject;

/**
 * What the splash does with the app-data server's answer; exactly one of these is called per
 * answer.
 */
public interface AppDataListener {

    /** The answer is saved and nothing stands in the way: go on to the next screen. */
    void onSuccess();

    /** The server has a newer version than the installed one; {@code url} is where to get it. */
    void onUpdate(String url);

    /** The app has moved; {@code url} is where the new one is. */
    void onRedirect(String url);

    /** The saved app-open status or id changed: start the splash again with the new ones. */
    void onReload();

    /** The answer carries extra data for the app. */
    void onExtraData(JSONObject extraData);
}
