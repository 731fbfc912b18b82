/*
 * A plain holder with no checks. MainActivity.showAdsExit uses it to fill the exit panel:
 * data_image is decoded into the icon, text_intall becomes the install button label, and link is
 * opened when that button is tapped.
 */
package com.brimemex.ads.exitads;

/**
 * One row of HOUSE_ADS_EXIT. data_image holds the icon as PNG bytes.
 */
public class ObjectAdsExit {
    private String link;
    private String packId;
    private String text_intall;
    /**
     * This must be non-null, because showAdsExit reads its length before decoding it.
     */
    private byte[] data_image;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public String getText_intall() {
        return text_intall;
    }

    public void setText_intall(String text_intall) {
        this.text_intall = text_intall;
    }

    public byte[] getData_image() {
        return data_image;
    }

    public void setData_image(byte[] data_image) {
        this.data_image = data_image;
    }
}
