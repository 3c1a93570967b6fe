/*
 * Binds the chat_layout screen, rooted at a ConstraintLayout, to one final field per child view.
 * The title bar, message list, input view, notice bars, forward and delete actions, marquee strip,
 * jump-to-message bar, voice-recording overlay and recommendation list are all exposed as fields.
 * Callers use the inflate overloads, which inflate unattached, optionally add the root to a
 * parent, and delegate to bind. Otherwise they pass an existing root to bind directly. bind checks
 * all nineteen children in ID order and constructs the binding only when every one is present. If
 * any is missing, it throws a NullPointerException naming the first missing ID.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuichat.component.noticelayout.NoticeLayout;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.input.InputView;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.MessageRecyclerView;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;

public final class ChatLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * Bound to chat_group_apply_layout; chatNoticeLayout below has the same NoticeLayout type but a
   * separate ID and is a different view.
   */
  @NonNull
  public final NoticeLayout chatGroupApplyLayout;

  @NonNull
  public final InputView chatInputLayout;

  @NonNull
  public final MessageRecyclerView chatMessageLayout;

  @NonNull
  public final NoticeLayout chatNoticeLayout;

  @NonNull
  public final TitleBarLayout chatTitleBar;

  @NonNull
  public final LinearLayout deleteButton;

  @NonNull
  public final LinearLayout forwardLayout;

  @NonNull
  public final LinearLayout forwardMergeButton;

  @NonNull
  public final LinearLayout forwardOneByOneButton;

  @NonNull
  public final ImageView imMarqueeIv;

  /**
   * This ConstraintLayout is a child of the root, distinct from rootView. The views bound
   * alongside it are found through the root's whole subtree regardless of where they are nested.
   */
  @NonNull
  public final ConstraintLayout imMarqueeLl;

  @NonNull
  public final TextView imMarqueeTv;

  @NonNull
  public final TextView jumpMessageContent;

  @NonNull
  public final ConstraintLayout jumpMessageLayout;

  @NonNull
  public final ImageView recordingIcon;

  @NonNull
  public final TextView recordingTips;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final RelativeLayout voiceRecordingView;

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container is available to create layout params for the root, so its
    // layout attributes take effect only once it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the chat_layout root itself, which bind needs to cast.
    // Attaching through the inflater instead would return the parent.
    View root = inflater.inflate(R.layout.chat_layout, parent, false);
    // With the flag true a non-null parent is required, since addView is called on it directly.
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

  /**
   * Parameters follow the same alphabetical field order as the call in bind. Many share types:
   * four LinearLayouts, three ImageViews, four TextViews, two NoticeLayouts and two
   * ConstraintLayouts besides the root. A change to one ordering alone would still compile while
   * silently binding the wrong views.
   */
  private ChatLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull NoticeLayout chatGroupApplyLayout, @NonNull InputView chatInputLayout,
      @NonNull MessageRecyclerView chatMessageLayout, @NonNull NoticeLayout chatNoticeLayout,
      @NonNull TitleBarLayout chatTitleBar, @NonNull LinearLayout deleteButton,
      @NonNull LinearLayout forwardLayout, @NonNull LinearLayout forwardMergeButton,
      @NonNull LinearLayout forwardOneByOneButton, @NonNull ImageView imMarqueeIv,
      @NonNull ConstraintLayout imMarqueeLl, @NonNull TextView imMarqueeTv,
      @NonNull TextView jumpMessageContent, @NonNull ConstraintLayout jumpMessageLayout,
      @NonNull ImageView recordingIcon, @NonNull TextView recordingTips,
      @NonNull RecyclerView rvRecommend, @NonNull RelativeLayout voiceRecordingView) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.chatGroupApplyLayout = chatGroupApplyLayout;
    this.chatInputLayout = chatInputLayout;
    this.chatMessageLayout = chatMessageLayout;
    this.chatNoticeLayout = chatNoticeLayout;
    this.chatTitleBar = chatTitleBar;
    this.deleteButton = deleteButton;
    this.forwardLayout = forwardLayout;
    this.forwardMergeButton = forwardMergeButton;
    this.forwardOneByOneButton = forwardOneByOneButton;
    this.imMarqueeIv = imMarqueeIv;
    this.imMarqueeLl = imMarqueeLl;
    this.imMarqueeTv = imMarqueeTv;
    this.jumpMessageContent = jumpMessageContent;
    this.jumpMessageLayout = jumpMessageLayout;
    this.recordingIcon = recordingIcon;
    this.recordingTips = recordingTips;
    this.rvRecommend = rvRecommend;
    this.voiceRecordingView = voiceRecordingView;
  }

  @NonNull
  public static ChatLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every step writes id before searching, so after a break id holds the first ID whose view was
    // null. For example, if jump_message_layout is absent, the first fourteen lookups succeed and
    // the exception reports jump_message_layout.
    missingId: {
      id = R.id.arrow_icon;
      // findChildViewById walks the views under rootView, so these IDs must be on descendants of
      // the root rather than on the root itself.
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.chat_group_apply_layout;
      NoticeLayout chatGroupApplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatGroupApplyLayout == null) {
        break missingId;
      }

      id = R.id.chat_input_layout;
      InputView chatInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatInputLayout == null) {
        break missingId;
      }

      id = R.id.chat_message_layout;
      MessageRecyclerView chatMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageLayout == null) {
        break missingId;
      }

      id = R.id.chat_notice_layout;
      NoticeLayout chatNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatNoticeLayout == null) {
        break missingId;
      }

      id = R.id.chat_title_bar;
      TitleBarLayout chatTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleBar == null) {
        break missingId;
      }

      id = R.id.delete_button;
      LinearLayout deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.forward_layout;
      LinearLayout forwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardLayout == null) {
        break missingId;
      }

      id = R.id.forward_merge_button;
      LinearLayout forwardMergeButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardMergeButton == null) {
        break missingId;
      }

      id = R.id.forward_one_by_one_button;
      LinearLayout forwardOneByOneButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardOneByOneButton == null) {
        break missingId;
      }

      id = R.id.im_marquee_iv;
      ImageView imMarqueeIv = ViewBindings.findChildViewById(rootView, id);
      if (imMarqueeIv == null) {
        break missingId;
      }

      id = R.id.im_marquee_ll;
      ConstraintLayout imMarqueeLl = ViewBindings.findChildViewById(rootView, id);
      if (imMarqueeLl == null) {
        break missingId;
      }

      id = R.id.im_marquee_tv;
      TextView imMarqueeTv = ViewBindings.findChildViewById(rootView, id);
      if (imMarqueeTv == null) {
        break missingId;
      }

      id = R.id.jump_message_content;
      TextView jumpMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (jumpMessageContent == null) {
        break missingId;
      }

      id = R.id.jump_message_layout;
      ConstraintLayout jumpMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (jumpMessageLayout == null) {
        break missingId;
      }

      id = R.id.recording_icon;
      ImageView recordingIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordingIcon == null) {
        break missingId;
      }

      id = R.id.recording_tips;
      TextView recordingTips = ViewBindings.findChildViewById(rootView, id);
      if (recordingTips == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.voice_recording_view;
      RelativeLayout voiceRecordingView = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordingView == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups return non-null, which is what makes every field
      // @NonNull. A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ChatLayoutBinding((ConstraintLayout) rootView, arrowIcon, chatGroupApplyLayout,
          chatInputLayout, chatMessageLayout, chatNoticeLayout, chatTitleBar, deleteButton,
          forwardLayout, forwardMergeButton, forwardOneByOneButton, imMarqueeIv, imMarqueeLl,
          imMarqueeTv, jumpMessageContent, jumpMessageLayout, recordingIcon, recordingTips,
          rvRecommend, voiceRecordingView);
    }
    // The resource name comes back in package:id/name form, so the message identifies the layout
    // entry rather than a numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
