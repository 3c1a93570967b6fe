/*
 * Binds the live-stream news item layout to typed fields: picture, appointment row, video
 * container, tags and author area. Each field is checked once when the binding is created, so none
 * is null afterwards. The inflate overloads create the view tree and hand it to bind. bind can
 * also wrap a tree that is already inflated. It looks up every required child by id in field order
 * and builds the instance through the private constructor. The first id the layout lacks stops the
 * lookups and is named in an exception, and no binding is returned. The top view is stored twice,
 * as rootView and as moduleListClLiveContainer.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.RoundCornerRelativeLayout;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CommunityUserInfoWidget;
import zjol.com.cn.list.widget.CustomFlexboxLayout;

public final class ModuleListNewsLiveHolderBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; moduleListClLiveContainer refers to the
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppointmentIcon;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final LinearLayout llAppointment;

  /**
   * Not looked up by id: bind casts the root itself into this field, because findChildViewById
   * searches only below the view it is given, so a lookup could not match the root.
   */
  @NonNull
  public final ConstraintLayout moduleListClLiveContainer;

  @NonNull
  public final ConstraintLayout moduleListRlLiveBottom;

  /**
   * Like moduleListViewStubLiveStatus and rlAuthor, holds a placeholder stub; after a ViewStub is
   * inflated it is removed from the hierarchy, so these fields keep pointing at the stub, not at
   * what it produced.
   */
  @NonNull
  public final ViewStub moduleListTvSearchContent;

  @NonNull
  public final ViewStub moduleListViewStubLiveStatus;

  @NonNull
  public final ViewStub rlAuthor;

  @NonNull
  public final CustomFlexboxLayout tagLayout;

  @NonNull
  public final TextView tvAppointment;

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
  public final RoundCornerRelativeLayout videoContainer;

  /**
   * Private so that only bind creates instances, after it has checked every child argument against
   * null.
   */
  private ModuleListNewsLiveHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAppointmentIcon, @NonNull ImageView ivPicture,
      @NonNull LinearLayout llAppointment, @NonNull ConstraintLayout moduleListClLiveContainer,
      @NonNull ConstraintLayout moduleListRlLiveBottom,
      @NonNull ViewStub moduleListTvSearchContent, @NonNull ViewStub moduleListViewStubLiveStatus,
      @NonNull ViewStub rlAuthor, @NonNull CustomFlexboxLayout tagLayout,
      @NonNull TextView tvAppointment, @NonNull TextView tvChannel, @NonNull TextView tvOther,
      @NonNull TextView tvTag, @NonNull TextView tvTitle,
      @NonNull CommunityUserInfoWidget userInfoLayout,
      @NonNull RoundCornerRelativeLayout videoContainer) {
    this.rootView = rootView;
    this.ivAppointmentIcon = ivAppointmentIcon;
    this.ivPicture = ivPicture;
    this.llAppointment = llAppointment;
    this.moduleListClLiveContainer = moduleListClLiveContainer;
    this.moduleListRlLiveBottom = moduleListRlLiveBottom;
    this.moduleListTvSearchContent = moduleListTvSearchContent;
    this.moduleListViewStubLiveStatus = moduleListViewStubLiveStatus;
    this.rlAuthor = rlAuthor;
    this.tagLayout = tagLayout;
    this.tvAppointment = tvAppointment;
    this.tvChannel = tvChannel;
    this.tvOther = tvOther;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.userInfoLayout = userInfoLayout;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListNewsLiveHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListNewsLiveHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view below lets the parent shape layout
    // params while attachment stays under the caller's control; when attachToParent is true,
    // parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.module_list_news_live_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListNewsLiveHolderBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that a break leaves it holding the id that failed; for
    // example, if iv_appointment_icon and iv_picture are found but ll_appointment is not, the
    // exception names ll_appointment.
    int id;
    missingId: {
      id = R.id.iv_appointment_icon;
      ImageView ivAppointmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppointmentIcon == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ll_appointment;
      LinearLayout llAppointment = ViewBindings.findChildViewById(rootView, id);
      if (llAppointment == null) {
        break missingId;
      }

      // A cast with no null check, placed in field order between the lookups; a top view that is
      // not a ConstraintLayout fails here with ClassCastException, not with the missing-id
      // message.
      ConstraintLayout moduleListClLiveContainer = (ConstraintLayout) rootView;

      id = R.id.module_list_rl_live_bottom;
      ConstraintLayout moduleListRlLiveBottom = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRlLiveBottom == null) {
        break missingId;
      }

      id = R.id.module_list_tv_search_content;
      ViewStub moduleListTvSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvSearchContent == null) {
        break missingId;
      }

      id = R.id.module_list_view_stub_live_status;
      ViewStub moduleListViewStubLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewStubLiveStatus == null) {
        break missingId;
      }

      id = R.id.rl_author;
      ViewStub rlAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthor == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      CustomFlexboxLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_appointment;
      TextView tvAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointment == null) {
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

      id = R.id.video_container;
      RoundCornerRelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root cast is passed twice, once as rootView and once as moduleListClLiveContainer, so
      // getRoot and that field return the same object.
      return new ModuleListNewsLiveHolderBinding((ConstraintLayout) rootView, ivAppointmentIcon,
          ivPicture, llAppointment, moduleListClLiveContainer, moduleListRlLiveBottom,
          moduleListTvSearchContent, moduleListViewStubLiveStatus, rlAuthor, tagLayout,
          tvAppointment, tvChannel, tvOther, tvTag, tvTitle, userInfoLayout, videoContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into a
    // "package:type/name" string so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
