/*
 * Provides typed fields for the views of the module_list_topic_des_holder layout. These are image
 * views named as tags and a topic image, a Space, and several text views. The inflate overloads
 * create the root and route it to bind. bind resolves ten required children in order and calls the
 * private constructor only when every one is present. bind does not cast the root until the
 * constructor call, so a root of the wrong type is detected only after all lookups pass.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListTopicDesHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTagHot;

  @NonNull
  public final ImageView ivTagNew;

  @NonNull
  public final ImageView ivTagRank;

  @NonNull
  public final ImageView ivTopic;

  /**
   * Typed as android.widget.Space, a view that takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space moduleListSpaceTopic;

  @NonNull
  public final TextView moduleListTvLogo;

  @NonNull
  public final TextView moduleListTvStudio;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, which supplies each argument after a non-null check, so the NonNull
   * fields hold.
   */
  private ModuleListTopicDesHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTagHot, @NonNull ImageView ivTagNew, @NonNull ImageView ivTagRank,
      @NonNull ImageView ivTopic, @NonNull Space moduleListSpaceTopic,
      @NonNull TextView moduleListTvLogo, @NonNull TextView moduleListTvStudio,
      @NonNull TextView tvCollect, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTagHot = ivTagHot;
    this.ivTagNew = ivTagNew;
    this.ivTagRank = ivTagRank;
    this.ivTopic = ivTopic;
    this.moduleListSpaceTopic = moduleListSpaceTopic;
    this.moduleListTvLogo = moduleListTvLogo;
    this.moduleListTvStudio = moduleListTvStudio;
    this.tvCollect = tvCollect;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListTopicDesHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the root's layout_ attributes cannot become
    // LayoutParams and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListTopicDesHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call. The parent only shapes LayoutParams, and the
    // addView below attaches it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_topic_des_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListTopicDesHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its id, so a break leaves id holding the first missing view, which
    // the code after this block reports. For example, if the three tag images and iv_topic exist
    // but module_list_space_topic does not, the message names module_list_space_topic and the
    // remaining five lookups never run.
    missingId: {
      id = R.id.iv_tag_hot;
      ImageView ivTagHot = ViewBindings.findChildViewById(rootView, id);
      if (ivTagHot == null) {
        break missingId;
      }

      id = R.id.iv_tag_new;
      ImageView ivTagNew = ViewBindings.findChildViewById(rootView, id);
      if (ivTagNew == null) {
        break missingId;
      }

      id = R.id.iv_tag_rank;
      ImageView ivTagRank = ViewBindings.findChildViewById(rootView, id);
      if (ivTagRank == null) {
        break missingId;
      }

      id = R.id.iv_topic;
      ImageView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.module_list_space_topic;
      Space moduleListSpaceTopic = ViewBindings.findChildViewById(rootView, id);
      if (moduleListSpaceTopic == null) {
        break missingId;
      }

      id = R.id.module_list_tv_logo;
      TextView moduleListTvLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvLogo == null) {
        break missingId;
      }

      id = R.id.module_list_tv_studio;
      TextView moduleListTvStudio = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvStudio == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens here, after the ten lookups. A root of another type
      // with all children present still fails, but only at this point.
      return new ModuleListTopicDesHolderBinding((ConstraintLayout) rootView, ivTagHot, ivTagNew,
          ivTagRank, ivTopic, moduleListSpaceTopic, moduleListTvLogo, moduleListTvStudio,
          tvCollect, tvDesc, tvTitle);
    }
    // Looks up the resource name for the stored id, giving the exception a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
