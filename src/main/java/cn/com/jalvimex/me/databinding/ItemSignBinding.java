/*
 * Binds the item_sign layout: a RelativeLayout root with a flag image and two text views for the
 * date and score. bind looks the three children up by id in field order and returns a binding only
 * when all of them are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ItemSignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under iv_double_flag; date and score come from tv_date and tv_score.
   */
  @NonNull
  public final ImageView doubleFlag;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView score;

  private ItemSignBinding(@NonNull RelativeLayout rootView, @NonNull ImageView doubleFlag,
      @NonNull TextView date, @NonNull TextView score) {
    this.rootView = rootView;
    this.doubleFlag = doubleFlag;
    this.date = date;
    this.score = score;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only informs the root's layout params; attaching is done by hand below
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a miss can report which view was absent.
    int id;
    // Lookups stop at the first miss; if tv_date is absent, tv_score is not searched and the error
    // names tv_date.
    missingId: {
      id = R.id.iv_double_flag;
      ImageView doubleFlag = rootView.findViewById(id);
      if (doubleFlag == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a RelativeLayout for the
      // cast to succeed.
      return new ItemSignBinding((RelativeLayout) rootView, doubleFlag, date, score);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
