/*
 * Binds the reporter-help user row: a CardView, the avatar ImageView, a plain background View, and
 * the tag, name and description TextViews, all kept as non-null fields. Every inflate path ends in
 * bind. bind looks up the six views by id under the root, in field order, and constructs the
 * binding only if each one is found. The first absent id aborts with a NullPointerException that
 * carries its resource name.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

/**
 * Binding of module_news_item_reporter_help_user.xml: the views its holder looks up, by id.
 */
public final class ModuleNewsItemReporterHelpUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView moduleNewsCvReporter;

  @NonNull
  public final ImageView moduleNewsReporterHelpUserAvatar;

  /**
   * Typed as View, so bind accepts any view class at this id.
   */
  @NonNull
  public final View moduleNewsViewBg;

  @NonNull
  public final TextView moduleNewsTvTag;

  @NonNull
  public final TextView moduleNewsReporterHelpUserName;

  @NonNull
  public final TextView moduleNewsReporterHelpUserDesc;

  /**
   * Only bind calls this, once every argument has passed its null check.
   */
  private ModuleNewsItemReporterHelpUserBinding(@NonNull ConstraintLayout rootView, @NonNull CardView moduleNewsCvReporter, @NonNull ImageView moduleNewsReporterHelpUserAvatar, @NonNull View moduleNewsViewBg, @NonNull TextView moduleNewsTvTag, @NonNull TextView moduleNewsReporterHelpUserName, @NonNull TextView moduleNewsReporterHelpUserDesc) {
    this.rootView = rootView;
    this.moduleNewsCvReporter = moduleNewsCvReporter;
    this.moduleNewsReporterHelpUserAvatar = moduleNewsReporterHelpUserAvatar;
    this.moduleNewsViewBg = moduleNewsViewBg;
    this.moduleNewsTvTag = moduleNewsTvTag;
    this.moduleNewsReporterHelpUserName = moduleNewsReporterHelpUserName;
    this.moduleNewsReporterHelpUserDesc = moduleNewsReporterHelpUserDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsItemReporterHelpUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsItemReporterHelpUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The explicit addView below handles attachToParent, not the inflater, so the root is added at
    // most once.
    View root = inflater.inflate(R.layout.module_news_item_reporter_help_user, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsItemReporterHelpUserBinding bind(@NonNull View rootView) {
    // The last id tried, read after the block only when a lookup failed.
    int id;
    missingId: {
      // Lookups run in field order, so with several ids missing the error names the earliest; here
      // module_news_cv_reporter comes before the avatar.
      id = R.id.module_news_cv_reporter;
      CardView moduleNewsCvReporter = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsCvReporter == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_user_avatar;
      ImageView moduleNewsReporterHelpUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpUserAvatar == null) {
        break missingId;
      }

      id = R.id.module_news_view_bg;
      View moduleNewsViewBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewBg == null) {
        break missingId;
      }

      id = R.id.module_news_tv_tag;
      TextView moduleNewsTvTag = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvTag == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_user_name;
      TextView moduleNewsReporterHelpUserName = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpUserName == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_user_desc;
      TextView moduleNewsReporterHelpUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpUserDesc == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout; any other root class fails the cast.
      return new ModuleNewsItemReporterHelpUserBinding((ConstraintLayout) rootView, moduleNewsCvReporter, moduleNewsReporterHelpUserAvatar, moduleNewsViewBg, moduleNewsTvTag, moduleNewsReporterHelpUserName, moduleNewsReporterHelpUserDesc);
    }
    // Reached only by a break, so id is the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
