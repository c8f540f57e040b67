/*
 * Gives typed access to the views of the activity_mq_details layout. inflate builds the layout and
 * passes its root to bind, which looks up each child by id and hands the results to the
 * constructor in parameter order. The constructor keeps the root and six children as fields.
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

import com.tafseeralkauthar.main.R;
import com.google.android.material.appbar.AppBarLayout;

public final class DetailBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView subtitleText;

  public DetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout cl,
      @NonNull ImageView ic, @NonNull ImageView ivCopy, @NonNull ProgressBar progressBar,
      @NonNull TextView textDetail, @NonNull WebView textView, @NonNull Toolbar toolbar,
      @NonNull TextView viewCountTv) {
    this.rootLayout = rootView;
    // Field names differ from the layout ids: imageLeft is id ic, imageRight ivCopy, titleText
    // textDetail, webView textView and subtitleText viewCountTv.
    this.imageLeft = ic;
    this.imageRight = ivCopy;
    this.progressBar = progressBar;
    this.titleText = textDetail;
    this.webView = textView;
    this.subtitleText = viewCountTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the view stays unattached, so the caller attaches
    // getRoot itself, for example through setContentView.
    return bind(inflater.inflate(R.layout.activity_mq_details, null, false));
  }

  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new DetailBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.cl),
        rootView.findViewById(R.id.ic),
        rootView.findViewById(R.id.ivCopy),
        rootView.findViewById(R.id.progressBar),
        rootView.findViewById(R.id.textDetail),
        rootView.findViewById(R.id.textView),
        rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.viewCountTv));
  }
}
