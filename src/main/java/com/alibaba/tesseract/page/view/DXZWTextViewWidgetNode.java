/*
 * Provides a DinamicX multi-line text input backed by an EditText. Int and string attributes set
 * the hint, the text, the colors, the size and a readonly flag. onRenderView applies them and,
 * when readonly is 0, attaches a ZWTextWatcher. The watcher reports the finished text when the
 * field loses focus or the keyboard hides, posting a ModifyDataEvent on the default EventBus keyed
 * by the fieldId read from the fields object of the runtime context's JSON. It also lets long text
 * scroll inside a scrolling parent.
 */
package com.alibaba.tesseract.page.view;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.tesseract.page.events.ModifyDataEvent;
import com.taobao.android.dinamicx.DinamicXEngine;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;
import com.taobao.android.dinamicx.widget.utils.DXScreenTool;

import org.greenrobot.eventbus.EventBus;

public class DXZWTextViewWidgetNode extends DXWidgetNode {

    public final static String TAG = "DXZWTextViewWidgetNode";

    public final static long DXZWTEXTVIEW_ZWTEXTVIEW = 6469741772476334331L;

    public final static long DXZWTEXTVIEW_PLACEHOLDER = 5980555813819279758L;
    public final static long DXZWTEXTVIEW_PLACEHOLDERCOLOR = 1205272363096125842L;
    public final static long DXZWTEXTVIEW_TEXT = 38178040921L;
    public final static long DXZWTEXTVIEW_READONLY = 6161941923299274598L;
    public final static long DXZWTEXTVIEW_TEXTSIZE = 6751005219504497256L;
    public final static long DXZWTEXTVIEW_TEXTCOLOR = 5737767606580872653L;

    private String placeholder;
    private int placeholderColor = 0xFF999999;
    private String text;
    /**
     * At render readonly is compared to 1 and 0: 1 makes the field non-editable, 0 makes it
     * editable with listeners, and any other value leaves it focusable with no listeners.
     */
    private int readonly = DXScreenTool.b(DinamicXEngine.q(), 0);
    private int textColor = 0    ;
    /**
     * Applied as an sp value in onRenderView.
     */
    private int textSize = DXScreenTool.b(DinamicXEngine.q(), 12);

    @Override
    public DXWidgetNode build(Object o) {
        return new DXZWTextViewWidgetNode();
    }

    @Override
    public void onBindEvent(Context context, View view, long eventId) {
        super.onBindEvent(context, view, eventId);
    }

    /**
     * These defaults match the fields' initial values, so an unset attribute and a fresh node
     * agree.
     */
    @Override
    public int getDefaultValueForIntAttr(long attrId) {
        if (attrId == DXZWTEXTVIEW_PLACEHOLDERCOLOR){
            return 0xFF999999;
        } else if (attrId == DXZWTEXTVIEW_READONLY){
            return DXScreenTool.b(DinamicXEngine.q(), 0);
        }else if (attrId == DXZWTEXTVIEW_TEXTCOLOR){
            return 0;
        }else if (attrId == DXZWTEXTVIEW_TEXTSIZE){
            return DXScreenTool.b(DinamicXEngine.q(), 12);
        }
        return super.getDefaultValueForIntAttr(attrId);
    }

    @Override
    public void onClone(DXWidgetNode dxWidgetNode, boolean isClone) {
        // A source of another type returns before super.onClone and copies nothing.
        if (dxWidgetNode == null || !(dxWidgetNode instanceof DXZWTextViewWidgetNode)) {
            return;
        }

        super.onClone(dxWidgetNode, isClone);
        DXZWTextViewWidgetNode textViewWidgetNode = (DXZWTextViewWidgetNode) dxWidgetNode;

        this.placeholder = textViewWidgetNode.placeholder;
        this.placeholderColor = textViewWidgetNode.placeholderColor;
        this.readonly = textViewWidgetNode.readonly;
        this.text = textViewWidgetNode.text;
        this.textColor = textViewWidgetNode.textColor;
        this.textSize = textViewWidgetNode.textSize;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public View onCreateView(Context context) {
        EditText editText = new EditText(context);
        editText.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        editText.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        editText.setBackground(null);
        editText.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        editText.setGravity(Gravity.LEFT | Gravity.TOP);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setSingleLine(false);
        editText.setHorizontallyScrolling(false);
        // The cursor starts hidden, and ZWTextWatcher.onTouch shows it on a finger lift, so only
        // an editable field that has been touched shows a cursor.
        editText.setCursorVisible(false);
        // Padding values are raw pixels.
        editText.setPadding(13, 13, 0, 0);
        return editText;
    }

    @Override
    public void onRenderView(Context context, View view) {

        if (view == null || !(view instanceof EditText)) {
            return;
        }
        EditText editText = (EditText) view;
        editText.setHint(placeholder);
        editText.setHintTextColor(tryFetchDarkModeColor("placeholderColor", 0, placeholderColor));
        editText.setText(text);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        editText.setTextColor(tryFetchDarkModeColor("textColor", 0, textColor));

        // Focus is turned on before the readonly check, so a view rendered earlier with readonly 1
        // becomes editable again if readonly is now 0.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        if (readonly == 1) {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        } else if (readonly == 0) {
            // Each render creates a new watcher with its own throttle time, and the watcher holds
            // this node so it can read runtime data when it posts.
            ZWTextWatcher zw = new ZWTextWatcher(this);
            editText.setOnTouchListener(zw);
            editText.setOnFocusChangeListener(zw);
            // The keyboard listener is built only for an Activity context; otherwise only losing
            // focus triggers a post.
            if (context instanceof Activity) {
                SoftKeyBoardListener listener = new SoftKeyBoardListener((Activity) context);
                listener.setOnSoftKeyBoardChangeListener(editText, zw);
            }
        }
    }

    @Override
    public void onSetIntAttribute(long attrId, int value) {
        if (attrId == DXZWTEXTVIEW_PLACEHOLDERCOLOR) {
            this.placeholderColor = value;
        } else if (attrId == DXZWTEXTVIEW_READONLY) {
            this.readonly = value;
        } else if (attrId == DXZWTEXTVIEW_TEXTCOLOR) {
            this.textColor = value;
        } else if (attrId == DXZWTEXTVIEW_TEXTSIZE) {
            this.textSize = value;
        } else {
            super.onSetIntAttribute(attrId, value);
        }
    }

    @Override
    public void onSetStringAttribute(long attrId, String value) {
        if (attrId == DXZWTEXTVIEW_PLACEHOLDER) {
            this.placeholder = value;
        } else if (attrId == DXZWTEXTVIEW_TEXT) {
            this.text = value;
        } else {
            super.onSetStringAttribute(attrId, value);
        }
    }


    public static class Builder implements IDXBuilderWidgetNode {

        @Override
        public DXWidgetNode build(Object o) {
            return new DXZWTextViewWidgetNode();
        }
    }

    public static class ZWTextWatcher implements View.OnTouchListener, View.OnFocusChangeListener ,SoftKeyBoardListener.OnSoftKeyBoardChangeListener{

        /**
         * Time in milliseconds of the last attempted post; it starts at 0, so the first call
         * always passes the throttle.
         */
        private long lastPostTime = 0;
        private DXZWTextViewWidgetNode textViewWidgetNode;

        public ZWTextWatcher(DXZWTextViewWidgetNode textViewWidgetNode) {
            this.textViewWidgetNode = textViewWidgetNode;
        }

        private void changeValueAfterInputFinish(String value) {
            long currentTime = System.currentTimeMillis();
            // Calls within 100 ms of the previous one are dropped: a post at 1000 ms blocks one at
            // 1050 ms, but one at 1100 ms goes through because 100 is not below 100.
            if (currentTime - lastPostTime < 100) {
                return ;
            }
            // The time is recorded before the try, so an attempt that fails below still blocks the
            // next 100 ms.
            lastPostTime = currentTime;

            try {
                JSONObject jsonData = new JSONObject();
                jsonData.put("value",value);
                // The JSON must contain a fields object with a fieldId; if fields is missing, the
                // resulting exception is caught and logged and no event is sent.
                String fieldId = textViewWidgetNode.getDXRuntimeContext().i().getJSONObject("fields").getString("fieldId");
                ModifyDataEvent event = new ModifyDataEvent(textViewWidgetNode.getDXRuntimeContext().e(), fieldId, jsonData);
                event.setRefreshAfterModity(false);
                EventBus.getDefault().post(event);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }

        @Override
        public void onFocusChange(View view, boolean b) {
            // Losing focus marks the input as finished and reports the current text.
            if (!b) {
                EditText editText = (EditText) view;
                changeValueAfterInputFinish(editText.getText().toString());
            }
        }

        @Override
        public void onKeyBoardShow(EditText editText) {

        }


        @Override
        public void onKeyBoardHide(EditText editText) {
            // Hiding the keyboard while the field keeps focus also counts as finishing input; if
            // focus was already lost, onFocusChange covers that case.
            if (editText.hasFocus()) {
                changeValueAfterInputFinish(editText.getText().toString());
            }
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            EditText editText = (EditText) view;

            // A finger lift shows the cursor that was hidden when the view was created.
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                editText.setCursorVisible(true);
            }

            // Below six lines the parent is left alone, so it keeps its normal scrolling and the
            // EditText handles the event as usual.
            if (editText.getLineCount()<6) {
                return false;
            }

            // 解决textView与scrollView滑动冲突
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // While the finger is down or moving, the parent is told not to intercept, so the
                // EditText scrolls its own lines.
                editText.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                editText.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // Lifting the finger hands interception back to the parent.
                editText.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false lets the EditText's own touch handling still run, so focus and
            // cursor placement work as usual.
            return false;
        }
    }
}
