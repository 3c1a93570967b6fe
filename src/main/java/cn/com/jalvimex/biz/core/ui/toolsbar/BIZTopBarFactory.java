/*
 * Static factory methods that build the different top-bar holders from an activity and a parent
 * ViewGroup. Most of them only call a holder constructor. Two of them also fill the right-side
 * image, or the image and text, straight after construction. The caller therefore gets a holder
 * whose right views already show content, and reaches its inflated views through the holder's
 * getters.
 */
package cn.com.jalvimex.biz.core.ui.toolsbar;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.ui.toolsbar.holder.DailyWhiteTopBarHolder;
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.DefaultTopBarHolderWithRightImage;
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.DefaultTopBarHolderWithRightImageText;
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.DualTextWhiteTopBarHolder;
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.PortraitTopBarHolder;
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.TextWithSaveWhiteTopBarHolder;
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.TitleWithRightCloseTopBarHolder;

public class BIZTopBarFactory {
    /**
     * Builds a back-arrow bar on a white layout. The holder's constructor makes its back view call
     * the activity's onBackPressed.
     */
    public static DailyWhiteTopBarHolder createDefaultWhite(@NonNull ViewGroup parent, @NonNull Activity activity, @NonNull String title) {
        return new DailyWhiteTopBarHolder(parent, activity, title);
    }

    /**
     * 白色返回键 无标题
     * @param parent
     * @param activity
     * @return
     */
    public static DailyWhiteTopBarHolder createDefaultWhiteNoTitle(@NonNull ViewGroup parent, @NonNull Activity activity) {
        // Delegates with an empty title, so the bar keeps the same layout and back behaviour.
        return createDefaultWhite(parent,activity,"");
    }

    /**
     * 取消+文字保存 白色背景
     * @param parent
     * @param activity
     * @param cancelText
     * @param saveText
     * @return
     */
    public static DualTextWhiteTopBarHolder createDualTextWhiteTopBar(@NonNull ViewGroup parent, @NonNull Activity activity, @NonNull String cancelText, @NonNull String saveText) {
        // cancelText fills the holder's title slot and saveText becomes its menu text. This
        // overload leaves the menu text color as the layout defines it.
        return new DualTextWhiteTopBarHolder(parent, activity, cancelText, saveText);
    }

    /**
     * 评论类型： 头像 + title
     * @param parent
     * @param activity
     * @param title
     * @return
     */
    public static PortraitTopBarHolder createPortraitTopBar(@NonNull ViewGroup parent, @NonNull Activity activity, String title) {
        return new PortraitTopBarHolder(parent, activity, title);
    }

    /**
     * 右侧图片+文字 白色背景
     * @param parent
     * @param activity
     * @param title
     * @param menuText
     * @return
     */
    public static DefaultTopBarHolderWithRightImageText createTextWithImgTextWhiteTopBar(@NonNull ViewGroup parent, @NonNull Activity activity, String title, @DrawableRes int resId,String menuText) {
        // The image and text are set only after construction, because the holder looks up its
        // right-side views in its constructor. A layout missing either id would give a null view
        // here.
        DefaultTopBarHolderWithRightImageText topViewHolder = new DefaultTopBarHolderWithRightImageText(parent, activity, title);
        topViewHolder.getRightView().setImageResource(resId);
        topViewHolder.getRightTextView().setText(menuText);
        return topViewHolder;
    }
    /**
     * 右侧图片 白色背景
     * @param parent
     * @param activity
     * @param title
     * @param resId
     * @return
     */
    public static DefaultTopBarHolderWithRightImage createTextWithImgWhiteTopBar(@NonNull ViewGroup parent, @NonNull Activity activity, String title, @DrawableRes int resId) {
        // Unlike the image-and-text variant, this fills only the cached right ImageView with
        // resId.
        DefaultTopBarHolderWithRightImage topViewHolder = new DefaultTopBarHolderWithRightImage(parent, activity, title);
        topViewHolder.getRightView().setImageResource(resId);
        return topViewHolder;
    }

    /**
     * 文字保存 白色背景
     * @param parent
     * @param activity
     * @param title
     * @param saveText
     * @return
     */
    public static TextWithSaveWhiteTopBarHolder createTextWithSaveWhiteTopBar(@NonNull ViewGroup parent, @NonNull Activity activity, String title, String saveText) {
        return new TextWithSaveWhiteTopBarHolder(parent, activity, title, saveText);
    }

    /**
     * 标题+右侧关闭
     * @param parent
     * @param activity
     * @param title
     * @return
     */
    public static TitleWithRightCloseTopBarHolder createTitleWithRightCloseTopBar(@NonNull ViewGroup parent, @NonNull Activity activity, String title) {
        return new TitleWithRightCloseTopBarHolder(parent, activity, title);
    }

    /**
     * Also colors the menu text. A menuTextColor of -1 leaves the layout's color untouched, so
     * opaque white (0xFFFFFFFF, which is also -1) cannot be set through this method.
     */
    public static DualTextWhiteTopBarHolder createDualTextWhiteTopBar(@NonNull ViewGroup parent, @NonNull Activity activity, @NonNull String title, @NonNull String menuText, int menuTextColor) {
        return new DualTextWhiteTopBarHolder(parent, activity, title, menuText, menuTextColor);
    }
}
