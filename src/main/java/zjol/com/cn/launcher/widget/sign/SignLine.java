/*
 * Builds a horizontal strip of SignItem views, one per SignListBean. setDateNum creates all items,
 * links each to its neighbours, then adds them in order: the first wraps its content and gets no
 * divider, the rest share the remaining width equally and overlap the previous item by 2dp. Each
 * item animates only when canStartAnim allows it.
 */
package zjol.com.cn.launcher.widget.sign;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import cn.com.jalvimex.biz.core.utils.UserBiz;

import com.selrovel.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.launcher.R;
import cn.com.jalvimex.me.bean.SignListBean;

public class SignLine extends LinearLayout{
    private List<SignItem> items = new ArrayList<>();
    private boolean startAnim;

    public SignLine(Context context,AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.SignLine);
        // The IsStartAnim layout attribute, false when absent, gates every animation in the strip.
        startAnim = ta.getBoolean(R.styleable.SignLine_IsStartAnim,false);
        ta.recycle();
    }

    private boolean canStartAnim(SignListBean data){
        //未登录用户不播放动画
        if(!UserBiz.get().isLoginUser()){
            return false;
        }
        // Needs a non-null bean; animation also requires the attribute and a non-empty current
        // string.
        return startAnim && !TextUtils.isEmpty(data.getCurrent());
    }
    /**
     * 添加首个签到标签
     */
    public void addFirstItem(SignItem view, SignListBean data) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(view, params);
        //当天签到时播放动画
        boolean showAnimation = canStartAnim(data);
        view.bind(data, showAnimation);
        if (showAnimation) {
            view.startAnimation();
        }
    }

    public void addItem(SignItem view, SignListBean data) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.weight = 1;
        params.gravity = Gravity.CENTER_VERTICAL;
        // The negative margin overlaps each item 2dp onto the one before it.
        params.leftMargin = -AppUtils.dp2px(2);
        addView(view, params);
        //当天签到时播放动画
        boolean showAnimation = canStartAnim(data);
        view.bind(data, showAnimation);
        if (showAnimation) {
            view.startAnimation();
        }
    }

    public void setDateNum(List<SignListBean> signListBeans) {
            removeAllViews();
            items.clear();
        // All items exist before the second pass so neighbours can be linked, which bind needs
        // through previousItem.
        for (int i = 0; i < signListBeans.size(); i++) {
            SignItem item = new SignItem(getContext());
            items.add(item);
        }

        for (int i = 0; i < items.size(); i++) {
            SignItem item = items.get(i);
            // Earlier items get higher z, e.g. 7 for the first of 7 and 1 for the last, so each
            // draws above the next item overlapping it.
            item.setZ(items.size() - i);
            if (i > 0) {
                item.previousItem = items.get(i - 1);
            }
            if (i < items.size() - 1) {
                item.nextItem = items.get(i + 1);
            }
            if (i == 0) {
                // The divider flag is written into the caller's beans: false for the first, true
                // for the rest.
                signListBeans.get(0).setDivider(false);
                addFirstItem(item, signListBeans.get(0));
            } else {
                signListBeans.get(i).setDivider(true);
                addItem(item, signListBeans.get(i));
            }

        }
    }
}
