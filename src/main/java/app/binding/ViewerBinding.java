/*
 * Holds typed references to a screen's views, which the caller looks up and passes to the
 * constructor; the root stays available as rootLayout. The constructor keeps the root and seven
 * arguments as fields: contentLayout is continuBtn, imageView is ic, iconView is iv, webView is
 * ivMuslim, progressBar is ly, titleText is tvMuslim and subtitleText is witrCountTv.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class ViewerBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public ViewerBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout banner,
      @NonNull ConstraintLayout continuBtn, @NonNull ImageView ic, @NonNull ImageView iv,
      @NonNull WebView ivMuslim, @NonNull ProgressBar ly, @NonNull Toolbar toolbar,
      @NonNull TextView tvMuslim, @NonNull TextView witrCountTv) {
    this.rootLayout = rootView;
    this.contentLayout = continuBtn;
    this.imageView = ic;
    this.iconView = iv;
    this.webView = ivMuslim;
    this.progressBar = ly;
    this.titleText = tvMuslim;
    this.subtitleText = witrCountTv;
  }
}
