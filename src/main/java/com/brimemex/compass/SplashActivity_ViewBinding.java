/*
 * Copies string resources (an array of links, preference names and keys, and a key string) into
 * fields of SplashActivity. No views or listeners are bound, so there is nothing to release. Each
 * constructor ends in the Context one, which does all the work.
 */
package com.brimemex.compass;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class SplashActivity_ViewBinding implements Unbinder {
  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target);
  }

  @Deprecated
  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    // The view is used only for its Context, so the fields get the same resource values as with
    // the activity itself.
    this(target, source.getContext());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, Context context) {
    Resources res = context.getResources();
    target.arr_link_exit_custom_ads = res.getStringArray(R.array.arr_link_exit_en_custom_ads);
    target.SHARED_PREFERENCES_NAME  = res.getString(R.string.SHARED_PREFERENCES_NAME);
    target.key_first_openapp        = res.getString(R.string.key_first_openapp);
    target.namedb_house_ads_exit    = res.getString(R.string.namedb_house_ads_exit);
    target.base64EncodedPublicKey   = res.getString(R.string.base_64_key);
  }

  @CallSuper
  @Override
  public void unbind() {}
}
