/*
 * English text-and-image holder. After the parent binds, it rebinds title and info in English
 * form, hides the author row, caps the title at three lines and sets the image ratio. It then
 * places the bottom row according to how many lines the title actually wraps to. The wrap is
 * counted in a posted runnable because the title's width is known only after layout, and
 * adjustPicLayout swaps RelativeLayout rules to match.
 */
package zjol.com.cn.list.holder.english;

import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selrovel.core.utils.DebugLog;
import com.selrovel.core.utils.AppUtils;

import zjol.com.cn.list.R;
import zjol.com.cn.list.holder.NewsTextImageHolder;
import zjol.com.cn.list.utils.EnglishTextUtils;
import zjol.com.cn.list.widget.UserInfoLayout;

public class EnglishNewsTextImageHolder extends NewsTextImageHolder {

    public EnglishNewsTextImageHolder(ViewGroup viewGroup) {
        super(viewGroup, false);

    }

    @Override
    public void bindView() {
        super.bindView();
        EnglishTextUtils.bindTitle(titleView, mData);
        EnglishTextUtils.bindInfo(infoView, mData);
//SUPPRESS CHECKSTYLE
        titleView.setIncludeFontPadding(false);
        infoView.setIncludeFontPadding(false);
//SUPPRESS CHECKSTYLE
        UserInfoLayout userInfoLayout = itemView.findViewById(R.id.user_info_layout);
        if (userInfoLayout != null) {
            userInfoLayout.setVisibility(View.GONE);
        }

        titleView.setMaxLines(3);
        // Set on every bind, so it replaces any ratio the parent applied.
        ratioLayout.setRatio(1.6142857f);

        titleView.post(new Runnable() {
            @Override
            public void run() {
                // Lays out the current text at the measured width to count its wrapped lines; this
                // count ignores maxLines, so a four-line title gives 4.
                StaticLayout staticLayout = new StaticLayout(titleView.getText(), titleView.getPaint(), titleView.getMeasuredWidth(),
                        Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
                DebugLog.log("english-tag", staticLayout.getLineCount() + "==" + titleView.getText());
                adjustPicLayout(staticLayout.getLineCount());
            }
        });

    }

    private void adjustPicLayout(int lineCount) {

        RelativeLayout.LayoutParams picLayoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();

        // Each branch clears the other's rule because recycled params keep earlier rules. For
        // example, 3 lines put the row below tv_title with a 2dp gap, while 2 lines align it to
        // the bottom of rl_pic with no gap.
        if (lineCount > 2) { //超过两行，放在标题下方
//SUPPRESS CHECKSTYLE
            picLayoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
            picLayoutParams.addRule(RelativeLayout.BELOW, R.id.tv_title);
//SUPPRESS CHECKSTYLE
            picLayoutParams.topMargin = AppUtils.dp2px(2f);

        } else { //两行以内，与图片底部对齐

//SUPPRESS CHECKSTYLE
            picLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rl_pic);
            picLayoutParams.removeRule(RelativeLayout.BELOW);
//SUPPRESS CHECKSTYLE
            picLayoutParams.topMargin = AppUtils.dp2px(0f);
        }

        // requestLayout makes the changed rules take effect even though the change happens after
        // layout has already run.
        bottomLayout.setLayoutParams(picLayoutParams);
        bottomLayout.requestLayout();
    }

}
