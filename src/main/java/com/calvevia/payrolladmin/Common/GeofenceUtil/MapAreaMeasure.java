package com.calvevia.payrolladmin.Common.GeofenceUtil;

/**
 * A length on the map, in screen pixels or in meters (e.g. the radius of a new circle).
 */
public class MapAreaMeasure {

    public enum Unit {
        pixels, meters
    }

    public double value;
    public Unit unit;

    public MapAreaMeasure(double value, Unit unit) {
        this.value = value;
        this.unit = unit;
    }
}
