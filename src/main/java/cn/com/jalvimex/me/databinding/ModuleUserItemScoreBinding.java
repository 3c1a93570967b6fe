/*
 * Binds the LinearLayout root of module_user_item_score to six required children: five TextViews
 * and one ImageView. inflate creates the view without attaching it, optionally adds it to parent,
 * then calls bind. bind looks up each id in turn and returns a binding only when all six are
 * present. Field names differ from the ids they hold: categoryTotalText holds
 * score_category_total_score and timeText holds tv_time, so match fields to the layout by id.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ModuleUserItemScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryNameText;

  @NonNull
  public final TextView categoryScoreText;

  @NonNull
  public final TextView categoryTotalText;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final TextView timeText;

  private ModuleUserItemScoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryNameText, @NonNull TextView categoryScoreText,
      @NonNull TextView categoryTotalText, @NonNull ImageView itemIcon, @NonNull TextView nextText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.categoryNameText = categoryNameText;
    this.categoryScoreText = categoryScoreText;
    this.categoryTotalText = categoryTotalText;
    this.itemIcon = itemIcon;
    this.nextText = nextText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUserItemScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUserItemScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView below throws NullPointerException,
    // so a caller that attaches must pass a parent.
    View root = inflater.inflate(R.layout.module_user_item_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUserItemScoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The six lookups run in order: score_category_name, score_category_score,
    // score_category_total_score, score_item_icon, score_next, tv_time. If only tv_time is absent,
    // five lookups succeed and the message names tv_time.
    missingId: {
      id = R.id.score_category_name;
      TextView categoryNameText = rootView.findViewById(id);
      if (categoryNameText == null) {
        break missingId;
      }

      id = R.id.score_category_score;
      TextView categoryScoreText = rootView.findViewById(id);
      if (categoryScoreText == null) {
        break missingId;
      }

      id = R.id.score_category_total_score;
      TextView categoryTotalText = rootView.findViewById(id);
      if (categoryTotalText == null) {
        break missingId;
      }

      id = R.id.score_item_icon;
      ImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.score_next;
      TextView nextText = rootView.findViewById(id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // Every field is non-null here, because each lookup above breaks out on null.
      return new ModuleUserItemScoreBinding((LinearLayout) rootView, categoryNameText,
          categoryScoreText, categoryTotalText, itemIcon, nextText, timeText);
    }
    // getResourceName gives the full resource name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
