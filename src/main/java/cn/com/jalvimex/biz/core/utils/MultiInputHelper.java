package cn.com.jalvimex.biz.core.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>说明</h1>
 * <p>
 * controller 有多个 input(required) 和一个 submit(required), 任何一个 input 值为空，submit 置灰
 * 可配置 submit 是否改变透明度
 */
public class MultiInputHelper implements TextWatcher {

    private View mSubmitView;
    private List<TextView> mInputViewSet;

    private boolean isAlpha;
    private float alphaRatio;

    public MultiInputHelper(View submitView) {
        this(submitView, false, 0);
    }

    /**
     * @param isAlpha 是否改变 submit 的透明度
     */
    public MultiInputHelper(View submitView, boolean isAlpha) {
        this(submitView, isAlpha, 0.5f);
    }

    /**
     * @param isAlpha    是否改变 submit 的透明度
     * @param alphaRatio 改变透明度的比例
     */
    public MultiInputHelper(View submitView, boolean isAlpha, float alphaRatio) {
        if (submitView == null) throw new IllegalArgumentException("submit view is null");

        this.mSubmitView = submitView;
        this.isAlpha = isAlpha;
        this.alphaRatio = alphaRatio;
    }

    /**
     * 添加输入Views
     *
     * @param views Views
     */
    public void addViews(TextView... views) {
        // Repeated calls append to the existing views rather than replacing them.
        if (views == null) return;

        if (mInputViewSet == null) mInputViewSet = new ArrayList<>(views.length);

        for (TextView inputView : views) {
            inputView.addTextChangedListener(this);
            mInputViewSet.add(inputView);
        }
        // Runs the check once so the submit state matches the inputs before any typing.
        afterTextChanged(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public synchronized void afterTextChanged(Editable editable) {

        // The Editable argument is ignored; any change re-checks every registered view.
        if (mInputViewSet == null) return;

        boolean allFilled = true;
        for (TextView view : mInputViewSet) {
            // Only an exactly empty string counts as empty; whitespace counts as filled. Every
            // view gets its text size updated, empty or not.
            if ("".equals(view.getText().toString())) {
                view.setTextSize(12);
                allFilled = false;
                continue;
            }
            view.setTextSize(13);
        }
        setEnabled(allFilled);
    }

    /**
     * 移除输入Views
     */
    public void removeViews() {
        if (mInputViewSet == null) return;

        for (TextView inputView : mInputViewSet) {
            inputView.removeTextChangedListener(this);
        }
        mInputViewSet.clear();
        // Nulling the list makes later text events return early and lets addViews start a new
        // list; the submit view keeps its last state.
        mInputViewSet = null;
    }

    public void setAlphaRatio(float alphaRatio) {
        this.alphaRatio = alphaRatio;
    }

    public void setEnabled(boolean isEnabled) {
        // Alpha is only applied on a state change, so a new alpha ratio shows up at the next
        // switch to disabled.
        if (isEnabled == mSubmitView.isEnabled()) return;

        if (isEnabled) {
            mSubmitView.setEnabled(true);
            if (isAlpha) mSubmitView.setAlpha(1f);
        } else {
            mSubmitView.setEnabled(false);
            // With the default ratio of 0.5 the disabled submit view is greyed to alpha 0.5; a
            // ratio of 0 makes it fully transparent.
            if (isAlpha) mSubmitView.setAlpha(1f * alphaRatio);
        }
    }
}
