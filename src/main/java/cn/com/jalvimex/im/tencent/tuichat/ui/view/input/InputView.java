package cn.com.jalvimex.im.tencent.tuichat.ui.view.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.com.jalvimex.im.databinding.ChatInputLayoutBinding;
import cn.com.jalvimex.im.tencent.tuichat.bean.ChatInfo;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.util.ChatMessageParser;

import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.List;

/**
 * The chat's input bar: the text with group mentions, the send button, the mention button of
 * group chats and the button that picks pictures. What is sent goes to the MessageHandler (the
 * chat view), the pickers are started through the OnStartActivityListener (the chat screen).
 */
public class InputView extends LinearLayout {

    /** Starts the pickers the input needs. */
    public interface OnStartActivityListener {
        void onStartGroupMemberSelectActivity(boolean mention);

        void onStartImageSelectActivity();
    }

    /** Takes a message the user sent, and the pictures picked. */
    public interface MessageHandler {
        void sendMessage(TUIMessageBean messageBean);

        void sendImages(List<LocalMedia> images);

        void saveDraft(String text);
    }

    private final ChatInputLayoutBinding binding;
    private OnStartActivityListener startActivityListener;
    private MessageHandler messageHandler;
    private ChatInfo chatInfo;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ChatInputLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // Voice messages and the emoji panel are not part of this chat.
        binding.voiceInputSwitch.setVisibility(GONE);
        binding.chatVoiceInput.setVisibility(GONE);
        binding.faceBtn.setVisibility(GONE);
        binding.ivMention.setVisibility(GONE);
        binding.sendBtn.setEnabled(false);
        binding.chatMessageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.sendBtn.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        binding.sendBtn.setOnClickListener(v -> send());
        binding.moreBtn.setOnClickListener(v -> {
            if (startActivityListener != null) {
                startActivityListener.onStartImageSelectActivity();
            }
        });
        binding.ivMention.setOnClickListener(v -> {
            if (startActivityListener != null) {
                startActivityListener.onStartGroupMemberSelectActivity(true);
            }
        });
        binding.chatMessageInput.setOnMentionInputListener(() -> {
            if (isGroup() && startActivityListener != null) {
                startActivityListener.onStartGroupMemberSelectActivity(false);
            }
        });
    }

    private boolean isGroup() {
        return chatInfo != null && chatInfo.getType() == ChatInfo.TYPE_GROUP;
    }

    /** The chat the input writes to; a group chat shows the mention button. A draft is put back. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        binding.ivMention.setVisibility(isGroup() ? VISIBLE : GONE);
        if (chatInfo.getDraft() != null && !TextUtils.isEmpty(chatInfo.getDraft().getDraftText())
                && TextUtils.isEmpty(getInputString())) {
            appendText(chatInfo.getDraft().getDraftText());
        }
    }

    public void setMessageHandler(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void setStartActivityListener(OnStartActivityListener listener) {
        this.startActivityListener = listener;
    }

    public TIMMentionEditText getInputText() {
        return binding.chatMessageInput;
    }

    private String getInputString() {
        return binding.chatMessageInput.getText() == null ? "" : binding.chatMessageInput.getText().toString();
    }

    /** Sends the text: with the members still mentioned in it as a mention message of the group. */
    private void send() {
        String text = getInputString();
        if (TextUtils.isEmpty(text.trim()) || messageHandler == null) {
            return;
        }
        List<String> atUsers = binding.chatMessageInput.getMentionIdList();
        TUIMessageBean message = ChatMessageParser.parseMessage(isGroup() && !atUsers.isEmpty()
                ? V2TIMManager.getMessageManager().createTextAtMessage(text, atUsers)
                : V2TIMManager.getMessageManager().createTextMessage(text));
        binding.chatMessageInput.setText("");
        binding.chatMessageInput.clearMentions();
        messageHandler.sendMessage(message);
    }

    /** Appends text at the end of the input (a revoked message put back to edit, a draft). */
    public void appendText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        binding.chatMessageInput.append(text);
        binding.chatMessageInput.setSelection(getInputString().length());
    }

    /** Mentions one member ("@name "), as a long press on its avatar does. */
    public void addInputText(String nickName, String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        binding.chatMessageInput.insertMention(TextUtils.isEmpty(nickName) ? userId : nickName, userId, true);
    }

    /** Mentions the members picked with the mention button. */
    public void addInputText(List<String> names, List<String> userIds) {
        mention(names, userIds, true);
    }

    /** Mentions the members picked after an "@" typed: the first goes after that "@". */
    public void updateInputText(List<String> names, List<String> userIds) {
        mention(names, userIds, false);
    }

    private void mention(List<String> names, List<String> userIds, boolean firstWithTag) {
        if (userIds == null) {
            return;
        }
        for (int i = 0; i < userIds.size(); i++) {
            String name = names != null && i < names.size() && !TextUtils.isEmpty(names.get(i)) ? names.get(i) : userIds.get(i);
            binding.chatMessageInput.insertMention(name, userIds.get(i), i > 0 || firstWithTag);
        }
    }

    /** The pictures picked in the gallery, each sent as a message. */
    public void onImageSelected(List<LocalMedia> images) {
        if (messageHandler != null) {
            messageHandler.sendImages(images);
        }
    }

    /** Keeps what is typed and not sent as the conversation's draft. */
    public void setDraft() {
        if (messageHandler != null) {
            messageHandler.saveDraft(getInputString());
        }
    }
}
