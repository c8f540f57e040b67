/*
 * Gives typed access to the views of the activity_search layout. inflate builds the layout
 * unattached and hands its root to bind, which looks up each child by id in the order of the
 * constructor's parameters. The constructor keeps the root and thirteen children as fields.
 * findViewById is generic, so each result is cast to its parameter type. The layout must therefore
 * use matching classes, such as the androidx SearchView and MaterialCheckBox, or bind throws
 * ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tafseeralkauthar.main.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class SearchBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  public SearchBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCheckBox cb,
      @NonNull ImageView ccp, @NonNull ImageView ic, @NonNull ImageView ic1,
      @NonNull ConstraintLayout ivCopyLl, @NonNull WebView ivMuslim,
      @NonNull ConstraintLayout ly, @NonNull TextView lyDesc, @NonNull ProgressBar ly1,
      @NonNull RadioButton radioButtonBoth, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioButtonNashid, @NonNull RadioButton radioButtonQuran,
      @NonNull SearchView searchView, @NonNull TextView tvDateDay, @NonNull TextView tvDateMonth,
      @NonNull TextView tvDateMonth1, @NonNull TextView tvDateYear) {
    this.rootLayout = rootView;
    this.checkBox = cb;
    // Field names do not follow the ids: imageFirst is ccp, imageSecond ic, imageThird ic1,
    // webView ivMuslim, contentLayout ly, headerText lyDesc and progressBar ly1.
    this.imageFirst = ccp;
    this.imageSecond = ic;
    this.imageThird = ic1;
    this.webView = ivMuslim;
    this.contentLayout = ly;
    this.headerText = lyDesc;
    this.progressBar = ly1;
    // The buttons radioButtonBoth, radioButtonNashid and radioButtonQuran are reached only through
    // radioGroup, for example by comparing getCheckedRadioButtonId with their R.id values.
    this.radioGroup = radioGroup;
    this.searchView = searchView;
    // textFirst is id tvDateDay, textSecond is tvDateMonth and textThird is tvDateYear.
    this.textFirst = tvDateDay;
    this.textSecond = tvDateMonth;
    this.textThird = tvDateYear;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent, so the caller attaches getRoot itself, for example
    // through setContentView.
    return bind(inflater.inflate(R.layout.activity_search, null, false));
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new SearchBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.cb),
        rootView.findViewById(R.id.ccp),
        rootView.findViewById(R.id.ic),
        rootView.findViewById(R.id.ic1),
        rootView.findViewById(R.id.ivCopyLl),
        rootView.findViewById(R.id.ivMuslim),
        rootView.findViewById(R.id.ly),
        rootView.findViewById(R.id.lyDesc),
        rootView.findViewById(R.id.ly1),
        rootView.findViewById(R.id.radioButtonBoth),
        rootView.findViewById(R.id.radioGroup),
        rootView.findViewById(R.id.radioButtonNashid),
        rootView.findViewById(R.id.radioButtonQuran),
        rootView.findViewById(R.id.searchView),
        rootView.findViewById(R.id.tvDateDay),
        rootView.findViewById(R.id.tvDateMonth),
        rootView.findViewById(R.id.tvDateMonth1),
        rootView.findViewById(R.id.tvDateYear));
  }
}
