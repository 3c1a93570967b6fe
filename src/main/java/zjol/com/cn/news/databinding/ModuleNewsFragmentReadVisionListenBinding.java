/*
 * Binds the read-vision-listen fragment layout, the largest in this group, with eleven children
 * under a ConstraintLayout root. inflate builds the tree and passes its root to bind. bind
 * resolves each child by id in declaration order and builds the holder only when every lookup
 * succeeds. It throws, naming the first missing id, as soon as one lookup fails. A nested
 * ConstraintLayout and a FragmentContainerView sit among the children, so the holder exposes both
 * an inner layout group and a host slot for a child fragment alongside ordinary text and image
 * views.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.news.R;

public final class ModuleNewsFragmentReadVisionListenBinding implements ViewBinding {
  /**
   * The outer layout root, reachable only through getRoot; it is a different object from the
   * nested container below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final TextView moduleNewsAiStudy;

  @NonNull
  public final TextView moduleNewsBgAudio;

  /**
   * Declared as plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View moduleNewsBgTab;

  /**
   * A FragmentContainerView that the host can use as the container id for a child fragment
   * transaction.
   */
  @NonNull
  public final FragmentContainerView moduleNewsFragmentContainer;

  @NonNull
  public final TextView moduleNewsGame;

  @NonNull
  public final TextView moduleNewsListen;

  @NonNull
  public final ImageView moduleNewsListenIndicator;

  @NonNull
  public final TextView moduleNewsRead;

  @NonNull
  public final ImageView moduleNewsReadIndicator;

  /**
   * An inner ConstraintLayout inside the root; getRoot returns the outer one, not this.
   */
  @NonNull
  public final ConstraintLayout moduleNewsReadVisionListenContainer;

  @NonNull
  public final TextView moduleNewsVision;

  @NonNull
  public static ModuleNewsFragmentReadVisionListenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsFragmentReadVisionListenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching gives the root proper layout params while making
    // inflate return the root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.module_news_fragment_read_vision_listen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleNewsFragmentReadVisionListenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull TextView moduleNewsAiStudy,
      @NonNull TextView moduleNewsBgAudio, @NonNull View moduleNewsBgTab,
      @NonNull FragmentContainerView moduleNewsFragmentContainer,
      @NonNull TextView moduleNewsGame, @NonNull TextView moduleNewsListen,
      @NonNull ImageView moduleNewsListenIndicator, @NonNull TextView moduleNewsRead,
      @NonNull ImageView moduleNewsReadIndicator,
      @NonNull ConstraintLayout moduleNewsReadVisionListenContainer,
      @NonNull TextView moduleNewsVision) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleNewsAiStudy = moduleNewsAiStudy;
    this.moduleNewsBgAudio = moduleNewsBgAudio;
    this.moduleNewsBgTab = moduleNewsBgTab;
    this.moduleNewsFragmentContainer = moduleNewsFragmentContainer;
    this.moduleNewsGame = moduleNewsGame;
    this.moduleNewsListen = moduleNewsListen;
    this.moduleNewsListenIndicator = moduleNewsListenIndicator;
    this.moduleNewsRead = moduleNewsRead;
    this.moduleNewsReadIndicator = moduleNewsReadIndicator;
    this.moduleNewsReadVisionListenContainer = moduleNewsReadVisionListenContainer;
    this.moduleNewsVision = moduleNewsVision;
  }

  @NonNull
  public static ModuleNewsFragmentReadVisionListenBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break always leaves id naming the view
    // that was not found.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_news_ai_study;
      // findChildViewById returns null when no descendant has the id; the check that follows sends
      // that case to the error path.
      TextView moduleNewsAiStudy = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsAiStudy == null) {
        break missingId;
      }

      id = R.id.module_news_bg_audio;
      TextView moduleNewsBgAudio = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsBgAudio == null) {
        break missingId;
      }

      id = R.id.module_news_bg_tab;
      View moduleNewsBgTab = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsBgTab == null) {
        break missingId;
      }

      // Lookup order decides the reported id: if both module_news_fragment_container and
      // module_news_vision are absent, only the container's name appears in the message, since its
      // check runs first.
      id = R.id.module_news_fragment_container;
      FragmentContainerView moduleNewsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.module_news_game;
      TextView moduleNewsGame = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsGame == null) {
        break missingId;
      }

      id = R.id.module_news_listen;
      TextView moduleNewsListen = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsListen == null) {
        break missingId;
      }

      id = R.id.module_news_listen_indicator;
      ImageView moduleNewsListenIndicator = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsListenIndicator == null) {
        break missingId;
      }

      id = R.id.module_news_read;
      TextView moduleNewsRead = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsRead == null) {
        break missingId;
      }

      id = R.id.module_news_read_indicator;
      ImageView moduleNewsReadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReadIndicator == null) {
        break missingId;
      }

      id = R.id.module_news_read_vision_listen_container;
      // This search runs over the whole subtree under the root, so it finds the nested container
      // whether or not other bound views sit inside it.
      ConstraintLayout moduleNewsReadVisionListenContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReadVisionListenContainer == null) {
        break missingId;
      }

      id = R.id.module_news_vision;
      TextView moduleNewsVision = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsVision == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass; rootView must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new ModuleNewsFragmentReadVisionListenBinding((ConstraintLayout) rootView,
          loadPlaceholder, moduleNewsAiStudy, moduleNewsBgAudio, moduleNewsBgTab,
          moduleNewsFragmentContainer, moduleNewsGame, moduleNewsListen, moduleNewsListenIndicator,
          moduleNewsRead, moduleNewsReadIndicator, moduleNewsReadVisionListenContainer,
          moduleNewsVision);
    }
    // The local String shares its name with the block label, which Java allows because labels live
    // in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
