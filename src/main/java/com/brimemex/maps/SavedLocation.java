/*
 * A serializable holder for one named location, with plain getters and setters and no validation.
 * The latitude and longitude text is stored as given, so any parsing happens in the code that
 * reads it.
 */
package com.brimemex.maps;

import java.io.Serializable;

/**
 * One saved location. id is the SAVED_LOCATION row id, 0 until the location is read back from the
 * database. Coordinates are kept as the text the user typed.
 */
public class SavedLocation implements Serializable {

    /**
     * id is public and set directly, not through a setter.
     */
    public int id;
    private String name;
    private String latitude;
    private String longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
