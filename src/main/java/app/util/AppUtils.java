/*
 * Static helpers for opening links, sharing the app and a press animation, plus lists held in
 * static fields. Both link openers build the same tab-styled VIEW intent, aim it first at one
 * browser package, and retry with a plain VIEW intent if starting it throws.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import androidx.core.content.ContextCompat;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import app.model.Label;

import media.VideoItem;
import ads.AdManager;

import java.util.ArrayList;

public class AppUtils {
    /**
     * Shared by every bounceView call.
     */
    public static Interpolator overshootInterpolator = new OvershootInterpolator();
    /**
     * Static lists shared across the app; they are null until some code assigns them.
     */
    public static ArrayList<VideoItem> items;
    public static ArrayList<Label> labels;

    public static void openInBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle bundle = new Bundle();
        // Under the Custom Tabs protocol, the presence of the session extra, even with a null
        // binder, asks a supporting browser to open a custom tab.
        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(bundle);
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(context, R.color.theme));
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        Uri uri = Uri.parse(url);
        try {
            intent.setPackage("com.android.chrome");
            intent.setData(uri);
            ContextCompat.startActivity(context, intent, null);
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Like openInBrowser but uses the stored AdManager.qurekaLink; an empty link does nothing.
     */
    public static void openStoredLink(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle bundle = new Bundle();
        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(bundle);
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(context, R.color.theme));
        // AdManager.qurekaLink must not be null or this throws.
        if (!AdManager.qurekaLink.equals("")) {
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            Uri uri = Uri.parse(AdManager.qurekaLink);
            try {
                intent.setPackage("com.android.chrome");
                intent.setData(uri);
                ContextCompat.startActivity(context, intent, null);
            } catch (Exception e) {
                e.printStackTrace();
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        }
    }

    public static void bounceView(View view) {
        if (view == null) {
            return;
        }
        // Starting at 90% and overshooting past full size gives a quick press bounce; a second
        // call during the animation restarts it from 0.9.
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        view.animate().scaleY(1).scaleX(1).setDuration(60).setInterpolator(overshootInterpolator).start();
    }

    public static void shareApp(Context context) {
        Intent appIntent = new Intent(Intent.ACTION_SEND);
        appIntent.setType("text/plain");
        appIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        // The message embeds a store link built from this app's package name.
        String shareMessage = "Let me recommend you this application " + context.getString(R.string.app_name)
                + " from - https://play.google.com/store/apps/details?id=" + context.getPackageName();
        appIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        context.startActivity(Intent.createChooser(appIntent, "Share Application"));
    }
}
