package com.google.maps.android.clustering.algorithm;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

/**
 * Implementations group ClusterItems by zoom. The zoom is a double, so fractional zoom levels are
 * accepted.
 */
public interface Algorithm<T extends ClusterItem> {

    /**
     * Gets the clusters for the specified zoom level.
     * @param zoom The zoom level.
     * @return The clusters to display for the specified zoom level.
     */
    Set<? extends Cluster<T>> getClusters(double zoom);
}
