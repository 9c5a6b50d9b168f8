package com.google.maps.android.geometry;

/**
 * Immutable: both coordinates are final. Under SphericalMercatorProjection they run from 0 to
 * worldWidth, and y grows southward.
 */
public class Point {

    /**
     * x coordinate
     */
    public final double xCoord;

    /**
     * y coordinate
     */
    public final double yCoord;

    /**
     * Constructs a point with x and y coordinates
     *
     * @param x x-value (longitude) of point
     * @param y y-value (latitude) of point
     */
    public Point(double x, double y) {
        this.xCoord = x;
        this.yCoord = y;
    }

    @Override
    public String toString() {
        return "Point{" +
                "x=" + xCoord +
                ", y=" + yCoord +
                '}';
    }
}
