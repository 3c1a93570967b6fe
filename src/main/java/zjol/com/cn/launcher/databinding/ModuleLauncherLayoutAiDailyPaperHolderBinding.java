/*
 * Inflates or binds the AI daily paper item layout and exposes its card and its title as non-null
 * fields. Both inflate overloads end in bind. bind finds cv and then tv_title by id, and throws
 * NullPointerException naming the absent id when either is missing. The root view has to be a
 * FrameLayout.
 */
package zjol.com.cn.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.launcher.R;

/**
 * Binds module_launcher_layout_ai_daily_paper_holder, one AI daily paper item: a card (cv) holding the title.
 */
public final class ModuleLauncherLayoutAiDailyPaperHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final TextView tvTitle;

  private ModuleLauncherLayoutAiDailyPaperHolderBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cv,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cv = cv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleLauncherLayoutAiDailyPaperHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleLauncherLayoutAiDailyPaperHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only serves the inflation, which never attaches the view itself. If
    // attachToParent is set, the root is added to the parent afterwards, and the parent then
    // cannot be null.
    View root = inflater.inflate(R.layout.module_launcher_layout_ai_daily_paper_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleLauncherLayoutAiDailyPaperHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so when both views are absent the error names cv.
      id = R.id.cv;
      CardView cv = (CardView) rootView.findViewById(id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with both views present; a root of another type than FrameLayout fails on
      // this cast.
      return new ModuleLauncherLayoutAiDailyPaperHolderBinding((FrameLayout) rootView, cv, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
