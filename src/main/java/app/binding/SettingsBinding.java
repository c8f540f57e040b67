/*
 * Gives typed access to the views of the activity_settings layout. inflate builds the layout
 * unattached and passes its root to bind, which looks up twenty-five children by id in constructor
 * parameter order. The constructor keeps the root and fourteen of those children as fields, and
 * getRoot returns the root for the caller to attach. Field names differ from the layout ids, so
 * any change to the layout must be matched to the ids through the constructor's assignments.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tafseeralkauthar.main.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SettingsBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SwitchMaterial nightModeSwitch;

  @NonNull
  public final RadioButton sizeExtraLargeButton;

  @NonNull
  public final RadioGroup fontSizeRadioGroup;

  @NonNull
  public final RadioButton sizeLargeButton;

  @NonNull
  public final RadioButton sizeNormalButton;

  @NonNull
  public final RadioButton sizeSmallButton;

  @NonNull
  public final SwitchMaterial naskhFontSwitch;

  @NonNull
  public final TextView nightModeLabel;

  @NonNull
  public final TextView naskhFontLabel;

  @NonNull
  public final TextView keepScreenOnLabel;

  @NonNull
  public final TextView fontSizeLabel;

  @NonNull
  public final SwitchMaterial keepScreenOnSwitch;

  @NonNull
  public final SwitchMaterial swipeSwitch;

  @NonNull
  public final TextView versionTv;

  public SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cbPrayerTimeLabelTv,
      @NonNull AppBarLayout cl, @NonNull View cl1, @NonNull SwitchMaterial darkModeEnabledIc,
      @NonNull View defaultLabelTv, @NonNull RadioButton fontSizeMedium,
      @NonNull RadioGroup fontSizeRadioGroup, @NonNull RadioButton fontSizeSmall,
      @NonNull RadioButton fontSizeVerySmall, @NonNull RadioButton fontSizeVeryVeFew,
      @NonNull View highlightBorderMotto, @NonNull SwitchMaterial highlightEnabledIc,
      @NonNull View iftarMinsLabelTv, @NonNull TextView lbl2, @NonNull TextView lbl3,
      @NonNull TextView lbl4, @NonNull ScrollView lbl5, @NonNull TextView lbl6,
      @NonNull TextView lblNameTv, @NonNull View lightMode, @NonNull SwitchMaterial lightModeEnabledIc,
      @NonNull View ly, @NonNull SwitchMaterial systemModeEnabledIc,
      @NonNull Toolbar toolbar, @NonNull TextView versionTv) {
    // The root layout comes from rootView; the cl1 parameter is dropped.
    this.rootLayout = rootView;
    // nightModeSwitch is id darkModeEnabledIc, and naskhFontSwitch below is id highlightEnabledIc.
    this.nightModeSwitch = darkModeEnabledIc;
    // The size buttons map with a shift: sizeExtraLargeButton is id fontSizeMedium,
    // sizeLargeButton is fontSizeSmall, sizeNormalButton is fontSizeVerySmall and sizeSmallButton
    // is fontSizeVeryVeFew. fontSizeRadioGroup is stored too, so the checked id can be read from
    // it.
    this.sizeExtraLargeButton = fontSizeMedium;
    this.fontSizeRadioGroup = fontSizeRadioGroup;
    this.sizeLargeButton = fontSizeSmall;
    this.sizeNormalButton = fontSizeVerySmall;
    this.sizeSmallButton = fontSizeVeryVeFew;
    this.naskhFontSwitch = highlightEnabledIc;
    // Each label field takes the text shown beside its control. The lbl2 and lbl5 parameters are
    // never stored.
    this.nightModeLabel = lbl3;
    // The label ids are lbl3 for nightModeLabel, lbl4 for naskhFontLabel, lbl6 for
    // keepScreenOnLabel and lblNameTv for fontSizeLabel.
    this.naskhFontLabel = lbl4;
    this.keepScreenOnLabel = lbl6;
    this.fontSizeLabel = lblNameTv;
    // keepScreenOnSwitch is id lightModeEnabledIc, and swipeSwitch is id systemModeEnabledIc.
    this.keepScreenOnSwitch = lightModeEnabledIc;
    this.swipeSwitch = systemModeEnabledIc;
    this.versionTv = versionTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent, so the caller attaches getRoot itself.
    return bind(inflater.inflate(R.layout.activity_settings, null, false));
  }

  /**
   * Parameters typed as plain View, such as cl1, defaultLabelTv and lightMode, accept any view
   * class. Typed ones, such as lbl5 as ScrollView, need that class or a subclass in the layout, or
   * the implicit cast throws ClassCastException. The root itself must be a ConstraintLayout.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // The root carries the id cl1, so findViewById(R.id.cl1) returns the root itself.
    return new SettingsBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.cbPrayerTimeLabelTv),
        rootView.findViewById(R.id.cl),
        rootView.findViewById(R.id.cl1),
        rootView.findViewById(R.id.darkModeEnabledIc),
        rootView.findViewById(R.id.defaultLabelTv),
        rootView.findViewById(R.id.fontSizeMedium),
        rootView.findViewById(R.id.fontSizeRadioGroup),
        rootView.findViewById(R.id.fontSizeSmall),
        rootView.findViewById(R.id.fontSizeVerySmall),
        rootView.findViewById(R.id.fontSizeVeryVeFew),
        rootView.findViewById(R.id.highlightBorderMotto),
        rootView.findViewById(R.id.highlightEnabledIc),
        rootView.findViewById(R.id.iftarMinsLabelTv),
        rootView.findViewById(R.id.lbl2),
        rootView.findViewById(R.id.lbl3),
        rootView.findViewById(R.id.lbl4),
        rootView.findViewById(R.id.lbl5),
        rootView.findViewById(R.id.lbl6),
        rootView.findViewById(R.id.lblNameTv),
        rootView.findViewById(R.id.lightMode),
        rootView.findViewById(R.id.lightModeEnabledIc),
        rootView.findViewById(R.id.ly),
        rootView.findViewById(R.id.systemModeEnabledIc),
        rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.versionTv));
  }
}
