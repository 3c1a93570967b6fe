/*
 * A full-height side popup, 409 dp wide, that holds an EpisodesHeader for choosing episodes. It
 * does not take focus, and a touch outside dismisses it. setData must be called before
 * showPopupWindow, because showing checks the bean's news type. Every show and dismiss re-hides
 * the system navigation bar.
 */
package com.nornezo.cshd.media.detail.popwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nornezo.cbn.common.utilcode.util.ConvertUtils;
import com.nornezo.cbn.common.utilcode.util.TimeUtils;
import com.nornezo.cshd.R;
import com.nornezo.cshd.databinding.WasuPopEpisodesBinding;
import com.nornezo.cshd.media.detail.widget.EpisodesHeader;
import com.nornezo.cshd.net.entity.detail.DetailsBean;

/**
 * description ： 选集
 */

public class EpisodesPopWindow extends PopupWindow {

    private final Activity activity;

    private final WasuPopEpisodesBinding popEpisodesBinding;
    private DetailsBean data;

    public EpisodesPopWindow(Activity context) {
        popEpisodesBinding = WasuPopEpisodesBinding.inflate(LayoutInflater.from(context), null, false);
        // The header is switched with setPopData(true) before any bean arrives through setData.
        popEpisodesBinding.ehEpisodes.setPopData( true);
        setContentView(popEpisodesBinding.getRoot());
        popEpisodesBinding.getRoot().setBackgroundResource(R.drawable.video_player_pop_bg);
        activity = context;
        //设置窗口的大小
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 409 dp is converted to pixels, so the width scales with screen density.
        this.setWidth(ConvertUtils.dp2px(context, 409.0F));

        //设置是否获取焦点
        this.setFocusable(false);
        // 设置点击外部可取消显示
        this.setOutsideTouchable(true);
        //设置window动画
        setAnimationStyle(R.style.AnimationSpeed);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        TimeUtils.hideSystemNavigationBar(activity);
    }

    public EpisodesHeader getEpisodesHeader() {
        return popEpisodesBinding.ehEpisodes;
    }

    public void setData(DetailsBean data) {
        // The bean is kept for the news-type check in showPopupWindow and passed on to the header
        // with the activity.
        this.data = data;
        popEpisodesBinding.ehEpisodes.setPopData(data,activity);
    }

    public void seturrentPosition() {
        // Called before every show or dismiss, so the header is repositioned each time.
        popEpisodesBinding.ehEpisodes.setCurrentPosition();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        TimeUtils.hideSystemNavigationBar(activity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        TimeUtils.hideSystemNavigationBar(activity);
    }

    public void showPopupWindow(View v) {
        seturrentPosition();
        // Shows at the top-right of the parent's window only when the popup is hidden and the news
        // type is 4 or 5. Otherwise, for example type 3 while hidden, it calls dismiss, which
        // still re-hides the navigation bar.
        if (!isShowing() && (data.getNewsType() == 4 || data.getNewsType() == 5)) {
            showAtLocation(v, Gravity.TOP | Gravity.RIGHT,0,0);
        } else {
            dismiss();
        }
    }

}
