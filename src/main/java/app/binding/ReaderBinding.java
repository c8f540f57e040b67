/*
 * Gives typed access to the views of the activity_display_tafsir layout, whose root is a
 * DrawerLayout. inflate builds the layout unattached and passes its root to bind. bind looks up
 * each child by id and passes the results to the constructor in parameter order. The constructor
 * keeps the root and seven children as fields, and getRoot returns the root for the caller to
 * attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.tafseeralkauthar.main.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

public final class ReaderBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  public ReaderBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout cl,
      @NonNull ConstraintLayout cl1, @NonNull View drawerLayout, @NonNull DrawerLayout firstLetterTv,
      @NonNull ImageView frameLayoutDetail, @NonNull ImageView ic, @NonNull WebView ic1,
      @NonNull ConstraintLayout ivCopy, @NonNull NavigationView ly, @NonNull ProgressBar ly1,
      @NonNull TextView nameSurahTv, @NonNull TextView textDetail, @NonNull Toolbar toolbar,
      @NonNull TextView viewCountTv) {
    // The drawerLayout field is the root passed in, not the view found by R.id.drawer_layout; that
    // view arrives as the drawerLayout parameter instead.
    this.drawerLayout = rootView;
    // The other fields map from ids like this: frameLayoutDetail to imageLeft, ic to imageRight,
    // ic1 to webView, ly1 to progressBar, nameSurahTv to titleText, textDetail to subtitleText and
    // viewCountTv to footerText.
    this.imageLeft = frameLayoutDetail;
    this.imageRight = ic;
    this.webView = ic1;
    this.progressBar = ly1;
    this.titleText = nameSurahTv;
    this.subtitleText = textDetail;
    this.footerText = viewCountTv;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return drawerLayout;
  }

  @NonNull
  public static ReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_display_tafsir, null, false));
  }

  /**
   * The root is cast to DrawerLayout twice, once for rootView and once for firstLetterTv, so any
   * other root type throws ClassCastException.
   */
  @NonNull
  public static ReaderBinding bind(@NonNull View rootView) {
    // The root is the drawer; the NavigationView and the toolbar keep the ids the reader looks up.
    return new ReaderBinding((DrawerLayout) rootView, rootView.findViewById(R.id.cl),
        rootView.findViewById(R.id.cl1),
        rootView.findViewById(R.id.drawer_layout),
        (DrawerLayout) rootView,
        rootView.findViewById(R.id.frameLayoutDetail),
        rootView.findViewById(R.id.ic),
        rootView.findViewById(R.id.ic1),
        rootView.findViewById(R.id.ivCopy),
        rootView.findViewById(R.id.nav_view),
        rootView.findViewById(R.id.ly1),
        rootView.findViewById(R.id.nameSurahTv),
        rootView.findViewById(R.id.textDetail),
        rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.viewCountTv));
  }
}
