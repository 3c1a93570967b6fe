/*
 * Binds the proposal-setting layout, module_me_activity_proposal_setting, which has a LinearLayout
 * root, to three fields: a short-video SwitchView, a RelativeLayout and the toolbar. Both inflate
 * overloads feed bind. Bind builds the binding only after all three ids resolve and otherwise
 * throws a NullPointerException naming the missing id.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.SwitchView;
import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityProposalSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchView moduleMeSwitchShortVideo;

  @NonNull
  public final RelativeLayout moduleMeSwitchShortVideoContainer;

  @NonNull
  public final CommonToolbar toolBar;

  private ModuleMeActivityProposalSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchView moduleMeSwitchShortVideo,
      @NonNull RelativeLayout moduleMeSwitchShortVideoContainer, @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.moduleMeSwitchShortVideo = moduleMeSwitchShortVideo;
    this.moduleMeSwitchShortVideoContainer = moduleMeSwitchShortVideoContainer;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityProposalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the caller receives an unparented root and must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityProposalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params, so the inflated root rather
    // than the parent is returned for bind.
    View root = inflater.inflate(R.layout.module_me_activity_proposal_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityProposalSettingBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Checks run switch, container, then toolbar; the first null jumps past the constructor with
      // id naming that view.
      id = R.id.module_me_switch_short_video;
      SwitchView moduleMeSwitchShortVideo = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeSwitchShortVideo == null) {
        break missingId;
      }

      id = R.id.module_me_switch_short_video_container;
      // Assigned as RelativeLayout through the generic lookup, so the element with this id must be
      // a RelativeLayout or a subclass, or ClassCastException is thrown here.
      RelativeLayout moduleMeSwitchShortVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeSwitchShortVideoContainer == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast needs the XML root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new ModuleMeActivityProposalSettingBinding((LinearLayout) rootView,
          moduleMeSwitchShortVideo, moduleMeSwitchShortVideoContainer, toolBar);
    }
    // Only reached via break, so id is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
