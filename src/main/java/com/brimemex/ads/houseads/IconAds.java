/*
 * The constructor sets every field and no setter exists, so an instance never changes after it is
 * built. type is stored, but no getter returns it.
 */
package com.brimemex.ads.houseads;

/**
 * One house ad: its icon as PNG bytes, its title, the link a tap opens, and its type.
 */
public class IconAds {
    private byte[] icon;
    private String title;
    private String link;
    private int type;

    public IconAds(byte[] icon, String title, String link, int type) {
        this.icon = icon;
        this.title = title;
        this.link = link;
        this.type = type;
    }

    public byte[] getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
