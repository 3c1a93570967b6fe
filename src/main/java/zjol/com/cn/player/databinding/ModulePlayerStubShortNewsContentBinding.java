/*
 * Holds typed references to the views of the short-news content layout, whose root is a
 * ConstraintLayout holding user, certification, audio, circle, chat group, title and flag views.
 * inflate builds the layout detached, optionally adds it to a parent and hands the root to bind.
 * bind resolves each child by id in a fixed order and stops at the first absent one with a
 * NullPointerException naming it. The root is exposed both through getRoot and as
 * modulePlayerShortNewsContent, since bind takes that field from the root rather than looking it
 * up.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;

import zjol.com.cn.player.R;

public final class ModulePlayerStubShortNewsContentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind casts the given view and fails with ClassCastException if
   * the root is any other kind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ConstraintLayout modulePlayerAudioContainer;

  @NonNull
  public final View modulePlayerAudioDivider;

  @NonNull
  public final ConstraintLayout modulePlayerChatGroup;

  @NonNull
  public final TextView modulePlayerChatGroupMemberCount;

  @NonNull
  public final TextView modulePlayerChatGroupName;

  @NonNull
  public final ConstraintLayout modulePlayerCircleContainer;

  @NonNull
  public final TextView modulePlayerCircleName;

  @NonNull
  public final ConstraintLayout modulePlayerClUser;

  @NonNull
  public final ImageView modulePlayerIvAudioLogo;

  @NonNull
  public final ImageView modulePlayerIvChatGroup;

  @NonNull
  public final ImageView modulePlayerIvCircles;

  @NonNull
  public final ImageView modulePlayerIvMedal;

  @NonNull
  public final ImageView modulePlayerOfficialCert;

  /**
   * Same object as rootView; bind assigns it from the root without an id lookup, so it is never
   * reported as missing.
   */
  @NonNull
  public final ConstraintLayout modulePlayerShortNewsContent;

  @NonNull
  public final TextView modulePlayerShortNewsFlag;

  @NonNull
  public final ReadMoreTextView modulePlayerShortNewsTitle;

  @NonNull
  public final TextView modulePlayerTvAudioName;

  @NonNull
  public final TextView tvUserName;

  private ModulePlayerStubShortNewsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View divider, @NonNull ImageView ivCert,
      @NonNull ConstraintLayout modulePlayerAudioContainer,
      @NonNull View modulePlayerAudioDivider, @NonNull ConstraintLayout modulePlayerChatGroup,
      @NonNull TextView modulePlayerChatGroupMemberCount,
      @NonNull TextView modulePlayerChatGroupName,
      @NonNull ConstraintLayout modulePlayerCircleContainer,
      @NonNull TextView modulePlayerCircleName, @NonNull ConstraintLayout modulePlayerClUser,
      @NonNull ImageView modulePlayerIvAudioLogo, @NonNull ImageView modulePlayerIvChatGroup,
      @NonNull ImageView modulePlayerIvCircles, @NonNull ImageView modulePlayerIvMedal,
      @NonNull ImageView modulePlayerOfficialCert,
      @NonNull ConstraintLayout modulePlayerShortNewsContent,
      @NonNull TextView modulePlayerShortNewsFlag,
      @NonNull ReadMoreTextView modulePlayerShortNewsTitle,
      @NonNull TextView modulePlayerTvAudioName, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.divider = divider;
    this.ivCert = ivCert;
    this.modulePlayerAudioContainer = modulePlayerAudioContainer;
    this.modulePlayerAudioDivider = modulePlayerAudioDivider;
    this.modulePlayerChatGroup = modulePlayerChatGroup;
    this.modulePlayerChatGroupMemberCount = modulePlayerChatGroupMemberCount;
    this.modulePlayerChatGroupName = modulePlayerChatGroupName;
    this.modulePlayerCircleContainer = modulePlayerCircleContainer;
    this.modulePlayerCircleName = modulePlayerCircleName;
    this.modulePlayerClUser = modulePlayerClUser;
    this.modulePlayerIvAudioLogo = modulePlayerIvAudioLogo;
    this.modulePlayerIvChatGroup = modulePlayerIvChatGroup;
    this.modulePlayerIvCircles = modulePlayerIvCircles;
    this.modulePlayerIvMedal = modulePlayerIvMedal;
    this.modulePlayerOfficialCert = modulePlayerOfficialCert;
    this.modulePlayerShortNewsContent = modulePlayerShortNewsContent;
    this.modulePlayerShortNewsFlag = modulePlayerShortNewsFlag;
    this.modulePlayerShortNewsTitle = modulePlayerShortNewsTitle;
    this.modulePlayerTvAudioName = modulePlayerTvAudioName;
    this.tvUserName = tvUserName;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers can use constraint-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root: no parent supplies layout parameters and nothing is attached, so
   * the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ModulePlayerStubShortNewsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerStubShortNewsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters while still
    // returning the layout's own root. Attaching here would return parent instead, and bind would
    // then receive the parent rather than the layout root.
    View root = inflater.inflate(R.layout.module_player_stub_short_news_content, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; with a
    // null parent and true, the call fails with a NullPointerException after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerStubShortNewsContentBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is then reported.
    int id;
    // Lookups run in the listed order. For example, with barrier and divider present but iv_cert
    // absent, id holds R.id.iv_cert when the block is left, and the later views are not searched.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Bound as a plain View, so any view class under this id satisfies the lookup; only its
      // absence fails.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_cert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.module_player_audio_container;
      ConstraintLayout modulePlayerAudioContainer = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerAudioContainer == null) {
        break missingId;
      }

      id = R.id.module_player_audio_divider;
      View modulePlayerAudioDivider = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerAudioDivider == null) {
        break missingId;
      }

      id = R.id.module_player_chat_group;
      ConstraintLayout modulePlayerChatGroup = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerChatGroup == null) {
        break missingId;
      }

      id = R.id.module_player_chat_group_member_count;
      TextView modulePlayerChatGroupMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerChatGroupMemberCount == null) {
        break missingId;
      }

      id = R.id.module_player_chat_group_name;
      TextView modulePlayerChatGroupName = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerChatGroupName == null) {
        break missingId;
      }

      id = R.id.module_player_circle_container;
      ConstraintLayout modulePlayerCircleContainer = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerCircleContainer == null) {
        break missingId;
      }

      id = R.id.module_player_circle_name;
      TextView modulePlayerCircleName = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerCircleName == null) {
        break missingId;
      }

      id = R.id.module_player_cl_user;
      ConstraintLayout modulePlayerClUser = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerClUser == null) {
        break missingId;
      }

      id = R.id.module_player_iv_audio_logo;
      ImageView modulePlayerIvAudioLogo = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvAudioLogo == null) {
        break missingId;
      }

      id = R.id.module_player_iv_chat_group;
      ImageView modulePlayerIvChatGroup = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvChatGroup == null) {
        break missingId;
      }

      id = R.id.module_player_iv_circles;
      ImageView modulePlayerIvCircles = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvCircles == null) {
        break missingId;
      }

      id = R.id.module_player_iv_medal;
      ImageView modulePlayerIvMedal = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvMedal == null) {
        break missingId;
      }

      id = R.id.module_player_official_cert;
      ImageView modulePlayerOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerOfficialCert == null) {
        break missingId;
      }

      // The root is cast here before the remaining lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even if a later id is missing.
      ConstraintLayout modulePlayerShortNewsContent = (ConstraintLayout) rootView;

      id = R.id.module_player_short_news_flag;
      TextView modulePlayerShortNewsFlag = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerShortNewsFlag == null) {
        break missingId;
      }

      id = R.id.module_player_short_news_title;
      ReadMoreTextView modulePlayerShortNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerShortNewsTitle == null) {
        break missingId;
      }

      id = R.id.module_player_tv_audio_name;
      TextView modulePlayerTvAudioName = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvAudioName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field,
      // so both fields refer to one view and changes through either affect it.
      return new ModulePlayerStubShortNewsContentBinding((ConstraintLayout) rootView, barrier,
          divider, ivCert, modulePlayerAudioContainer, modulePlayerAudioDivider,
          modulePlayerChatGroup, modulePlayerChatGroupMemberCount, modulePlayerChatGroupName,
          modulePlayerCircleContainer, modulePlayerCircleName, modulePlayerClUser,
          modulePlayerIvAudioLogo, modulePlayerIvChatGroup, modulePlayerIvCircles,
          modulePlayerIvMedal, modulePlayerOfficialCert, modulePlayerShortNewsContent,
          modulePlayerShortNewsFlag, modulePlayerShortNewsTitle, modulePlayerTvAudioName,
          tvUserName);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so the message
    // identifies the absent view by its layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
