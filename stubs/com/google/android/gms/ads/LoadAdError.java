// Stand-in for the Google Mobile Ads SDK (no ad service here): why a load failed.
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Plain text here; the real LoadAdError describes itself as JSON with code, message, domain
     * and cause.
     */
    @Override
    public String toString() {
        return "LoadAdError " + code + ": " + message;
    }

    // The only answer the stand-in service gives. It is posted on the main looper, so it arrives
    // after the caller of loadAd has returned and set its listener, as a network answer would.
    static void answerLater(final Runnable answer) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(answer);
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.");
    }
}
