// Stand-in for the GIF library's native decoder (android-gif-drawable's libpl_droidsonroids_gif.so), which
// can't load in Robolectric, the app's host. Registered in robolectric.properties.
package shadows;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A resource is "not handled" as a GIF, so GifImageView shows it as a plain image, as the library does on a
 * device for a file it can't decode.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {

    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        // False even for a GIF, which the library would decode and play.
        return false;
    }
}
