/*
 * Gives typed access to the views of the module_player_voice_chat_live_view layout: a
 * SmartRefreshLayout with a header around a barrage RecyclerView, like and heart controls with a
 * like counter, join-group, sign and voice-chat buttons with labels, and a VoiceChatUserView
 * panel. As in the controller binding, inflate puts the layout's views directly into the given
 * parent and binds that parent as the root. bind resolves each child by id in declaration order.
 * It returns a binding only when every child exists and throws on the first id that is absent.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obribex.adapter.page.LoadMoreHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.KsgLikeView;
import zjol.com.cn.player.ui.widget.VoiceChatUserView;

public final class ModulePlayerVoiceChatLiveViewBinding implements ViewBinding {
  /**
   * Holds the parent that inflate filled, or the view given to bind, not a view created by this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clJoinGroup;

  /**
   * Declared as TextView, so the lookup accepts any TextView subclass with this id, including
   * editable ones.
   */
  @NonNull
  public final TextView etBarrage;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivJoinGroup;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivVoiceChat;

  @NonNull
  public final KsgLikeView likeView;

  @NonNull
  public final LoadMoreHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBarrageList;

  @NonNull
  public final TextView tvJoinGroup;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvVoiceChat;

  /**
   * Typed only as View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewHeartContainer;

  @NonNull
  public final VoiceChatUserView voiceChatUser;

  /**
   * Private, so instances come only from bind, once every lookup has succeeded.
   */
  private ModulePlayerVoiceChatLiveViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clJoinGroup, @NonNull TextView etBarrage,
      @NonNull ImageView ivEmoji, @NonNull ImageView ivHeart, @NonNull ImageView ivJoinGroup,
      @NonNull ImageView ivSign, @NonNull ImageView ivVoiceChat, @NonNull KsgLikeView likeView,
      @NonNull LoadMoreHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvBarrageList, @NonNull TextView tvJoinGroup,
      @NonNull TextView tvLikeCount, @NonNull TextView tvSign, @NonNull TextView tvVoiceChat,
      @NonNull View viewHeartContainer, @NonNull VoiceChatUserView voiceChatUser) {
    this.rootView = rootView;
    this.clJoinGroup = clJoinGroup;
    this.etBarrage = etBarrage;
    this.ivEmoji = ivEmoji;
    this.ivHeart = ivHeart;
    this.ivJoinGroup = ivJoinGroup;
    this.ivSign = ivSign;
    this.ivVoiceChat = ivVoiceChat;
    this.likeView = likeView;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rvBarrageList = rvBarrageList;
    this.tvJoinGroup = tvJoinGroup;
    this.tvLikeCount = tvLikeCount;
    this.tvSign = tvSign;
    this.tvVoiceChat = tvVoiceChat;
    this.viewHeartContainer = viewHeartContainer;
    this.voiceChatUser = voiceChatUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerVoiceChatLiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not checked at run time, so a null parent is rejected explicitly before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the layout's views to parent and discards the
    // returned view.
    inflater.inflate(R.layout.module_player_voice_chat_live_view, parent);
    // Binding parent searches its whole subtree, so views with matching ids that were already in
    // parent could be picked up before the new ones.
    return bind(parent);
  }

  @NonNull
  public static ModulePlayerVoiceChatLiveViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // For example, if refresh_header is absent, the first eight lookups succeed, id equals
    // R.id.refresh_header at the break, and that id reaches the message below.
    missingId: {
      id = R.id.cl_join_group;
      ConstraintLayout clJoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (clJoinGroup == null) {
        break missingId;
      }

      id = R.id.et_barrage;
      TextView etBarrage = ViewBindings.findChildViewById(rootView, id);
      if (etBarrage == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_join_group;
      ImageView ivJoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivJoinGroup == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.iv_voice_chat;
      ImageView ivVoiceChat = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceChat == null) {
        break missingId;
      }

      id = R.id.like_view;
      // This custom widget, and the library views LoadMoreHeader and SmartRefreshLayout below,
      // must match these exact classes in the layout, or the assignment throws ClassCastException.
      KsgLikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      LoadMoreHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_barrage_list;
      RecyclerView rvBarrageList = ViewBindings.findChildViewById(rootView, id);
      if (rvBarrageList == null) {
        break missingId;
      }

      id = R.id.tv_join_group;
      TextView tvJoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinGroup == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_voice_chat;
      TextView tvVoiceChat = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceChat == null) {
        break missingId;
      }

      id = R.id.view_heart_container;
      View viewHeartContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewHeartContainer == null) {
        break missingId;
      }

      id = R.id.voice_chat_user;
      VoiceChatUserView voiceChatUser = ViewBindings.findChildViewById(rootView, id);
      if (voiceChatUser == null) {
        break missingId;
      }

      // Reached only when all lookups above found their views, so no argument is null.
      return new ModulePlayerVoiceChatLiveViewBinding(rootView, clJoinGroup, etBarrage, ivEmoji,
          ivHeart, ivJoinGroup, ivSign, ivVoiceChat, likeView, refreshHeader, refreshLayout,
          rvBarrageList, tvJoinGroup, tvLikeCount, tvSign, tvVoiceChat, viewHeartContainer,
          voiceChatUser);
    }
    // Converts the stored id into its resource name for the message, so the failure names the
    // absent view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
