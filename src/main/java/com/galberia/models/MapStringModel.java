package com.galberia.models;

import android.os.Bundle;

/**
 * Request headers with the URL they go to.
 */
public class MapStringModel {

    private final Bundle bundle;
    private final String url;

    /**
     * Keeps the given bundle itself, so later changes to it show through getBundle.
     */
    public MapStringModel(Bundle bundle, String url) {
        this.bundle = bundle;
        this.url = url;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getUrl() {
        return url;
    }
}
