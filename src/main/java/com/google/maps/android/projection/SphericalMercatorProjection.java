/*
 * Maps latitude and longitude onto a square world of side worldWidth, and back.
 */
package com.google.maps.android.projection;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.geometry.Point;

/**
 * Convert between Spherical Mercator x,y coordinates and LatLng coordinates.
 */
public class SphericalMercatorProjection {

    final double worldWidth;

    public SphericalMercatorProjection(double worldWidth) {
        this.worldWidth = worldWidth;
    }

    /**
     * Converts a LatLng to an x/y coordinate
     */
    public LegacyPoint toPoint(LatLng latLng) {
        // Longitude -180..180 maps to 0..1 before scaling by worldWidth; for example, 90 gives
        // 0.75.
        double x = latLng.longitude / 360 + .5;
        double sinLatitude = Math.sin(Math.toRadians(latLng.latitude));
        // This is Mercator y: the equator gives 0.5 and northern latitudes give smaller values, so
        // y grows southward.
        double y = 0.5 * Math.log((1 + sinLatitude) / (1 - sinLatitude)) / -(2 * Math.PI) + .5;
        return new LegacyPoint(x * worldWidth, y * worldWidth);
    }

    public LatLng toLatLng(Point point) {
        double x = point.xCoord / worldWidth - 0.5;
        double lng = x * 360;

        double y = .5 - (point.yCoord / worldWidth);
        // Inverts toPoint's y; for example, y at 0.5 gives exp(0) = 1, atan(1) * 2 = 90 degrees,
        // so the latitude is 0.
        double lat = 90 - Math.toDegrees(Math.atan(Math.exp(-y * 2 * Math.PI)) * 2);

        return new LatLng(lat, lng);
    }
}
