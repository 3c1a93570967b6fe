/*
 * A list row that shows how many drafts are waiting to be published and opens the drafts page when
 * tapped. The constructor inflates the row layout through PageItem and looks up its views. It then
 * registers itself as the click listener for the whole row and writes the initial count.
 * setDraftCount can be called again later to refresh the label.
 */
package cn.com.jalvimex.userhome.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.userhome.R;

import com.obribex.adapter.page.PageItem;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.ClickTracker;

import java.util.Locale;

public class PublishDraftHeader extends PageItem implements View.OnClickListener {
    private ConstraintLayout draftLayout;
    private TextView draftCountView;

    public PublishDraftHeader(ViewGroup parent, int draftCount) {
        super(parent, R.layout.module_user_home_item_publish_draft);
        draftLayout = itemView.findViewById(R.id.module_user_home_cl_draft);
        draftCountView = itemView.findViewById(R.id.module_user_home_tv_draft_count);
        itemView.setOnClickListener(this);
        setDraftCount(draftCount);
    }

    /**
     * Does nothing when the count view was not found in the layout. Locale.CHINA keeps the digit
     * formatting the same whatever the device locale is, so a count of 3 always yields "3条待发布".
     */
    public void setDraftCount(int draftCount) {
        if(draftCountView != null) {
            draftCountView.setText(String.format(Locale.CHINA,"%d条待发布", draftCount));
        }
    }

    @Override
    public void onClick(View v) {
        // ignore repeated fast clicks
        if (ClickTracker.isFastClick()) return;
        // Only itemView registers this listener in the shown code, so row taps pass this check.
        // The route path is read from a string resource.
        if(v == itemView) {
            Nav.with(itemView.getContext()).toPath(DisplayUtils.getString(R.string.router_path_video_drafts));
        }
    }
}
