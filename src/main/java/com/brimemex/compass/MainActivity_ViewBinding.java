/*
 * Connects MainActivity's fields and click handlers to its inflated view tree, then undoes that on
 * unbind. The constructor finds each required view by id under a root view, stores it in the
 * activity, and attaches debounced click listeners that call the activity's onClick methods. It
 * also copies string and string-array resources into activity fields. unbind nulls those view
 * fields and detaches the listeners, and it may be called only once per binding.
 */
package com.brimemex.compass;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimemex.customview.CorrectionView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to refuse a second call.
   */
  private MainActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener. For btnMaps,
   * btnChangeArrow and btnScreenShoot, this field is the only reference, because the activity has
   * no field for them.
   */
  private View btnScaleView;

  private View btnChangeCompassView;

  private View btnChangeCompassClassicView;

  private View btnLockCompassView;

  private View btnMapsView;

  private View btnChangeArrowView;

  private View btnScreenShootView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so every id below must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup both fills the activity field and receives the
    // listener.
    View view;
    // The quoted text names the field and is only used to describe a failed lookup; the class
    // argument sets the expected view type.
    target.lay_root = Utils.findRequiredViewAsType(source, R.id.lay_root, "field 'lay_root'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    // Found as a plain View first, then cast, so the same instance can be stored in the activity
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.btnScale, "field 'btnScale' and method 'onClickScale'");
    target.btnScale = Utils.castView(view, R.id.btnScale, "field 'btnScale'", ImageButton.class);
    // Stored before the listener is set so unbind can later clear the listener on this exact view.
    btnScaleView = view;
    // The debouncing listener forwards to doClick, which hands the clicked view to the activity
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler runs on the activity captured at bind time, so that activity stays reachable
        // until unbind clears the listener.
        target.onClickScale(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeCompass, "field 'btnChangeCompass' and method 'onClickChangeCompass'");
    target.btnChangeCompass = Utils.castView(view, R.id.btnChangeCompass, "field 'btnChangeCompass'", ImageButton.class);
    btnChangeCompassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeCompass(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeCompassClassic, "field 'btnChangeCompassClassic' and method 'onClickChangeCompassClassic'");
    target.btnChangeCompassClassic = Utils.castView(view, R.id.btnChangeCompassClassic, "field 'btnChangeCompassClassic'", ImageButton.class);
    btnChangeCompassClassicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeCompassClassic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLockCompass, "field 'btnLockCompass' and method 'onClickLockCompass'");
    target.btnLockCompass = Utils.castView(view, R.id.btnLockCompass, "field 'btnLockCompass'", ImageButton.class);
    btnLockCompassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLockCompass(p0);
      }
    });
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.imgCompass = Utils.findRequiredViewAsType(source, R.id.imgCompass, "field 'imgCompass'", ImageView.class);
    // The type given here is the app's own CorrectionView, so the layout must declare that class
    // at this id.
    target.correctionView = Utils.findRequiredViewAsType(source, R.id.correctionView, "field 'correctionView'", CorrectionView.class);
    target.txtResult_1 = Utils.findRequiredViewAsType(source, R.id.txtResult_1, "field 'txtResult_1'", TextView.class);
    target.txtResult_2 = Utils.findRequiredViewAsType(source, R.id.txtResult_2, "field 'txtResult_2'", TextView.class);
    target.img_demo = Utils.findRequiredViewAsType(source, R.id.img_demo, "field 'img_demo'", ImageView.class);
    target.lay_help_rotate = Utils.findRequiredViewAsType(source, R.id.lay_help_rotate, "field 'lay_help_rotate'", RelativeLayout.class);
    target.rev_itemcompass_classic = Utils.findRequiredViewAsType(source, R.id.rev_itemcompass_classic, "field 'rev_itemcompass_classic'", RecyclerView.class);
    target.lay_rev_bottom_compass_classic = Utils.findRequiredViewAsType(source, R.id.lay_rev_bottom_compass_classic, "field 'lay_rev_bottom_compass_classic'", LinearLayout.class);
    target.lbl_title_typecompass = Utils.findRequiredViewAsType(source, R.id.lbl_title_typecompass, "field 'lbl_title_typecompass'", TextView.class);
    target.rev_bgcompassfengshui = Utils.findRequiredViewAsType(source, R.id.rev_bgcompassfengshui, "field 'rev_bgcompassfengshui'", RecyclerView.class);
    // The layout id lay_rev_bottom does not match the field name lay_bgcompassfengshui, so the two
    // must be renamed together.
    target.lay_bgcompassfengshui = Utils.findRequiredViewAsType(source, R.id.lay_rev_bottom, "field 'lay_bgcompassfengshui'", LinearLayout.class);
    target.lbl_title_compassfengshui = Utils.findRequiredViewAsType(source, R.id.lbl_title_compassfengshui, "field 'lbl_title_compassfengshui'", TextView.class);
    target.lay_rev_bottom_arrowcompass = Utils.findRequiredViewAsType(source, R.id.lay_rev_bottom_arrowcompass, "field 'lay_rev_bottom_arrowcompass'", LinearLayout.class);
    target.lbl_title_arrow = Utils.findRequiredViewAsType(source, R.id.lbl_title_arrow, "field 'lbl_title_arrow'", TextView.class);
    target.rev_arrowcompass = Utils.findRequiredViewAsType(source, R.id.rev_arrowcompass, "field 'rev_arrowcompass'", RecyclerView.class);
    target.lay_ads = Utils.findRequiredViewAsType(source, R.id.lay_ads, "field 'lay_ads'", LinearLayout.class);
    target.lay_ads_custom_exit = Utils.findRequiredViewAsType(source, R.id.lay_ads_custom_exit, "field 'lay_ads_custom_exit'", LinearLayout.class);
    // Only a click method is bound here, with no activity field, so the view is reachable only
    // through btnMapsView.
    view = Utils.findRequiredView(source, R.id.btnMaps, "method 'onClickMaps'");
    btnMapsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMaps(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeArrow, "method 'onClickChangeArrow'");
    btnChangeArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeArrow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScreenShoot, "method 'onClickScreenShoot'");
    btnScreenShootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScreenShoot(p0);
      }
    });

    // Resources are read through the root view's context, which comes from the same view tree that
    // was searched above.
    Context context = source.getContext();
    // These string arrays are copied once at bind time; each activity field holds the array that
    // was returned at that moment.
    target.activityTitles = context.getResources().getStringArray(R.array.nav_item_activity_titles);
    target.arr_title_compassclassic = context.getResources().getStringArray(R.array.arr_title_compassclassic);
    target.arr_title_compassfengshui = context.getResources().getStringArray(R.array.arr_title_compassfengshui);
    target.arr_direction = context.getResources().getStringArray(R.array.arr_direction);
    // Each plain string resource is assigned to an activity field with a matching purpose, read
    // once and never refreshed by this class.
    target.SHARED_PREFERENCES_NAME = context.getResources().getString(R.string.SHARED_PREFERENCES_NAME);
    target.key_check_boxrate = context.getResources().getString(R.string.key_check_boxrate);
    target.app_name = context.getResources().getString(R.string.app_name);
    target.sfont_normal = context.getResources().getString(R.string.font_normal);
    target.sfont_bold = context.getResources().getString(R.string.font_bold);
    target.boxrate_title = context.getResources().getString(R.string.boxrate_title);
    target.boxrate_btn_dekhikhac = context.getResources().getString(R.string.boxrate_btn_dekhikhac);
    target.boxrate_btn_rate5star = context.getResources().getString(R.string.boxrate_btn_rate5star);
    target.boxrate_thank = context.getResources().getString(R.string.boxrate_thank);
    target.boxrate_next_thank = context.getResources().getString(R.string.boxrate_next_thank);
    target.KEY_ARROW = context.getResources().getString(R.string.KEY_ARROW);
    target.KEY_ARROW_SAVE = context.getResources().getString(R.string.KEY_ARROW_SAVE);
    target.nav_compass_fengshui = context.getResources().getString(R.string.nav_compass_fengshui);
    target.id_admob_bannerMediation = context.getResources().getString(R.string.id_admob_bannerMediation);
    target.namedb_house_ads_exit = context.getResources().getString(R.string.namedb_house_ads_exit);
    // The value is taken unchanged from a string resource.
    target.base64EncodedPublicKey = context.getResources().getString(R.string.base_64_key);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the instance field can be cleared before the activity's fields
    // are released.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this field first means a second unbind hits the check above and throws.
    this.target = null;

    // Setting each view field to null stops the activity from keeping views alive after unbinding.
    // This list must match the fields assigned in the constructor.
    target.lay_root = null;
    target.toolbar = null;
    target.drawer = null;
    target.navigationView = null;
    target.btnScale = null;
    target.btnChangeCompass = null;
    target.btnChangeCompassClassic = null;
    target.btnLockCompass = null;
    target.imgArrow = null;
    target.imgCompass = null;
    target.correctionView = null;
    target.txtResult_1 = null;
    target.txtResult_2 = null;
    target.img_demo = null;
    target.lay_help_rotate = null;
    target.rev_itemcompass_classic = null;
    target.lay_rev_bottom_compass_classic = null;
    target.lbl_title_typecompass = null;
    target.rev_bgcompassfengshui = null;
    target.lay_bgcompassfengshui = null;
    target.lbl_title_compassfengshui = null;
    target.lay_rev_bottom_arrowcompass = null;
    target.lbl_title_arrow = null;
    target.rev_arrowcompass = null;
    target.lay_ads = null;
    target.lay_ads_custom_exit = null;

    // Each listener captures the activity, so removing it here breaks the link from the view back
    // to the activity. The field is then cleared so this binding no longer holds the view either.
    btnScaleView.setOnClickListener(null);
    btnScaleView = null;
    btnChangeCompassView.setOnClickListener(null);
    btnChangeCompassView = null;
    btnChangeCompassClassicView.setOnClickListener(null);
    btnChangeCompassClassicView = null;
    btnLockCompassView.setOnClickListener(null);
    btnLockCompassView = null;
    btnMapsView.setOnClickListener(null);
    btnMapsView = null;
    btnChangeArrowView.setOnClickListener(null);
    btnChangeArrowView = null;
    btnScreenShootView.setOnClickListener(null);
    btnScreenShootView = null;
  }
}
