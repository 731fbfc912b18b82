// Stand-in for the Google Mobile Ads SDK (no ad service here): banner size.
package com.google.android.gms.ads;

public final class AdSize {
    // Full width, height chosen by the service.
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
