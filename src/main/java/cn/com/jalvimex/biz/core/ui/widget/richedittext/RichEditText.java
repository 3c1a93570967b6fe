package cn.com.jalvimex.biz.core.ui.widget.richedittext;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.MentionUserBean;
import cn.com.jalvimex.biz.core.model.UserInfoBean;

/**
 * Edit text for posts and comments with @mentions ("@nick ") and topics ("#topic# "). Each mention
 * and topic is coloured by a span that carries its user or topic name, so getUserList and
 * getTopicList read what is still in the text; one backspace at the end of a mention or topic
 * deletes it whole. Typing "@" (when mentions are enabled) or "#" calls notifyAt / notifyTopic of
 * the OnEditTextInputListener, and every change reports the text length.
 */
public class RichEditText extends AppCompatEditText {

    /** Longest text the publish and comment screens accept (they check it themselves). */
    private static final int DEFAULT_MAX_LENGTH = 1000;

    private int editTextMaxLength = DEFAULT_MAX_LENGTH;
    private boolean mentionUserEnable = true;
    private OnEditTextInputListener onEditTextInputListener;

    public RichEditText(@NonNull Context context) {
        this(context, null);
    }

    public RichEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RichEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onEditTextInputListener == null || count != 1 || before != 0) {
                    return;
                }
                char c = s.charAt(start);
                if (c == '@' && mentionUserEnable) {
                    onEditTextInputListener.notifyAt();
                } else if (c == '#') {
                    onEditTextInputListener.notifyTopic();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onEditTextInputListener != null) {
                    onEditTextInputListener.onTextLengthChanged(s.length());
                }
            }
        });
    }

    public int getEditTextMaxLength() {
        return editTextMaxLength;
    }

    public void setMentionUserEnable(boolean enable) {
        this.mentionUserEnable = enable;
    }

    public void setOnEditTextInputListener(@Nullable OnEditTextInputListener listener) {
        this.onEditTextInputListener = listener;
    }

    private int spanColor() {
        return ContextCompat.getColor(getContext(), R.color.color_main);
    }

    /**
     * Sets the text, then marks each given topic ("#name", or the whole token where the caller gives it with
     * its "#", as "#name#") and user ("@nick") found in it.
     */
    public void initText(@Nullable String content, @Nullable List<String> topicList, @Nullable List<MentionUserBean> userList) {
        setText(content == null ? "" : content);
        Editable text = getText();
        if (text == null) {
            return;
        }
        if (topicList != null) {
            for (String topic : topicList) {
                if (!TextUtils.isEmpty(topic)) {
                    markAll(text, topic.startsWith("#") ? topic : "#" + topic, topic, null);
                }
            }
        }
        if (userList != null) {
            for (MentionUserBean user : userList) {
                if (user != null && !TextUtils.isEmpty(user.getNick_name())) {
                    markAll(text, "@" + user.getNick_name(), null, user);
                }
            }
        }
        setSelection(text.length());
    }

    private void markAll(Editable text, String token, @Nullable String topic, @Nullable MentionUserBean user) {
        String plain = text.toString();
        int index = plain.indexOf(token);
        while (index >= 0) {
            int end = index + token.length();
            if (text.getSpans(index, end, TopicForegroundColorSpan.class).length == 0
                    && text.getSpans(index, end, UserForegroundColorSpan.class).length == 0) {
                Object span = topic != null ? new TopicForegroundColorSpan(topic, spanColor())
                        : new UserForegroundColorSpan(user, spanColor());
                text.setSpan(span, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            index = plain.indexOf(token, end);
        }
    }

    /**
     * Inserts "#name# " at the cursor, marked as the topic "#name#" (the form the publish pages compare their
     * topics in, as initText marks them); fromEditText means the user typed the "#" just before the cursor,
     * which then becomes the topic's first "#".
     */
    public void insertTopic(@Nullable String name, @Nullable Boolean fromEditText) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        insertMarked("#", name + "#", Boolean.TRUE.equals(fromEditText), new TopicForegroundColorSpan("#" + name + "#", spanColor()));
    }

    /**
     * Inserts "@nick " at the cursor; fromEditText means the user typed the "@" just before the
     * cursor. A null user (e.g. the mention limit is reached) inserts nothing.
     */
    public void insertUser(@Nullable MentionUserBean user, @Nullable Boolean fromEditText) {
        if (user == null || TextUtils.isEmpty(user.getNick_name())) {
            return;
        }
        insertMarked("@", user.getNick_name(), Boolean.TRUE.equals(fromEditText), new UserForegroundColorSpan(user, spanColor()));
    }

    /**
     * Completes the "@" the user just typed with the chosen user.
     */
    public void appendTopic(@Nullable UserInfoBean user) {
        if (user == null || TextUtils.isEmpty(user.getAccount_id()) || TextUtils.isEmpty(user.getNick_name())) {
            return;
        }
        insertUser(new MentionUserBean(user.getAccount_id(), user.getNick_name()), true);
    }

    /**
     * Inserts plain text at the cursor.
     */
    public void appendSure(@Nullable String value) {
        Editable text = getText();
        if (text == null || TextUtils.isEmpty(value)) {
            return;
        }
        int cursor = Math.max(getSelectionStart(), 0);
        text.insert(cursor, value);
        setSelection(Math.min(cursor + value.length(), text.length()));
    }

    private void insertMarked(String prefix, String name, boolean prefixTyped, Object span) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        int cursor = Math.max(getSelectionStart(), 0);
        int start = cursor;
        if (prefixTyped && cursor > 0 && text.charAt(cursor - 1) == prefix.charAt(0)) {
            start = cursor - 1;
        }
        // One change that carries its span, so the listeners reading the marked topics and users on each change
        // (the publish page's topic card) see it.
        SpannableStringBuilder marked = new SpannableStringBuilder(prefix + name + " ");
        marked.setSpan(span, 0, prefix.length() + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.replace(start, cursor, marked);
        setSelection(Math.min(start + marked.length(), text.length()));
    }

    /**
     * The users still mentioned in the text, in text order, each with its start and end.
     */
    @NonNull
    public List<MentionUserBean> getUserList() {
        List<MentionUserBean> list = new ArrayList<>();
        Editable text = getText();
        if (text == null) {
            return list;
        }
        UserForegroundColorSpan[] spans = text.getSpans(0, text.length(), UserForegroundColorSpan.class);
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        for (UserForegroundColorSpan span : spans) {
            MentionUserBean user = span.getMentionUserBean();
            user.setStart(text.getSpanStart(span));
            user.setEnd(text.getSpanEnd(span));
            list.add(user);
        }
        return list;
    }

    /**
     * The topic names still in the text, in text order, each once.
     */
    @NonNull
    public List<String> getTopicList() {
        List<String> list = new ArrayList<>();
        Editable text = getText();
        if (text == null) {
            return list;
        }
        TopicForegroundColorSpan[] spans = text.getSpans(0, text.length(), TopicForegroundColorSpan.class);
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        for (TopicForegroundColorSpan span : spans) {
            if (!list.contains(span.getTopicName())) {
                list.add(span.getTopicName());
            }
        }
        return list;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && deleteMarkedBeforeCursor()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Deletes a whole mention or topic that ends at the cursor (no selection).
     */
    private boolean deleteMarkedBeforeCursor() {
        Editable text = getText();
        int cursor = getSelectionStart();
        if (text == null || cursor <= 0 || cursor != getSelectionEnd()) {
            return false;
        }
        for (Object span : text.getSpans(cursor, cursor, Object.class)) {
            if ((span instanceof UserForegroundColorSpan || span instanceof TopicForegroundColorSpan)
                    && text.getSpanEnd(span) == cursor) {
                int start = text.getSpanStart(span);
                text.removeSpan(span);
                text.delete(start, cursor);
                return true;
            }
        }
        return false;
    }
}
