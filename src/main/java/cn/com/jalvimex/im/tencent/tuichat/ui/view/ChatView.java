/*
 * Builds the chat screen from one inflated layout and routes what the user does: the input's
 * MessageHandler sends text and pictures through the ChatPresenter, and the list's pop actions
 * copy text or hand a message to the ForwardSelectActivityListener. Order matters: initDefault
 * wires the handlers, and setPresenter must come before anything is sent or saved, since both are
 * dropped while the presenter is null. setChatInfo then shows the chat and loads its first
 * messages. The typing listener, the group button and onGroupInfoLoaded all read the shared
 * chatInfo at the time they run. exitChat stops audio and tears down the presenter.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.jalvimex.im.databinding.ChatLayoutBinding;
import cn.com.jalvimex.im.tencent.tuichat.bean.ChatInfo;
import cn.com.jalvimex.im.tencent.tuichat.bean.GroupInfo;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.component.AudioPlayer;
import cn.com.jalvimex.im.tencent.tuichat.presenter.ChatPresenter;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.input.InputView;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.MessageRecyclerView;
import cn.com.jalvimex.im.tencent.tuichat.util.ChatMessageBuilder;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selrovel.core.utils.ZBToast;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chat screen's view: the title bar, the group's notice, the message list and the input. It
 * sends what the input gives through the presenter and keeps the list at the newest message.
 */
public class ChatView extends LinearLayout {

    /** Starts picking where to forward messages (mode 0: one by one, 1: merged). */
    public interface ForwardSelectActivityListener {
        /**
         * Only onForwardClick calls this here, with FORWARD_MODE_ONE_BY_ONE and a fresh
         * one-element list.
         */
        void onStartForwardSelectActivity(int mode, List<TUIMessageBean> msgInfos);
    }

    private final ChatLayoutBinding binding;
    /**
     * Null until setPresenter; sendMessage and saveDraft silently do nothing while it is.
     */
    private ChatPresenter presenter;
    private ChatInfo chatInfo;
    private ForwardSelectActivityListener forwardSelectActivityListener;

    /** The title says that the peer is typing while it is. */
    public final ChatPresenter.TypingListener typingListener = typing -> {
        // A typing event that arrives before setChatInfo has no chat name to put back, so it is
        // ignored.
        if (chatInfo == null) {
            return;
        }
        // When typing stops, the title goes back to the chat name, not to whatever the title
        // showed before.
        getTitleBar().setTitle(typing ? "对方正在输入..." : chatInfo.getChatName(), ITitleBarLayout.Position.MIDDLE);
    };

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attached with attachToParent true, so the layout's views become this LinearLayout's
        // children.
        binding = ChatLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /** Hides the parts not in use until a chat needs them and wires the input to the list. */
    public void initDefault() {
        binding.chatNoticeLayout.setVisibility(GONE);
        binding.chatGroupApplyLayout.setVisibility(GONE);
        binding.forwardLayout.setVisibility(GONE);
        binding.jumpMessageLayout.setVisibility(GONE);
        binding.voiceRecordingView.setVisibility(GONE);
        binding.imMarqueeLl.setVisibility(GONE);
        binding.rvRecommend.setVisibility(GONE);
        // The "more" icon is shown for every chat, but its click action is set only for groups, in
        // setChatInfo.
        getTitleBar().getRightIcon().setVisibility(VISIBLE);
        getTitleBar().getRightIcon().setImageResource(android.R.drawable.ic_menu_more);

        getInputLayout().setMessageHandler(new InputView.MessageHandler() {
            @Override
            public void sendMessage(TUIMessageBean messageBean) {
                // Qualified with ChatView.this to reach the outer private method; a bare call
                // would recurse into this anonymous sendMessage.
                ChatView.this.sendMessage(messageBean);
            }

            @Override
            public void sendImages(List<LocalMedia> images) {
                // Pictures go as image messages; a video message needs a snapshot, which the picker does not make.
                boolean skipped = false;
                for (LocalMedia media : images) {
                    // For example, two pictures and one video send two image messages and set
                    // skipped.
                    if (PictureMimeType.isHasImage(media.getMimeType()) && !TextUtils.isEmpty(media.getAvailablePath())) {
                        ChatView.this.sendMessage(ChatMessageBuilder.buildImageMessage(media.getAvailablePath()));
                    } else {
                        skipped = true;
                    }
                }
                // The toast shows once per batch, however many items were skipped.
                if (skipped) {
                    ZBToast.showShortTextToast(getContext(), "暂不支持发送视频");
                }
            }

            @Override
            public void saveDraft(String text) {
                if (presenter != null) {
                    presenter.setDraft(text);
                }
            }
        });
        getMessageLayout().setPopActionClickListener(new MessageRecyclerView.OnPopActionClickListener() {
            @Override
            public void onCopyClick(TUIMessageBean messageBean) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // A message with no display string copies nothing.
                if (clipboard != null && messageBean.onGetDisplayString() != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", messageBean.onGetDisplayString()));
                }
            }

            @Override
            public void onForwardClick(TUIMessageBean messageBean) {
                if (forwardSelectActivityListener != null) {
                    // Wrapped in an ArrayList because singletonList is immutable, so the listener
                    // gets a list it can change.
                    forwardSelectActivityListener.onStartForwardSelectActivity(ChatPresenter.FORWARD_MODE_ONE_BY_ONE,
                            new ArrayList<>(Collections.singletonList(messageBean)));
                }
            }
        });
    }

    public TitleBarLayout getTitleBar() {
        return binding.chatTitleBar;
    }

    public MessageRecyclerView getMessageLayout() {
        return binding.chatMessageLayout;
    }

    public InputView getInputLayout() {
        return binding.chatInputLayout;
    }

    public void setForwardSelectActivityListener(ForwardSelectActivityListener listener) {
        this.forwardSelectActivityListener = listener;
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
        // The message list gets the same presenter, so both work on one conversation.
        getMessageLayout().setPresenter(presenter);
    }

    /** Shows the chat: its name, its draft, and its newest messages; a group's title-bar button opens its profile. */
    public void setChatInfo(ChatInfo chatInfo) {
        // Stored before the null check, so passing null clears what the typing listener and
        // onGroupInfoLoaded read.
        this.chatInfo = chatInfo;
        if (chatInfo == null) {
            return;
        }
        getTitleBar().setTitle(chatInfo.getChatName(), ITitleBarLayout.Position.MIDDLE);
        if (chatInfo instanceof GroupInfo) {
            // a group chat's title-bar button opens the group's profile page
            getTitleBar().setOnRightClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("group_id", chatInfo.getId());
                TUICore.startActivity(getContext(), "GroupInfoActivity", bundle);
            });
        }
        // InputView puts the draft back only when the input is empty.
        getInputLayout().setChatInfo(chatInfo);
        getMessageLayout().loadOlderMessages();
    }

    /** The group's profile arrived: its announcement shows over the messages. */
    public void onGroupInfoLoaded() {
        // Does nothing before setChatInfo or in a one-to-one chat.
        if (!(chatInfo instanceof GroupInfo)) {
            return;
        }
        String notice = ((GroupInfo) chatInfo).getNotice();
        if (TextUtils.isEmpty(notice)) {
            binding.chatNoticeLayout.setVisibility(GONE);
        } else {
            binding.chatNoticeLayout.setVisibility(VISIBLE);
            binding.chatNoticeLayout.getContent().setText(notice);
            binding.chatNoticeLayout.getContentExtra().setVisibility(GONE);
        }
    }

    private void sendMessage(TUIMessageBean messageBean) {
        if (presenter == null || messageBean == null) {
            return;
        }
        // The callback runs later, when the presenter reports the result.
        presenter.sendMessage(messageBean, new IUIKitCallback<TUIMessageBean>() {
            @Override
            public void onSuccess(TUIMessageBean data) {
                getMessageLayout().scrollToEnd();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ZBToast.showShortTextToast(getContext(), errMsg);
            }
        });
        // Scrolls at once so the outgoing message shows while it sends; onSuccess scrolls again.
        // The draft is cleared right after the hand-off, whether or not sending succeeds.
        getMessageLayout().scrollToEnd();
        presenter.setDraft(null);
    }

    /** The chat is left: stops a voice message and the presenter's listening. */
    public void exitChat() {
        // AudioPlayer is one shared instance, so this stops any voice message that is playing.
        AudioPlayer.getInstance().stopPlay();
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
