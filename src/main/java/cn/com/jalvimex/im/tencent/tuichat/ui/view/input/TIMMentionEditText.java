package cn.com.jalvimex.im.tencent.tuichat.ui.view.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat's text input that keeps the group members mentioned in it ("@name " with the user id
 * behind it) and reports an "@" typed by the user.
 */
public class TIMMentionEditText extends AppCompatEditText {

    public static final String TIM_MENTION_TAG = "@";

    public interface OnMentionInputListener {
        void onMentionCharacterInput();
    }

    private final Map<String, String> mentions = new LinkedHashMap<>();
    private OnMentionInputListener mentionInputListener;

    public TIMMentionEditText(Context context) {
        this(context, null);
    }

    public TIMMentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // One "@" typed by hand (not a mention put in by the app, which is longer).
                if (count == 1 && mentionInputListener != null
                        && TIM_MENTION_TAG.contentEquals(s.subSequence(start, start + count))) {
                    mentionInputListener.onMentionCharacterInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnMentionInputListener(OnMentionInputListener listener) {
        this.mentionInputListener = listener;
    }

    /** Puts "@name " at the cursor (withTag false: after an "@" already typed) and keeps whom it names. */
    public void insertMention(String name, String userId, boolean withTag) {
        String text = (withTag ? TIM_MENTION_TAG : "") + name + " ";
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        int start = Math.max(getSelectionStart(), 0);
        OnMentionInputListener listener = mentionInputListener;
        mentionInputListener = null;
        editable.insert(start, text);
        mentionInputListener = listener;
        mentions.put(TIM_MENTION_TAG + name + " ", userId);
    }

    /** The ids of the members whose "@name " is still in the text. */
    public List<String> getMentionIdList() {
        List<String> ids = new ArrayList<>();
        String text = getText() == null ? "" : getText().toString();
        for (Map.Entry<String, String> entry : mentions.entrySet()) {
            if (text.contains(entry.getKey()) && !ids.contains(entry.getValue())) {
                ids.add(entry.getValue());
            }
        }
        return ids;
    }

    public void clearMentions() {
        mentions.clear();
    }
}
