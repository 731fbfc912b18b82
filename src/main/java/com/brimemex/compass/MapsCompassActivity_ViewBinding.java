/*
 * Connects a MapsCompassActivity to its layout. The constructor looks up each required view by id,
 * stores most of them in fields of the activity, attaches click handlers that call the activity's
 * onClick methods, and copies string and string-array resources into the activity. It also keeps
 * its own reference to every clickable view so that unbind can later detach the listeners. Binding
 * only works once the layout is present, since every lookup fails on a missing id. unbind may be
 * called once; it clears view fields and listeners but leaves the resource values in place.
 */
package com.brimemex.compass;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the bound activity until unbind, plus one View per click target. The per-view fields are
 * needed because several clickable views, such as the help and back buttons, are never stored in
 * the activity, and unbind would otherwise have no way to reach them.
 */
public class MapsCompassActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MapsCompassActivity target;

  private View fabLocationView;

  private View fabZoomInView;

  private View fabZoomOutView;

  private View txtResultSearchView;

  private View fabCompassStateView;

  private View fabHelpMapsView;

  private View btnClearDataSearchView;

  private View fabScreenShotView;

  private View fabChangeCompassView;

  private View fabChooseMapsView;

  private View fabChooseArrowCompassView;

  private View fabInfoLocationView;

  private View btnBackView;

  /**
   * Uses the window's decor view as the root for every lookup, so it is only valid after the
   * activity's layout has been placed in its window.
   */
  @UiThread
  public MapsCompassActivity_ViewBinding(MapsCompassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when the id is absent from source, and castView or
   * findRequiredViewAsType also throws when the view is not of the named class; the description
   * string goes into that error message. A layout change that drops or retypes one of these views
   * therefore fails here at bind time rather than later.
   */
  @UiThread
  public MapsCompassActivity_ViewBinding(final MapsCompassActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found, cast into the activity field where
    // there is one, saved in a field of this class for unbind, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.fab_location, "field 'fab_location' and method 'onClickLocation'");
    target.fab_location = Utils.castView(view, R.id.fab_location, "field 'fab_location'", FloatingActionButton.class);
    fabLocationView = view;
    // DebouncingOnClickListener debounces clicks so a quick double tap does not run the handler
    // twice; handlers that take a View parameter receive the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_zoom_in, "field 'fab_zoom_in' and method 'onClickZoomIn'");
    target.fab_zoom_in = Utils.castView(view, R.id.fab_zoom_in, "field 'fab_zoom_in'", FloatingActionButton.class);
    fabZoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZoomIn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_zoom_out, "field 'fab_zoom_out' and method 'onClickZoomOut'");
    target.fab_zoom_out = Utils.castView(view, R.id.fab_zoom_out, "field 'fab_zoom_out'", FloatingActionButton.class);
    fabZoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZoomOut(p0);
      }
    });
    // The search result text view doubles as a button: tapping it calls onClickSearchPlaces, which
    // takes no view argument.
    view = Utils.findRequiredView(source, R.id.txt_resultsearch, "field 'txt_resultsearch' and method 'onClickSearchPlaces'");
    target.txt_resultsearch = Utils.castView(view, R.id.txt_resultsearch, "field 'txt_resultsearch'", TextView.class);
    txtResultSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchPlaces();
      }
    });
    // The views from here down to lay_ads are stored in the activity but get no listener, so
    // unbind only nulls their fields.
    target.imgCompass = Utils.findRequiredViewAsType(source, R.id.imgCompass, "field 'imgCompass'", ImageView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.txt_result_1 = Utils.findRequiredViewAsType(source, R.id.txtResult_1, "field 'txt_result_1'", TextView.class);
    target.txt_result_2 = Utils.findRequiredViewAsType(source, R.id.txtResult_2, "field 'txt_result_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab_compass_state, "field 'fab_compass_state' and method 'onClickCompassState'");
    target.fab_compass_state = Utils.castView(view, R.id.fab_compass_state, "field 'fab_compass_state'", FloatingActionButton.class);
    fabCompassStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompassState();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cleardatasearch, "field 'btn_cleardatasearch' and method 'onClickClearDataSearch'");
    target.btn_cleardatasearch = Utils.castView(view, R.id.btn_cleardatasearch, "field 'btn_cleardatasearch'", ImageButton.class);
    btnClearDataSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearDataSearch();
      }
    });
    target.img_demo = Utils.findRequiredViewAsType(source, R.id.img_demo, "field 'img_demo'", ImageView.class);
    // Some field names and ids differ: R.id.lay_rev_bottom fills lay_rev_bottom_mapstype and
    // R.id.rev_bgcompassfengshui fills rev_item_mapstype, so renaming one in the layout means
    // changing the id passed here, not the field.
    target.lay_rev_bottom_mapstype = Utils.findRequiredViewAsType(source, R.id.lay_rev_bottom, "field 'lay_rev_bottom_mapstype'", LinearLayout.class);
    target.lbl_title_compassfengshui = Utils.findRequiredViewAsType(source, R.id.lbl_title_compassfengshui, "field 'lbl_title_compassfengshui'", TextView.class);
    target.rev_item_mapstype = Utils.findRequiredViewAsType(source, R.id.rev_bgcompassfengshui, "field 'rev_item_mapstype'", RecyclerView.class);
    target.lay_rev_bottom_compass = Utils.findRequiredViewAsType(source, R.id.lay_rev_bottom_compass, "field 'lay_rev_bottom_compass'", LinearLayout.class);
    target.lbl_title_compassxxx = Utils.findRequiredViewAsType(source, R.id.lbl_title_compassxxx, "field 'lbl_title_compassxxx'", TextView.class);
    target.rev_itemcompass = Utils.findRequiredViewAsType(source, R.id.rev_itemcompass, "field 'rev_itemcompass'", RecyclerView.class);
    target.lay_rev_bottom_arrowcompass = Utils.findRequiredViewAsType(source, R.id.lay_rev_bottom_arrowcompass, "field 'lay_rev_bottom_arrowcompass'", LinearLayout.class);
    target.lbl_title_arrow = Utils.findRequiredViewAsType(source, R.id.lbl_title_arrow, "field 'lbl_title_arrow'", TextView.class);
    target.rev_arrowcompass = Utils.findRequiredViewAsType(source, R.id.rev_arrowcompass, "field 'rev_arrowcompass'", RecyclerView.class);
    target.lay_rootmapscompass = Utils.findRequiredViewAsType(source, R.id.lay_rootmapscompass, "field 'lay_rootmapscompass'", RelativeLayout.class);
    target.img_screenshot = Utils.findRequiredViewAsType(source, R.id.img_screenshot, "field 'img_screenshot'", ImageView.class);
    target.lay_ads = Utils.findRequiredViewAsType(source, R.id.lay_ads, "field 'lay_ads'", LinearLayout.class);
    // From here on the views are only click targets: the description names a method but no field,
    // the activity never receives a reference, and only this class keeps the view.
    view = Utils.findRequiredView(source, R.id.fab_helpmaps, "method 'onClickShowHelp'");
    fabHelpMapsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowHelp(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_screenshot, "method 'onClickScreenShot'");
    fabScreenShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScreenShot();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_changecompass, "method 'onClickChangeCompass'");
    fabChangeCompassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeCompass();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_choosemaps, "method 'onClickChooseMaps'");
    fabChooseMapsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChooseMaps();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_chooseArrowCompass, "method 'onClickChooseArrowCompass'");
    fabChooseArrowCompassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChooseArrowCompass();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_infolocation, "method 'onClickInfoLocation'");
    fabInfoLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInfoLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Resources come from the source view's context. The strings and arrays are read once at bind
    // time, so later locale or configuration changes only show up after a new binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.arr_title_maptype = res.getStringArray(R.array.arr_title_maptype);
    target.arr_title_compasstype = res.getStringArray(R.array.arr_title_compasstype);
    target.arr_direction_small = res.getStringArray(R.array.arr_direction);
    target.lbl_search_hint = res.getString(R.string.lbl_search_hint);
    target.sfont_normal = res.getString(R.string.font_normal);
    target.sfont_bold = res.getString(R.string.font_bold);
    target.notify_lost_gps = res.getString(R.string.notify_notgps);
    target.notify_lock_compass = res.getString(R.string.notify_lock_compass);
    target.notify_unlock_compass = res.getString(R.string.notify_unlock_compass);
    target.notify_system = res.getString(R.string.notify_system);
    target.notify_system_info = res.getString(R.string.notify_system_info);
    target.notify_system_done = res.getString(R.string.notify_system_done);
    target.id_fan_native = res.getString(R.string.id_fan_native_3);
    target.id_admob_bannerMediation = res.getString(R.string.id_admob_bannerMediation);
  }

  /**
   * Throws IllegalStateException on a second call, because target is cleared before anything else.
   * CallSuper requires a subclass that overrides this method to still call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    MapsCompassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later call fail at the check above instead of
    // touching view fields that are already null.
    this.target = null;

    // Only view fields are nulled; the resource strings and arrays the constructor copied into the
    // activity stay set.
    target.fab_location = null;
    target.fab_zoom_in = null;
    target.fab_zoom_out = null;
    target.txt_resultsearch = null;
    target.imgCompass = null;
    target.imgArrow = null;
    target.txt_result_1 = null;
    target.txt_result_2 = null;
    target.fab_compass_state = null;
    target.btn_cleardatasearch = null;
    target.img_demo = null;
    target.lay_rev_bottom_mapstype = null;
    target.lbl_title_compassfengshui = null;
    target.rev_item_mapstype = null;
    target.lay_rev_bottom_compass = null;
    target.lbl_title_compassxxx = null;
    target.rev_itemcompass = null;
    target.lay_rev_bottom_arrowcompass = null;
    target.lbl_title_arrow = null;
    target.rev_arrowcompass = null;
    target.lay_rootmapscompass = null;
    target.img_screenshot = null;
    target.lay_ads = null;

    // Each listener is removed before the view reference is dropped, so a view that outlives the
    // activity no longer holds the anonymous listener and, through it, the activity.
    fabLocationView.setOnClickListener(null);
    fabLocationView = null;
    fabZoomInView.setOnClickListener(null);
    fabZoomInView = null;
    fabZoomOutView.setOnClickListener(null);
    fabZoomOutView = null;
    txtResultSearchView.setOnClickListener(null);
    txtResultSearchView = null;
    fabCompassStateView.setOnClickListener(null);
    fabCompassStateView = null;
    btnClearDataSearchView.setOnClickListener(null);
    btnClearDataSearchView = null;
    fabHelpMapsView.setOnClickListener(null);
    fabHelpMapsView = null;
    fabScreenShotView.setOnClickListener(null);
    fabScreenShotView = null;
    fabChangeCompassView.setOnClickListener(null);
    fabChangeCompassView = null;
    fabChooseMapsView.setOnClickListener(null);
    fabChooseMapsView = null;
    fabChooseArrowCompassView.setOnClickListener(null);
    fabChooseArrowCompassView = null;
    fabInfoLocationView.setOnClickListener(null);
    fabInfoLocationView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
