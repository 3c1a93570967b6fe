/*
 * Edit field for text containing topics written as '#name#' that appear in its topics list, drawn
 * in a topic colour over the content colour. setTopic records a topic and inserts it at the
 * cursor; highlightTopics scans given text, colours each known topic and rebuilds topicSpans,
 * which isCursorInTopic and removeTopicAt read. The input connection is wrapped so a delete with
 * the cursor inside a topic goes to the OnDelKeyListener instead of removing one character.
 * getSelectedTopics reports which known topics the current text contains.
 */
package com.jalvimex.video.submit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import com.jalvimex.video.R;

import java.util.ArrayList;
import java.util.List;

public class TopicEditText extends AppCompatEditText {
    private static final int DEFAULT_TOPIC_COLOR = Color.parseColor("#3A5FFF");

    /**
     * Ranges [start, end) of the topics coloured by the last highlightTopics call; cleared at its
     * start, so it is only as current as that call.
     */
    private List<TopicSpan> topicSpans = new ArrayList<>();
    /**
     * Known topics, each including both '#' marks; setTopic appends to it and nothing here removes
     * entries, so duplicates can occur.
     */
    public List<String> topics = new ArrayList<>();
    private int topicColor;
    private int contentTextColor;
    private OnDelKeyListener delKeyListener;

    
    public TopicEditText(Context context) {
        this(context, null);
    }

    public TopicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopocEditText);
        topicColor = ta.getColor(R.styleable.TopocEditText_object_foreground_color, DEFAULT_TOPIC_COLOR);
        contentTextColor = ta.getColor(R.styleable.TopocEditText_object_content_text_color, Color.WHITE);
        ta.recycle();
    }

    /**
     * The cursor counts as inside when start < cursor <= end: for a topic at [3, 8) a cursor at 3
     * sits before it, while a cursor at 8, just after the closing '#', is inside.
     */
    private boolean isCursorInTopic() {
        int cursorPosition = getSelectionStart();
        for (TopicSpan range : topicSpans) {
            if (range.getStart() < cursorPosition) {
                if (range.getEnd() >= cursorPosition) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same inside test as isCursorInTopic; the first matching topic is cut out, the
     * cursor moves to where it began and the rest is re-highlighted, since setText drops the
     * spans. Example: 'ab#x#c' with topic [2, 5) and cursor 5 becomes 'abc' with the cursor at 2.
     * With no match the cursor is just set to the given position.
     */
    public void removeTopicAt(int cursorPosition) {
        try {
            for (TopicSpan range : topicSpans) {
                if (range.getStart() < cursorPosition) {
                    if (range.getEnd() >= cursorPosition) {
                        String str = getText().toString();
                        String startText = str.substring(0, range.getStart());
                        String endText = str.substring(range.getEnd());
                        setText(startText + endText);
                        setSelection(range.getStart());
                        highlightTopics(startText + endText);
                        return;
                    }
                }
            }
            setSelection(cursorPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offsets found in content are applied to getText(), so content must be the field's current
     * text. The whole text first gets the content colour, then each pair of '#' is checked against
     * topics. Example: 'a#x#b' with topics ['#x#'] gives startIndex 1, endIndex 3, a span at [1,
     * 4) and a next search from 4, which finds no '#' and stops.
     */
    public void highlightTopics(String content) {
        try {
            topicSpans.clear();
            if (TextUtils.isEmpty(content)) return;
            Editable editable = getText();
            editable.setSpan(new ForegroundColorSpan(contentTextColor),0,content.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (topics == null || topics.size() == 0) {
                return;
            }
            int countSum = content.length();
            int start = 0;
            while (start < countSum) {
                int topic = content.substring(start).indexOf("#");
                int startIndex = start + topic;
                // Stops when no '#' is left (indexOf gave -1) or fewer than two characters follow
                // it, too few for a name and a closing '#'.
                if (startIndex < start || startIndex >= countSum-2) {
                    return;
                }
                int endIndex = content.substring(startIndex + 1).indexOf("#") + startIndex + 1;
                if (endIndex < startIndex + 1) {
                    return;
                }
                // Two adjacent '#' hold no name; the second one is tried as the opener of the next
                // topic.
                if (endIndex - startIndex < 2) {
                    start = endIndex;
                    continue;
                }

                String text = content.substring(startIndex, endIndex + 1);
                boolean isTopic = false;
                for (String item : topics) {
                    if (TextUtils.equals(text, item)) {
                        isTopic = true;
                        break;
                    }
                }
                if (isTopic) {
                    editable.setSpan(new ForegroundColorSpan(topicColor), startIndex, endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    topicSpans.add(new TopicSpan(startIndex, endIndex + 1));
                    start = endIndex + 1;
                } else {
                    // Not a known topic: its closing "#" may open the next one
                    start = endIndex;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public List<String> getSelectedTopics() {
        List<String> selectedTopics = null;
        if (getText() != null && topics != null && topics.size() != 0) {
            String content = getText().toString().trim();
            if (!TextUtils.isEmpty(content) && content.contains("#")) {
                // Splitting on '#' yields the names and the text between topics alike; each
                // non-empty piece is rewrapped as '#piece#' and kept if it equals a known topic.
                // Example: '#a# hi #b#' gives '', 'a', ' hi ', 'b', so '#a#' and '#b#' match when
                // listed. Text made only of '#' splits to an empty array.
                String[] arr = content.split("#");
                if(arr == null || arr.length == 0) return null;
                 selectedTopics = new ArrayList<>();
                for (String item1 : arr) {
                    if (!TextUtils.isEmpty(item1)) {
                        item1 = "#" + item1 + "#";
                    }
                    for (String item2 : topics) {
                        if (TextUtils.equals(item2, item1)) {
                            selectedTopics.add(item2);
                            break;
                        }
                    }
                }
                // Callers get null, never an empty list, when nothing matched.
                if (selectedTopics.size() <= 0) {
                    selectedTopics = null;
                }
            }
        }
        return selectedTopics;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps the keyboard's connection so delete requests pass through DelKeyInputConnection.
        return new DelKeyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public void setDelKeyEventListener(OnDelKeyListener listener) {
        this.delKeyListener = listener;
    }

    public interface OnDelKeyListener {
        void onDelKeyPressed();
    }

    private class DelKeyInputConnection extends InputConnectionWrapper {
        public DelKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        // Override of the method which is used to delete text around the cursor.
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A single character before the cursor is being deleted.
            if (beforeLength == 1 && afterLength == 0) {
                // Simulate the KeyEvent stream which is the joint of a PRESS KeyEvent and a RELEASE KeyEvent on KEYCODE_DEL (Delete char)
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {

            // When the delete key is pressed.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                // When the cursor is inside a topic, the listener handles the delete.
                if (isCursorInTopic()) {
                    // Without a listener the delete falls through and removes one character as
                    // usual.
                    if (delKeyListener != null) {
                        delKeyListener.onDelKeyPressed();
                        return true;
                    }
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                // When the delete key is released, return true
                return true;
            }
            return super.sendKeyEvent(event);
        }
    }
    public void setTopic(String topic) {
        int cursorPos = getSelectionStart();
        Editable editable = getText();
        if (cursorPos >= 0) {
            topics.add(topic);
            editable.insert(cursorPos, topic);
            setSelection(getSelectionStart());
        }
    }
}
