/*
 * Formats play times for display and sets up the shared image loader once per process.
 */
package com.evmeza.musicplayer;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Locale;

public class Utils1 {

    /**
     * Minutes and two-digit seconds, with hours in front only when there are some: 215 gives
     * "3:35" and 3723 gives "1:02:03".
     */
    public static String makeShortTimeString(Context context, long secs) {
        long hours = secs / 3600;
        long mins = (secs % 3600) / 60;
        long seconds = secs % 60;
        if (hours == 0) {
            // Locale.US keeps ASCII digits whatever the device language is.
            return String.format(Locale.US, "%d:%02d", mins, seconds);
        }
        return String.format(Locale.US, "%d:%02d:%02d", hours, mins, seconds);
    }

    public static void initImageLoader(Context context) {
        // Only the first call configures the singleton, with default settings built from the
        // application context; later calls leave it as it is.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }
}
