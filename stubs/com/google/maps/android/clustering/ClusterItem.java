/* Stand-in for the Maps utility library's ClusterItem (not served here). */
package com.google.maps.android.clustering;

public interface ClusterItem {
}
