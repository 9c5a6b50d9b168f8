/*
 * Picks the server base URL once and keeps it in a static field that getUrl and isProduction read
 * later.
 */
package com.galberia.config;

import android.content.Context;
import android.text.TextUtils;

import com.galberia.AppResources;
import com.galberia.security.PreferencesManager;

/**
 * Server Configuration parameter
 */
public class ServerConfig {

    private static String url = "";

    /**
     * A stored admin URL takes priority and is not cached; otherwise the cached server, or else
     * the production resource, is used and written back to the cache, so later starts reuse it.
     */
    public static void initUrl(Context context) {
        if (!TextUtils.isEmpty(PreferencesManager.getInstance(context).getString("GALBERIA_ADMIN_URL"))) {
            url = PreferencesManager.getInstance(context).getString("GALBERIA_ADMIN_URL");
        } else {
            String cacheServer = PreferencesManager.getInstance(context).getString("SP_CACHE_SERVER");
            if (!TextUtils.isEmpty(cacheServer)) {
                url = cacheServer;
            } else {
                url = context.getString(AppResources.Ids.BASE_PRODUCTION_API);
            }
            PreferencesManager.getInstance(context).putString("SP_CACHE_SERVER", url);
        }
    }

    public static String getUrl() {
        return url;
    }

    public static boolean isProduction(Context context) {
        // This is an exact string match, so a cached copy of the production URL still counts as
        // production.
        return url.equals(context.getString(AppResources.Ids.BASE_PRODUCTION_API));
    }

    public static String getShapeApiUrl(Context context) {
        return context.getString(AppResources.Ids.SHAPE_URL);
    }

}
