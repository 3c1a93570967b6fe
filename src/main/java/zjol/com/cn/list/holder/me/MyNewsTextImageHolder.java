/*
 * Shows a user's own text-and-image news item with the base layout, hides the info and user rows,
 * and adds an audit badge and a reject-reason text inflated from two view stubs. Both views are
 * set from the audit status on every bind.
 */
package zjol.com.cn.list.holder.me;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import zjol.com.cn.list.R;
import zjol.com.cn.list.holder.NewsTextImageHolder;
import zjol.com.cn.list.widget.UserInfoLayout;

public class MyNewsTextImageHolder extends NewsTextImageHolder {

    private TextView rejectTypeView;
    private TextView rejectContentView;

    public MyNewsTextImageHolder(ViewGroup parent) {
        super(parent, false);

        // The stub is inflated once in the constructor; a ViewStub cannot be inflated twice, so
        // every later bind reuses the result.
        View layout = ((ViewStub) itemView.findViewById(R.id.stub_reject_button)).inflate();
        ((ViewGroup.LayoutParams) layout.getLayoutParams()).height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rejectTypeView = layout.findViewById(R.id.tv_reject_type);
        // The inflated root is cast straight to TextView, so the reject-content layout's root must
        // be a TextView.
        rejectContentView = (TextView) ((ViewStub) itemView.findViewById(R.id.stub_reject_content)).inflate();
    }

    @Override
    public void bindView() {
        super.bindView();

        infoLayout.setVisibility(View.GONE);

        // Null-checked because findViewById returns null when the layout has no such id.
        UserInfoLayout userInfoLayout = itemView.findViewById(R.id.user_info_layout);
        if (null != userInfoLayout) {
            userInfoLayout.setVisibility(View.GONE);
        }

        // Every branch sets the visibility of both views, so a recycled holder never keeps the
        // previous item's badge or reason.
        if (mData.getAudit_status() == 0) {

            rejectContentView.setVisibility(View.GONE);
            rejectTypeView.setVisibility(View.VISIBLE);
            rejectTypeView.setText("待审核");
            // Unselected here and selected for status 2, which lets the badge tell the two labels
            // apart by selected state.
            rejectTypeView.setSelected(false);


        } else if (mData.getAudit_status() == 1) {

            rejectTypeView.setVisibility(View.GONE);
            rejectContentView.setVisibility(View.GONE);

        } else if (mData.getAudit_status() == 2) {

            rejectTypeView.setVisibility(View.VISIBLE);
            rejectTypeView.setText("已退回");
            rejectTypeView.setSelected(true);

            rejectContentView.setText(mData.getReject_reason());
            // The reason shows only if it is non-blank after trimming; a reason of "  " trims to
            // "" and stays hidden.
            rejectContentView.setVisibility(!TextUtils.isEmpty(rejectContentView.getText().toString().trim()) ? View.VISIBLE : View.GONE);

        } else {

            // Any status other than 0, 1 or 2 hides both views.
            rejectTypeView.setVisibility(View.GONE);
            rejectContentView.setVisibility(View.GONE);

        }

    }
}
