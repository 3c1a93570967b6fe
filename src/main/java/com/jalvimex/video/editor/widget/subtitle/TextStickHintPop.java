/*
 * Shows a 120dp-wide popup for a text sticker with delete, edit and duration actions, each of
 * which closes the popup before calling the matching HintActionListener method. showNearView
 * places the popup by comparing the anchor's top and bottom with a 125dp margin: centred on
 * screen, dropped below the anchor, or placed above it. It also switches the two images startView
 * and bottomView to match the chosen placement.
 */
package com.jalvimex.video.editor.widget.subtitle;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvimex.video.R;
import com.selrovel.core.utils.DisplayUtils;

public class TextStickHintPop extends PopupWindow {


    private HintActionListener actionListener;
    private ImageView startView;
    private ImageView bottomView;
    private TextView durationView;
    private TextView editView;
    private TextView deleteView;

    public TextStickHintPop(HintActionListener actionListener) {
        // The 120dp width here is the same value showNearView uses to centre the popup on the
        // anchor.
        super(DisplayUtils.inflate(R.layout.module_ugc_editor_layout_textstick_pop), DisplayUtils.dip2px(120), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.actionListener = actionListener;
        initViews();
    }

    protected void initViews() {
        // Outside touches, focus and a non-null transparent background together let a tap outside
        // the popup dismiss it.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        View contentView = getContentView();
        bottomView = contentView.findViewById(R.id.iv_bottom);
        startView = contentView.findViewById(R.id.iv_start);
        durationView = contentView.findViewById(R.id.tv_duration);
        editView = contentView.findViewById(R.id.tv_edit);
        deleteView = contentView.findViewById(R.id.tv_delete);

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the popup is already gone when the listener
                // acts.
                dismiss();
                if (actionListener != null) {
                    actionListener.onDelete();
                }
            }
        });
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (actionListener != null) {
                    actionListener.onEdit();
                }
            }
        });
        durationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (actionListener != null) {
                    actionListener.onDuration();
                }
            }
        });
    }

    public void showNearView(final View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // getTop and getBottom are relative to the parent, yet they are compared with the full
        // screen height.
        int scrnHeight = DisplayUtils.getScreenHeight(DisplayUtils.getContext());
        // Example at density 3 with a 2000px screen, where the margin is 375px: top 100 and bottom
        // 1800 (above 1625) centres the popup and hides both images; top 100 and bottom 900 drops
        // it below; any top of 375 or more places it above.
        if ((view.getTop() < DisplayUtils.dip2px(125))
                && (view.getBottom() > scrnHeight - DisplayUtils.dip2px(125))) {
            startView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
            showAtLocation(view, Gravity.CENTER, 0, 0);
        } else if ((view.getTop() < DisplayUtils.dip2px(125))
                && (view.getBottom() < scrnHeight - DisplayUtils.dip2px(125))) {
            startView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.GONE);
            // The x offset (width - 120dp) / 2 centres the popup under the anchor; for an anchor
            // 600px wide at density 3 that is (600 - 360) / 2 = 120.
            showAsDropDown(view, (int) ((view.getWidth() - DisplayUtils.dip2px(120)) / 2f), 0, 0);
        } else {
            startView.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
            view.getLocationOnScreen(location);
            // The offset is negative when the anchor is narrower than 120dp, which shifts the
            // popup left so it stays centred.
            int offset = (view.getWidth() - DisplayUtils.dip2px(120));
            // Screen coordinates are used here: the popup's top is placed 120dp above the anchor's
            // top edge.
            showAtLocation(view, Gravity.NO_GRAVITY, (int) (location[0] + offset / 2f), location[1] - DisplayUtils.dip2px(120));
        }
    }

    public interface HintActionListener {

        void onDelete();

        void onEdit();

        void onDuration();
    }
}
