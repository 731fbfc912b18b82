/*
 * MainActivity.initRevPicker builds one of these per picker image. path holds a drawable resource
 * id, not a file path.
 */
package com.brimemex.object;

/**
 * One entry of a picker: a title and a drawable resource id.
 */
public class IconAds {
    private String title;
    private int path;

    public IconAds(String title, int path) {
        this.title = title;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public int getPath() {
        return path;
    }
}
