/*
 * Static helpers for activities: checking whether another app is installed, drawing a laid-out
 * view into an ARGB_8888 bitmap, and handing an image file to a viewer app as a content URI. The
 * methods keep no state and do not call one another. getBitmapFromView and openScreenshot cover
 * the two ends of capturing and showing a picture, and the caller writes the file in between.
 */
package com.brimemex.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

public class GlobalFuntion {

    /**
     * True when a package of that name is installed.
     */
    public static boolean isPackageExists(Context context, String targetPackage) {
        try {
            // Flags 0 asks for no extra package details. Only whether NameNotFoundException is
            // thrown matters, so the returned info is ignored.
            context.getPackageManager().getPackageInfo(targetPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Draws the view into a new bitmap of its size. The view must be laid out, or the zero size
     * makes createBitmap throw.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Opens the saved image in a viewer app. The file is shared through the app's FileProvider
     * (authority package name + ".provider"), so it must lie under a path that provider names.
     * Without a viewer app nothing opens.
     */
    public static void openScreenshot(File imageFile, Activity activity) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", imageFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        // Without this flag the viewer app could not read the content URI, because FileProvider
        // grants access only through the intent that carries it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
