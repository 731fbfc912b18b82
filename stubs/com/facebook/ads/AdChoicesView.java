// Stand-in for Facebook Audience Network (no ad service here): the AdChoices mark of an ad, a plain view.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    private final NativeAd nativeAd;

    /**
     * Shows nothing and ignores expandable, unlike the SDK's AdChoices icon.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        this.nativeAd = nativeAd;
    }
}
