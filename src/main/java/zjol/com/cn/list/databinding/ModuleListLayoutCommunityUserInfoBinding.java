/*
 * Gathers typed references to the eighteen child views of a layout. These are a Barrier, two
 * ConstraintLayouts, a LinearLayout, seven ImageViews and seven TextViews. Control flows the same
 * way as in the other holders: inflate places the layout's views inside the caller's parent and
 * binds that parent, while bind looks up each id in a fixed order. bind throws on the first absent
 * id and otherwise passes all eighteen views to the private constructor. Because of that
 * all-or-nothing step, code holding an instance can use any field without a null check.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListLayoutCommunityUserInfoBinding implements ViewBinding {
  /**
   * This is the view given to bind, which after inflate is the caller's parent. getRoot therefore
   * returns a container that may hold other children besides this layout's views.
   */
  @NonNull
  private final View rootView;

  /**
   * A Barrier is a ConstraintLayout helper view. It carries an id like any other child, so it is
   * looked up and required the same way.
   */
  @NonNull
  public final Barrier moduleListBarrierUser;

  @NonNull
  public final ConstraintLayout moduleListClCert;

  @NonNull
  public final TextView moduleListItemFlag;

  @NonNull
  public final ImageView moduleListIvAvatar;

  @NonNull
  public final ImageView moduleListIvAvatarBorder;

  @NonNull
  public final ImageView moduleListIvCert;

  @NonNull
  public final ImageView moduleListIvFollowStatus;

  @NonNull
  public final ImageView moduleListIvMedal;

  @NonNull
  public final LinearLayout moduleListLlAddFollow;

  @NonNull
  public final ConstraintLayout moduleListLlUser;

  @NonNull
  public final ImageView moduleListOfficialCert;

  @NonNull
  public final TextView moduleListPublishedFlag;

  @NonNull
  public final ImageView moduleListTopicRankNum;

  @NonNull
  public final TextView moduleListTvFollowStatus;

  @NonNull
  public final TextView moduleListTvPublishTime;

  @NonNull
  public final TextView moduleListTvStudio;

  @NonNull
  public final TextView moduleListTvUserIntro;

  @NonNull
  public final TextView moduleListTvUserName;

  /**
   * The constructor is private, so bind is the only way to create an instance, and only after all
   * eighteen lookups have succeeded.
   */
  private ModuleListLayoutCommunityUserInfoBinding(@NonNull View rootView,
      @NonNull Barrier moduleListBarrierUser, @NonNull ConstraintLayout moduleListClCert,
      @NonNull TextView moduleListItemFlag, @NonNull ImageView moduleListIvAvatar,
      @NonNull ImageView moduleListIvAvatarBorder, @NonNull ImageView moduleListIvCert,
      @NonNull ImageView moduleListIvFollowStatus, @NonNull ImageView moduleListIvMedal,
      @NonNull LinearLayout moduleListLlAddFollow, @NonNull ConstraintLayout moduleListLlUser,
      @NonNull ImageView moduleListOfficialCert, @NonNull TextView moduleListPublishedFlag,
      @NonNull ImageView moduleListTopicRankNum, @NonNull TextView moduleListTvFollowStatus,
      @NonNull TextView moduleListTvPublishTime, @NonNull TextView moduleListTvStudio,
      @NonNull TextView moduleListTvUserIntro, @NonNull TextView moduleListTvUserName) {
    this.rootView = rootView;
    this.moduleListBarrierUser = moduleListBarrierUser;
    this.moduleListClCert = moduleListClCert;
    this.moduleListItemFlag = moduleListItemFlag;
    this.moduleListIvAvatar = moduleListIvAvatar;
    this.moduleListIvAvatarBorder = moduleListIvAvatarBorder;
    this.moduleListIvCert = moduleListIvCert;
    this.moduleListIvFollowStatus = moduleListIvFollowStatus;
    this.moduleListIvMedal = moduleListIvMedal;
    this.moduleListLlAddFollow = moduleListLlAddFollow;
    this.moduleListLlUser = moduleListLlUser;
    this.moduleListOfficialCert = moduleListOfficialCert;
    this.moduleListPublishedFlag = moduleListPublishedFlag;
    this.moduleListTopicRankNum = moduleListTopicRankNum;
    this.moduleListTvFollowStatus = moduleListTvFollowStatus;
    this.moduleListTvPublishTime = moduleListTvPublishTime;
    this.moduleListTvStudio = moduleListTvStudio;
    this.moduleListTvUserIntro = moduleListTvUserIntro;
    this.moduleListTvUserName = moduleListTvUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup assigns the generic result of findChildViewById to a typed local. A view that has
   * the expected id but a different class therefore throws ClassCastException at that line,
   * whereas an absent view takes the break and is reported by name.
   */
  @NonNull
  public static ModuleListLayoutCommunityUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the failing lookup. Falling off the end of the
    // block is impossible because it ends in a return.
    missingId: {
      id = R.id.module_list_barrier_user;
      Barrier moduleListBarrierUser = ViewBindings.findChildViewById(rootView, id);
      if (moduleListBarrierUser == null) {
        break missingId;
      }

      id = R.id.module_list_cl_cert;
      ConstraintLayout moduleListClCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClCert == null) {
        break missingId;
      }

      id = R.id.module_list_item_flag;
      TextView moduleListItemFlag = ViewBindings.findChildViewById(rootView, id);
      if (moduleListItemFlag == null) {
        break missingId;
      }

      // For example, if the first three lookups succeed and no view has this id, the break leaves
      // id equal to R.id.module_list_iv_avatar. The exception text then ends with that id's full
      // resource name, and the fourteen later lookups are skipped.
      id = R.id.module_list_iv_avatar;
      ImageView moduleListIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvAvatar == null) {
        break missingId;
      }

      id = R.id.module_list_iv_avatar_border;
      ImageView moduleListIvAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvAvatarBorder == null) {
        break missingId;
      }

      id = R.id.module_list_iv_cert;
      ImageView moduleListIvCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvCert == null) {
        break missingId;
      }

      id = R.id.module_list_iv_follow_status;
      ImageView moduleListIvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvFollowStatus == null) {
        break missingId;
      }

      id = R.id.module_list_iv_medal;
      ImageView moduleListIvMedal = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvMedal == null) {
        break missingId;
      }

      id = R.id.module_list_ll_add_follow;
      LinearLayout moduleListLlAddFollow = ViewBindings.findChildViewById(rootView, id);
      if (moduleListLlAddFollow == null) {
        break missingId;
      }

      // The local is typed ConstraintLayout, so the view with this id has to be a ConstraintLayout
      // or a subclass of it, or the assignment throws.
      id = R.id.module_list_ll_user;
      ConstraintLayout moduleListLlUser = ViewBindings.findChildViewById(rootView, id);
      if (moduleListLlUser == null) {
        break missingId;
      }

      id = R.id.module_list_official_cert;
      ImageView moduleListOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleListOfficialCert == null) {
        break missingId;
      }

      id = R.id.module_list_published_flag;
      TextView moduleListPublishedFlag = ViewBindings.findChildViewById(rootView, id);
      if (moduleListPublishedFlag == null) {
        break missingId;
      }

      id = R.id.module_list_topic_rank_num;
      ImageView moduleListTopicRankNum = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTopicRankNum == null) {
        break missingId;
      }

      id = R.id.module_list_tv_follow_status;
      TextView moduleListTvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvFollowStatus == null) {
        break missingId;
      }

      id = R.id.module_list_tv_publish_time;
      TextView moduleListTvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvPublishTime == null) {
        break missingId;
      }

      id = R.id.module_list_tv_studio;
      TextView moduleListTvStudio = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvStudio == null) {
        break missingId;
      }

      id = R.id.module_list_tv_user_intro;
      TextView moduleListTvUserIntro = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvUserIntro == null) {
        break missingId;
      }

      id = R.id.module_list_tv_user_name;
      TextView moduleListTvUserName = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvUserName == null) {
        break missingId;
      }

      // Every argument here is non-null, because each one passed its null check above.
      return new ModuleListLayoutCommunityUserInfoBinding(rootView, moduleListBarrierUser,
          moduleListClCert, moduleListItemFlag, moduleListIvAvatar, moduleListIvAvatarBorder,
          moduleListIvCert, moduleListIvFollowStatus, moduleListIvMedal, moduleListLlAddFollow,
          moduleListLlUser, moduleListOfficialCert, moduleListPublishedFlag, moduleListTopicRankNum,
          moduleListTvFollowStatus, moduleListTvPublishTime, moduleListTvStudio,
          moduleListTvUserIntro, moduleListTvUserName);
    }
    // Resources.getResourceName throws NotFoundException if id cannot be resolved in rootView's
    // resources, and that would replace the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The parent is mandatory. The layout's views are inflated directly into it and the parent
   * itself is what gets bound.
   */
  @NonNull
  public static ModuleListLayoutCommunityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This rejects null up front with a message naming the argument, before the inflater is
    // touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so the
    // lookups in bind can find them beneath it.
    inflater.inflate(R.layout.module_list_layout_community_user_info, parent);
    // If parent already holds views with any of the same ids from an earlier inflation, the
    // lookups may return those views instead.
    return bind(parent);
  }
}
