/*
 * Connects the currency-setting layout to typed view fields. inflate builds the view tree from
 * R.layout.module_me_activity_currency_setting and hands its root to bind. bind finds the five
 * required child views under that root by ID, and the private constructor stores them with the
 * root. Instances come only from bind, hold nothing but these references, and every field is
 * non-null once construction succeeds.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.SwitchView;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.ItemLayout;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityCurrencySettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ItemLayout moduleMeItemDefaultChannel;

    @NonNull
    public final ItemLayout moduleMeItemFontSize;

    @NonNull
    public final RelativeLayout moduleMeRlAutoPlay;

    @NonNull
    public final SwitchView moduleMeSwitchAutoPlay;

    @NonNull
    public final CommonToolbar toolBar;

    /**
     * The arguments are positional and bind passes them in the same order. The two ItemLayout
     * parameters share a type, so swapping them would still compile but would bind the wrong
     * views.
     */
    private ModuleMeActivityCurrencySettingBinding(@NonNull LinearLayout rootView,
            @NonNull ItemLayout moduleMeItemDefaultChannel, @NonNull ItemLayout moduleMeItemFontSize,
            @NonNull RelativeLayout moduleMeRlAutoPlay, @NonNull SwitchView moduleMeSwitchAutoPlay,
            @NonNull CommonToolbar toolBar) {
        this.rootView = rootView;
        this.moduleMeItemDefaultChannel = moduleMeItemDefaultChannel;
        this.moduleMeItemFontSize = moduleMeItemFontSize;
        this.moduleMeRlAutoPlay = moduleMeRlAutoPlay;
        this.moduleMeSwitchAutoPlay = moduleMeSwitchAutoPlay;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater cannot build layout params for the root, so the root's layout_
     * attributes in the XML are not applied.
     */
    @NonNull
    public static ModuleMeActivityCurrencySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleMeActivityCurrencySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, so it returns the layout's own root, which bind needs,
        // rather than the parent. When a parent is given, it only supplies layout params.
        View root = inflater.inflate(R.layout.module_me_activity_currency_setting, parent, false);
        // A true flag with a null parent fails on this addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleMeActivityCurrencySettingBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // id is set before each search, so after a break it names the view that was absent.
        // Lookups run in alphabetical ID order: if both moduleMeItemFontSize and toolBar are
        // missing, only module_me_item_font_size is reported.
        missingId: {
            id = R.id.module_me_item_default_channel;
            ItemLayout moduleMeItemDefaultChannel = ViewBindings.findChildViewById(rootView, id);
            if (moduleMeItemDefaultChannel == null) {
                break missingId;
            }

            id = R.id.module_me_item_font_size;
            ItemLayout moduleMeItemFontSize = ViewBindings.findChildViewById(rootView, id);
            if (moduleMeItemFontSize == null) {
                break missingId;
            }

            id = R.id.module_me_rl_auto_play;
            RelativeLayout moduleMeRlAutoPlay = ViewBindings.findChildViewById(rootView, id);
            if (moduleMeRlAutoPlay == null) {
                break missingId;
            }

            id = R.id.module_me_switch_auto_play;
            SwitchView moduleMeSwitchAutoPlay = ViewBindings.findChildViewById(rootView, id);
            if (moduleMeSwitchAutoPlay == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            // Reached only after all five lookups found a view. The cast throws ClassCastException
            // if the layout's top element is not a LinearLayout.
            return new ModuleMeActivityCurrencySettingBinding((LinearLayout) rootView,
                    moduleMeItemDefaultChannel, moduleMeItemFontSize, moduleMeRlAutoPlay,
                    moduleMeSwitchAutoPlay, toolBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
