/* Stand-in for the Maps utility library's Cluster (not served here). */
package com.google.maps.android.clustering;

public interface Cluster<T extends ClusterItem> {
}
