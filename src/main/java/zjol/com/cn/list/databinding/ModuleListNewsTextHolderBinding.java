/*
 * Holds direct references to the views of the text-only news list item, so a list holder can fill
 * them without repeated lookups. Either inflate overload builds the tree from
 * R.layout.module_list_news_text_holder and hands the new root to bind. bind resolves each
 * required child by id and throws at the first one that is absent; otherwise it passes all of them
 * to the private constructor. The root is itself a ConstraintLayout and also serves as the
 * container field, and getRoot returns it for attaching to a list.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CommunityUserInfoWidget;
import zjol.com.cn.list.widget.CustomFlexboxLayout;

public final class ModuleListNewsTextHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moduleListTextContainer;

  @NonNull
  public final ViewStub moduleListTvSearchContent;

  @NonNull
  public final ViewStub rlAuthor;

  @NonNull
  public final ConstraintLayout rlBottom;

  @NonNull
  public final CustomFlexboxLayout tagLayout;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CommunityUserInfoWidget userInfoLayout;

  @NonNull
  public static ModuleListNewsTextHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes from the XML are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListNewsTextHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params suited to parent without attaching
    // it. Attaching is done separately so that root is always the item view; an inflater asked to
    // attach would return parent instead.
    View root = inflater.inflate(R.layout.module_list_news_text_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleListNewsTextHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleListTextContainer,
      @NonNull ViewStub moduleListTvSearchContent, @NonNull ViewStub rlAuthor,
      @NonNull ConstraintLayout rlBottom, @NonNull CustomFlexboxLayout tagLayout,
      @NonNull TextView tvChannel, @NonNull TextView tvOther, @NonNull TextView tvTag,
      @NonNull TextView tvTitle, @NonNull CommunityUserInfoWidget userInfoLayout) {
    this.rootView = rootView;
    this.moduleListTextContainer = moduleListTextContainer;
    this.moduleListTvSearchContent = moduleListTvSearchContent;
    this.rlAuthor = rlAuthor;
    this.rlBottom = rlBottom;
    this.tagLayout = tagLayout;
    this.tvChannel = tvChannel;
    this.tvOther = tvOther;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.userInfoLayout = userInfoLayout;
  }

  @NonNull
  public static ModuleListNewsTextHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When a break leaves this block, id names the
    // first view that was not found, and the code after the block reports it.
    missingId: {
      // This is a cast of the root itself, not a lookup, so a root of another type throws
      // ClassCastException before any child is checked.
      ConstraintLayout moduleListTextContainer = (ConstraintLayout) rootView;

      id = R.id.module_list_tv_search_content;
      // findChildViewById searches only below the root, never the root itself. A view found with
      // this id but a different class fails with ClassCastException at this assignment.
      ViewStub moduleListTvSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvSearchContent == null) {
        break missingId;
      }

      id = R.id.rl_author;
      ViewStub rlAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthor == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      ConstraintLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      CustomFlexboxLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      CommunityUserInfoWidget userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      return new ModuleListNewsTextHolderBinding((ConstraintLayout) rootView,
          moduleListTextContainer, moduleListTvSearchContent, rlAuthor, rlBottom, tagLayout,
          tvChannel, tvOther, tvTag, tvTitle, userInfoLayout);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, a missing
    // tv_title gives a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
