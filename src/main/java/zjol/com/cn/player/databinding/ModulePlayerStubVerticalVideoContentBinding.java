/*
 * Holds typed references to the views of the vertical-video content layout: user info, two circle
 * entries, a go-to-detail area, text and four ViewStub placeholders. Instances come only from
 * bind, which either inflate overload reaches after inflating the layout, or which a caller can
 * use directly on a root it already has. bind searches each required child by ID in a fixed order
 * and builds the binding only when all are found; otherwise it throws and names the first missing
 * ID. The root must be a ConstraintLayout and doubles as the modulePlayerLlVerticalVideoContent
 * field.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;

import zjol.com.cn.player.R;

public final class ModulePlayerStubVerticalVideoContentBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; the same object also sits in
   * modulePlayerLlVerticalVideoContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ConstraintLayout modulePlayerClDetail;

  @NonNull
  public final ConstraintLayout modulePlayerFirstCircle;

  @NonNull
  public final TextView modulePlayerFirstCircleName;

  @NonNull
  public final FrameLayout modulePlayerFlGoDetail;

  @NonNull
  public final ImageView modulePlayerIvFirstCircles;

  @NonNull
  public final ImageView modulePlayerIvMedal;

  @NonNull
  public final ImageView modulePlayerIvSecondCircles;

  /**
   * Assigned from the root itself rather than looked up, so it always equals getRoot.
   */
  @NonNull
  public final ConstraintLayout modulePlayerLlVerticalVideoContent;

  @NonNull
  public final ImageView modulePlayerOfficialCert;

  @NonNull
  public final ConstraintLayout modulePlayerSecondCircle;

  @NonNull
  public final TextView modulePlayerSecondCircleName;

  @NonNull
  public final ConstraintLayout modulePlayerUserInfoContainer;

  /**
   * Each of the four ViewStub fields keeps pointing at its stub; once the caller inflates one, the
   * stub is removed from the hierarchy and its inflated content must be reached another way.
   */
  @NonNull
  public final ViewStub modulePlayerViewStubArWidget;

  @NonNull
  public final ViewStub modulePlayerViewStubServiceContainer;

  @NonNull
  public final ViewStub modulePlayerViewStubTopic;

  @NonNull
  public final ViewStub modulePlayerViewStubVsContainer;

  @NonNull
  public final ReadMoreTextView tvContent;

  @NonNull
  public final TextView tvGoDetail;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private: only bind calls it, after confirming each argument is non-null, and nothing is
   * validated again here.
   */
  private ModulePlayerStubVerticalVideoContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCert, @NonNull ConstraintLayout modulePlayerClDetail,
      @NonNull ConstraintLayout modulePlayerFirstCircle,
      @NonNull TextView modulePlayerFirstCircleName,
      @NonNull FrameLayout modulePlayerFlGoDetail,
      @NonNull ImageView modulePlayerIvFirstCircles, @NonNull ImageView modulePlayerIvMedal,
      @NonNull ImageView modulePlayerIvSecondCircles,
      @NonNull ConstraintLayout modulePlayerLlVerticalVideoContent,
      @NonNull ImageView modulePlayerOfficialCert,
      @NonNull ConstraintLayout modulePlayerSecondCircle,
      @NonNull TextView modulePlayerSecondCircleName,
      @NonNull ConstraintLayout modulePlayerUserInfoContainer,
      @NonNull ViewStub modulePlayerViewStubArWidget,
      @NonNull ViewStub modulePlayerViewStubServiceContainer,
      @NonNull ViewStub modulePlayerViewStubTopic,
      @NonNull ViewStub modulePlayerViewStubVsContainer, @NonNull ReadMoreTextView tvContent,
      @NonNull TextView tvGoDetail, @NonNull TextView tvOther, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivCert = ivCert;
    this.modulePlayerClDetail = modulePlayerClDetail;
    this.modulePlayerFirstCircle = modulePlayerFirstCircle;
    this.modulePlayerFirstCircleName = modulePlayerFirstCircleName;
    this.modulePlayerFlGoDetail = modulePlayerFlGoDetail;
    this.modulePlayerIvFirstCircles = modulePlayerIvFirstCircles;
    this.modulePlayerIvMedal = modulePlayerIvMedal;
    this.modulePlayerIvSecondCircles = modulePlayerIvSecondCircles;
    this.modulePlayerLlVerticalVideoContent = modulePlayerLlVerticalVideoContent;
    this.modulePlayerOfficialCert = modulePlayerOfficialCert;
    this.modulePlayerSecondCircle = modulePlayerSecondCircle;
    this.modulePlayerSecondCircleName = modulePlayerSecondCircleName;
    this.modulePlayerUserInfoContainer = modulePlayerUserInfoContainer;
    this.modulePlayerViewStubArWidget = modulePlayerViewStubArWidget;
    this.modulePlayerViewStubServiceContainer = modulePlayerViewStubServiceContainer;
    this.modulePlayerViewStubTopic = modulePlayerViewStubTopic;
    this.modulePlayerViewStubVsContainer = modulePlayerViewStubVsContainer;
    this.tvContent = tvContent;
    this.tvGoDetail = tvGoDetail;
    this.tvOther = tvOther;
    this.tvUserName = tvUserName;
  }

  /**
   * The return type is narrowed to ConstraintLayout, matching the cast bind performs on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout_ attributes on the XML root are not turned into LayoutParams and
   * nothing is attached; the caller adds the returned root where needed.
   */
  @NonNull
  public static ModulePlayerStubVerticalVideoContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerStubVerticalVideoContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false for attach lets the parent create LayoutParams for the
    // root without adding it; adding happens below, and only on request.
    View root = inflater.inflate(R.layout.module_player_stub_vertical_video_content, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookup runs after addView, so when a child is missing the root is already inside
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any root built from this layout. Apart from the children it needs the root to be a
   * ConstraintLayout; a root of another class fails the cast with ClassCastException unless an
   * earlier missing child breaks out first.
   */
  @NonNull
  public static ModulePlayerStubVerticalVideoContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_cert;
      // findChildViewById's result type is taken from this declaration, so a view with the right
      // ID but the wrong class fails with ClassCastException here instead of reaching the null
      // check.
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.module_player_cl_detail;
      ConstraintLayout modulePlayerClDetail = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerClDetail == null) {
        break missingId;
      }

      id = R.id.module_player_first_circle;
      ConstraintLayout modulePlayerFirstCircle = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerFirstCircle == null) {
        break missingId;
      }

      id = R.id.module_player_first_circle_name;
      TextView modulePlayerFirstCircleName = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerFirstCircleName == null) {
        break missingId;
      }

      id = R.id.module_player_fl_go_detail;
      FrameLayout modulePlayerFlGoDetail = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerFlGoDetail == null) {
        break missingId;
      }

      id = R.id.module_player_iv_first_circles;
      ImageView modulePlayerIvFirstCircles = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvFirstCircles == null) {
        break missingId;
      }

      id = R.id.module_player_iv_medal;
      ImageView modulePlayerIvMedal = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvMedal == null) {
        break missingId;
      }

      id = R.id.module_player_iv_second_circles;
      ImageView modulePlayerIvSecondCircles = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvSecondCircles == null) {
        break missingId;
      }

      // Cast, not searched: if iv_cert through iv_second_circles are all present, a root that is
      // not a ConstraintLayout throws at this line before official_cert is checked.
      ConstraintLayout modulePlayerLlVerticalVideoContent = (ConstraintLayout) rootView;

      id = R.id.module_player_official_cert;
      ImageView modulePlayerOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerOfficialCert == null) {
        break missingId;
      }

      id = R.id.module_player_second_circle;
      ConstraintLayout modulePlayerSecondCircle = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerSecondCircle == null) {
        break missingId;
      }

      id = R.id.module_player_second_circle_name;
      TextView modulePlayerSecondCircleName = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerSecondCircleName == null) {
        break missingId;
      }

      id = R.id.module_player_user_info_container;
      ConstraintLayout modulePlayerUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerUserInfoContainer == null) {
        break missingId;
      }

      id = R.id.module_player_view_stub_ar_widget;
      ViewStub modulePlayerViewStubArWidget = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerViewStubArWidget == null) {
        break missingId;
      }

      id = R.id.module_player_view_stub_service_container;
      ViewStub modulePlayerViewStubServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerViewStubServiceContainer == null) {
        break missingId;
      }

      id = R.id.module_player_view_stub_topic;
      ViewStub modulePlayerViewStubTopic = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerViewStubTopic == null) {
        break missingId;
      }

      id = R.id.module_player_view_stub_vs_container;
      ViewStub modulePlayerViewStubVsContainer = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerViewStubVsContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ReadMoreTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_go_detail;
      TextView tvGoDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGoDetail == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Only reached once all lookups have passed; rootView is cast a second time and gives the
      // same object as modulePlayerLlVerticalVideoContent.
      return new ModulePlayerStubVerticalVideoContentBinding((ConstraintLayout) rootView, ivCert,
          modulePlayerClDetail, modulePlayerFirstCircle, modulePlayerFirstCircleName,
          modulePlayerFlGoDetail, modulePlayerIvFirstCircles, modulePlayerIvMedal,
          modulePlayerIvSecondCircles, modulePlayerLlVerticalVideoContent,
          modulePlayerOfficialCert, modulePlayerSecondCircle, modulePlayerSecondCircleName,
          modulePlayerUserInfoContainer, modulePlayerViewStubArWidget,
          modulePlayerViewStubServiceContainer, modulePlayerViewStubTopic,
          modulePlayerViewStubVsContainer, tvContent, tvGoDetail, tvOther, tvUserName);
    }
    // Because each step sets id before its lookup, id here is the first one that failed. For
    // example, if only tv_go_detail and tv_other are absent, id is R.id.tv_go_detail and tv_other
    // goes unreported.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore never returns null; if the ID is unknown to these resources, getResourceName
    // throws before this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
