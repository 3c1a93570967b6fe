/*
 * Hosts the text-editing panel: an input field above a five-tab pager, where tab 0 is a blank page
 * that goes with the soft keyboard and tabs 1 to 4 show the style, bubble and font lists and a
 * nested style pager. onViewCreated binds the layout, sizes the bottom panel from the stored
 * keyboard height plus 99dp, wires clicks and a TextWatcher, builds the pager and shows the
 * keyboard after 200 ms. Keyboard and pager drive each other: the keyboard appearing selects tab
 * 0, the keyboard hiding while on tab 0 moves to tab 1, and selecting tab 0 reopens the keyboard.
 * Edits, panel height and dismissal are reported through TextEditListener, and closing removes the
 * fragment and resumes playback when the host is EditActivity.
 */
package com.jalvimex.video.editor.widget.subtitle;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalvimex.biz.core.callbacks.AbsOnPageChangeListener;

import com.jalvimex.video.R;
import com.jalvimex.video.base.AppContext;
import com.jalvimex.video.bean.UGCTextParam;
import com.jalvimex.video.databinding.SvideoEditorDialogTextBinding;
import com.jalvimex.video.editor.BaseEditorFragment;
import com.jalvimex.video.editor.ColorUtils;
import com.jalvimex.video.editor.EditActivity;
import com.jalvimex.video.editor.widget.HeightPanel;
import com.jalvimex.video.editor.widget.layer.TCLayerOperationView;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

public class TextFragment extends BaseEditorFragment implements View.OnClickListener {

    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * The array length is the pager's page count, and each index must line up with a case in
     * getItem below.
     */
    private String[] tabTitles = {"输入", "模版", "气泡", "字体", "样式"};
    /**
     * Keyboard height in px used to size the bottom panel; it starts at 0, takes the stored
     * keyboard height in onViewCreated, and takes a measured height in onKeyboardShown only while
     * it still equals AppContext.DEFAULT_KEYBOARD_HEIGHT.
     */
    private int panelHeight = 0;
    /**
     * Null until onViewCreated, so applyMaxLength, applyTextColor and setText check it and can be
     * called before the view exists.
     */
    public SvideoEditorDialogTextBinding binding;
    private HeightPanel heightPanel;
    private TextEditListener listener;
    /**
     * Kept so text passed to setText before the view exists is pushed into the input in
     * onViewCreated.
     */
    private String text;
    /**
     * Held so setupPager can remove the previous listener before adding a new one; without this
     * each reset would stack another listener.
     */
    private AbsOnPageChangeListener pageChangeListener;
    /**
     * Zero or negative means no length filter is installed.
     */
    int maxLength;

    // 隐藏虚拟键盘
    private void hideKeyboard(View editText) {
        // Hides the IME for the window that owns the given view; if the service is unavailable
        // nothing happens.
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private void setupPager() {
        // Called from onViewCreated and again on reset; a new adapter makes the pager ask getItem
        // again, so each tab gets a fresh fragment and list selections start over.
        pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 and any unmatched position get a blank Fragment, since typing on tab
                // 0 happens in inputText with the keyboard, not inside the pager.
                switch (position) {
                    case 1:
                        return TextListFragment.newInstance(TextListFragment.TYPE_STYLE);

                    case 2:
                        return TextListFragment.newInstance(TextListFragment.TYPE_BUBBLE);

                    case 3:
                        return TextListFragment.newInstance(TextListFragment.TYPE_FONT);

                    case 4:
                        return new TextStyleFragment();
                }
                return new Fragment();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        };
        // Linking the tabs before setting the adapter lets TabLayout pick up the adapter change
        // and build its tabs from getPageTitle.
        binding.tabText.setupWithViewPager(binding.viewPager);
        binding.viewPager.setAdapter(pagerAdapter);
        if (pageChangeListener != null) {
            binding.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new AbsOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Together with the HeightPanel callbacks this keeps tab 0 and the keyboard
                // paired: tab 0 opens it and any other tab closes it.
                if (0 == position) {
                    showKeyboard(binding.inputText);
                } else {
                    hideKeyboard(binding.inputText);
                }
            }
        };
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void applyMaxLength() {
        if (binding != null && maxLength > 0) {
            // Replaces every existing filter on the input with one LengthFilter, so text longer
            // than maxLength is cut off as it is typed or set.
            binding.inputText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxLength)
            });
        }
    }

    private void showKeyboard(View editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first because showSoftInput only opens the IME for the view that
            // has focus.
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }

    // 初始化字体颜色
    public void applyTextColor() {
        if (binding != null) {
            // No current layer leaves the colour unchanged; otherwise the layer's textColor is
            // parsed, with opaque white 0xFFFFFFFF as the fallback.
            TCLayerOperationView layerView = AppContext.getInstance().getCurrentLayer();
            if (layerView != null) {
                binding.inputText.setTextColor(ColorUtils.parseColor(layerView.getArgs().textColor, 0xFFFFFFFF));
            }
        }
    }

    /**
     * The listener is told first, then the fragment is removed, then playback resumes; complete is
     * true only from the confirm button, and false for close and back.
     */
    public void dismissWith(boolean complete) {
        if (listener != null) {
            listener.onDismiss(complete);
        }
        // Needs the fragment to be attached, since getActivity() supplies the fragment manager.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.remove(this);
        transaction.commit();

        if (getActivity() instanceof EditActivity) {
            ((EditActivity) getActivity()).resumePlayback();
        }
    }

    public void setListener(TextEditListener listener) {
        this.listener = listener;
    }

    /**
     * Safe to call before or after the view exists, because applyMaxLength is also called again in
     * onViewCreated.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        applyMaxLength();
    }

    public void setText(String text) {
        this.text = text;

        // Setting the text fires the TextWatcher, so the listener also receives onTextChanged2;
        // the caret is moved to the end only for non-null text.
        if (binding != null) {
            binding.inputText.setText(text);

            if (this.text != null) {
                binding.inputText.setSelection(binding.inputText.length());
            }
        }
        applyTextColor();
    }

    @Override
    public void onClick(View v) {
        // Ignores a tap that follows the previous one too quickly, so confirm cannot fire
        // onComplete twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        if (v.getId() == R.id.image_close) {
            dismissWith(false);
        } else if (v.getId() == R.id.image_confirm) {
            // The listener receives onComplete with the current text before dismissWith sends
            // onDismiss(true).
            String content = binding.inputText.getText().toString();
            if (listener != null) {
                listener.onComplete(content);
            }
            dismissWith(true);
        } else if (v.getId() == R.id.iv_reset) {
            // Reset rebuilds the tab pages, reopens the keyboard, and gives the current layer a
            // fresh UGCTextParam whose only field set here is the current text, dropping style,
            // bubble and font choices.
            setupPager();
            showKeyboard(binding.inputText);

            UGCTextParam original = new UGCTextParam();
            original.text = binding.inputText.getText().toString();
            AppContext.getInstance().getCurrentLayer().setArgs(original);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the view itself.
        return inflater.inflate(R.layout.svideo_editor_dialog_text, container, false);
    }

    @Override
    public void onDestroyView() {
        // Released before super so the keyboard callbacks, which use binding, stop after the view
        // is torn down.
        if (heightPanel != null) {
            heightPanel.release();
            heightPanel = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding = SvideoEditorDialogTextBinding.bind(view);

        heightPanel = new HeightPanel(getActivity());
        heightPanel.setKeyboardListener(new HeightPanel.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                binding.viewPager.setCurrentItem(0);

                // 首次拿到键盘高度时记录下来并调整底部面板
                if (panelHeight == AppContext.DEFAULT_KEYBOARD_HEIGHT && height > 0) {
                    // For example, a measured height of 800px is stored in AppContext and, at
                    // density 3, makes the panel 800 + 297 = 1097px; later shows skip this because
                    // panelHeight no longer equals the default.
                    panelHeight = height;
                    AppContext.getInstance().setKeyboardHeight(panelHeight);

                    ViewGroup.LayoutParams lp = binding.clBottom.getLayoutParams();
                    lp.height = panelHeight + DisplayUtils.dip2px(99);
                    binding.clBottom.setLayoutParams(lp);

                    if (listener != null) {
                        listener.onHeightChanged(lp.height);
                    }
                }
            }

            @Override
            public void onKeyboardHidden(int height) {
                // Leaving the blank tab 0 once the keyboard hides shows the style list instead; if
                // the user already switched tabs, the page is left alone.
                if (binding.viewPager.getCurrentItem() == 0) {
                    binding.viewPager.setCurrentItem(1);
                }
            }
        });

        // A keyboard height stored by an earlier session is reused so the panel gets its full size
        // before the keyboard is measured again.
        if (AppContext.getInstance().getKeyboardHeight() != 0) {
            panelHeight = AppContext.getInstance().getKeyboardHeight();
        }

        ViewGroup.LayoutParams lp = binding.clBottom.getLayoutParams();
        // The bottom panel is the keyboard height plus 99dp, and the listener is given the same
        // total.
        lp.height = panelHeight + DisplayUtils.dip2px(99);
        binding.clBottom.setLayoutParams(lp);

        if (listener != null) {
            listener.onHeightChanged(lp.height);
        }

        binding.ivReset.setOnClickListener(this);
        binding.imageClose.setOnClickListener(this);
        binding.imageConfirm.setOnClickListener(this);
        binding.inputText.setOnClickListener(this);
        // Posted so bringToFront runs once the views are attached, keeping the close and confirm
        // buttons drawn above overlapping siblings.
        binding.imageConfirm.post(new Runnable() {
            @Override
            public void run() {
                binding.imageConfirm.bringToFront();
            }
        });
        binding.imageClose.post(new Runnable() {
            @Override
            public void run() {
                binding.imageClose.bringToFront();
            }
        });

        binding.inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reports the whole current text on every edit, including edits made by setText.
                if (listener != null) {
                    listener.onTextChanged2(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // setText runs after the watcher is added, so restored text is also reported to the
        // listener.
        setupPager();
        applyTextColor();
        setText(text);
        applyMaxLength();

        // The keyboard is requested 200 ms later rather than at once, after this setup has run.
        DisplayUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(binding.inputText);
            }
        }, 200);
    }

    @Override
    public boolean isBackHandled() {
        // Back acts like the close button, then the return value is left to the base class.
        dismissWith(false);
        return super.isBackHandled();
    }

    /**
     * Callbacks from the panel to its host; onHeightChanged receives the full bottom-panel height
     * in px, keyboard height plus 99dp.
     */
    public interface TextEditListener {

        void onHeightChanged(int height);

        void onTextChanged2(String text);

        void onDismiss(boolean complete);

        void onComplete(String text);
    }

    /**
     * A fragment recreated by the framework uses the no-argument constructor, so its listener
     * stays null until setListener is called.
     */
    public TextFragment(TextEditListener listener) {
        this.listener = listener;
    }

    public TextFragment() {}
}
