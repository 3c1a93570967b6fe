/*
 * Binds the include_pickerview_topbar layout: a RelativeLayout root holding cancel and submit
 * buttons and a title text. bind looks up the three children by id and reuses the root itself as
 * the top bar. A missing child stops the search, and its resource name is reported in a
 * NullPointerException.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class IncludePickerviewTopbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button submit;

  /**
   * Not a child lookup: bind sets this to the root view, so topBar and getRoot() are the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView title;

  private IncludePickerviewTopbarBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull Button submit, @NonNull RelativeLayout topBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.submit = submit;
    this.topBar = topBar;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePickerviewTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePickerviewTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; a true attachToParent adds the root afterwards and so
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.include_pickerview_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePickerviewTopbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a miss can report which view was absent.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // This step leaves id unchanged and cannot break out, so the error path only ever reports
      // btnCancel, btnSubmit or tvTitle.
      RelativeLayout topBar = (RelativeLayout) rootView;

      id = R.id.tvTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast twice, once here and once for topBar, so it must be a RelativeLayout.
      return new IncludePickerviewTopbarBinding((RelativeLayout) rootView, cancel, submit, topBar,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
