/*
 * Holds typed references to the views of the reporter-help home layout, so callers use fields
 * instead of repeated id lookups. Either inflate overload creates the layout and hands its root to
 * bind, which looks up seven child views by id and builds the binding only once all of them are
 * found. The root must be a ConstraintLayout, and every field is set once in the private
 * constructor, so a binding never exists with a missing view.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.news.R;

public final class ModuleNewsFragmentReporterHelpHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding contract expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ImageView moduleNewsIvHeader;

  @NonNull
  public final RecyclerView moduleNewsReporterHelp;

  @NonNull
  public final ImageView moduleNewsReporterHelpFloatGpt;

  @NonNull
  public final ImageView moduleNewsReporterHelpFloatPublish;

  @NonNull
  public final View moduleNewsViewForeground;

  @NonNull
  public final View moduleNewsViewHeader;

  /**
   * Private so that bind is the only way to build an instance, which means every argument was
   * found non-null in the view tree.
   */
  private ModuleNewsFragmentReporterHelpHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull ImageView moduleNewsIvHeader,
      @NonNull RecyclerView moduleNewsReporterHelp,
      @NonNull ImageView moduleNewsReporterHelpFloatGpt,
      @NonNull ImageView moduleNewsReporterHelpFloatPublish,
      @NonNull View moduleNewsViewForeground, @NonNull View moduleNewsViewHeader) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleNewsIvHeader = moduleNewsIvHeader;
    this.moduleNewsReporterHelp = moduleNewsReporterHelp;
    this.moduleNewsReporterHelpFloatGpt = moduleNewsReporterHelpFloatGpt;
    this.moduleNewsReporterHelpFloatPublish = moduleNewsReporterHelpFloatPublish;
    this.moduleNewsViewForeground = moduleNewsViewForeground;
    this.moduleNewsViewHeader = moduleNewsViewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsFragmentReporterHelpHomeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsFragmentReporterHelpHomeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attachToParent is true lets the parent supply layout params for
    // the root while the binding decides when to add it. A caller passing true must also pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.module_news_fragment_reporter_help_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsFragmentReporterHelpHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so when a view is missing the break leaves id
    // naming exactly that view. Lookups run in field order, and the first missing one is the one
    // reported.
    missingId: {
      id = R.id.load_placeholder;
      // Searches the views under rootView for the id and returns null rather than throwing when
      // nothing matches.
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_news_iv_header;
      ImageView moduleNewsIvHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvHeader == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help;
      RecyclerView moduleNewsReporterHelp = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelp == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_float_gpt;
      ImageView moduleNewsReporterHelpFloatGpt = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpFloatGpt == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_float_publish;
      ImageView moduleNewsReporterHelpFloatPublish = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpFloatPublish == null) {
        break missingId;
      }

      id = R.id.module_news_view_foreground;
      View moduleNewsViewForeground = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewForeground == null) {
        break missingId;
      }

      id = R.id.module_news_view_header;
      View moduleNewsViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewHeader == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the given root is not a ConstraintLayout, for
      // example when bind is handed the root of a different layout.
      return new ModuleNewsFragmentReporterHelpHomeBinding((ConstraintLayout) rootView,
          loadPlaceholder, moduleNewsIvHeader, moduleNewsReporterHelp,
          moduleNewsReporterHelpFloatGpt, moduleNewsReporterHelpFloatPublish,
          moduleNewsViewForeground, moduleNewsViewHeader);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
