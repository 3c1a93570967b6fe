/*
 * Wires a CardShareActivity's save button, share button, shadow card and image. Each view is
 * looked up in the source view, cast and stored in the activity's field, then given a debounced
 * click listener that forwards to the activity's onClick(View). unbind reverses this by clearing
 * the four fields and the four listeners, and it may run only once.
 */
package cn.com.jalvimex.biz.core.share;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.ui.widget.ShadowLayout;

public class CardShareActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call sees null and throws.
     */
    private CardShareActivity target;

    /**
     * Kept separately from the activity fields so unbind can still remove the listeners after
     * those fields are cleared.
     */
    private View viewBtnSave;
    private View viewBtnShare;
    private View viewCvShare;
    private View viewIvShare;

    @UiThread
    public CardShareActivity_ViewBinding(CardShareActivity target) {
        // With no explicit root, the whole window's decor view is searched, so the ids must be
        // present in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardShareActivity_ViewBinding(final CardShareActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClick'");
        target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
        viewBtnSave = view;
        // All four listeners call the same onClick(View), so the activity tells the views apart by
        // the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onClick'");
        target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", Button.class);
        viewBtnShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The card is cast to ShadowLayout, so the element with id cv_share must be that type or
        // the lookup fails.
        view = Utils.findRequiredView(source, R.id.cv_share, "field 'mCvShare' and method 'onClick'");
        target.mCvShare = Utils.castView(view, R.id.cv_share, "field 'mCvShare'", ShadowLayout.class);
        viewCvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClick'");
        target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first lets the method clear this.target early while still
        // nulling the activity's fields.
        CardShareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnSave = null;
        target.mBtnShare = null;
        target.mCvShare = null;
        target.mIvShare = null;

        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewBtnShare.setOnClickListener(null);
        viewBtnShare = null;
        viewCvShare.setOnClickListener(null);
        viewCvShare = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
    }
}
