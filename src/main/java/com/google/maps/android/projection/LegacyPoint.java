package com.google.maps.android.projection;

import com.google.maps.android.geometry.Point;

/**
 * @deprecated Use {@link Point} instead.
 */
@Deprecated
public class LegacyPoint extends Point {

    /**
     * Constructs a point with x and y coordinates
     *
     * @param x x-value (longitude) of point
     * @param y y-value (latitude) of point
     */
    public LegacyPoint(double x, double y) {
        // Adds no state. SphericalMercatorProjection.toPoint returns this type, and it works
        // anywhere a Point is accepted.
        super(x, y);
    }
}
