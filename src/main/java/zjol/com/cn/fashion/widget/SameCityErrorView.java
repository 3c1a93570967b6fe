/*
 * Error panel that shows either a tappable retry message or a permission message with an
 * open-permission button. showRetry and showPermissionError make the panel visible and wire the
 * given ErrorActionListener. isPermissionErrorShown detects the permission state by comparing the
 * message text with the string showPermissionError sets, so both must format it identically.
 */
package zjol.com.cn.fashion.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zjol.com.cn.fashion.R;

public class SameCityErrorView extends RelativeLayout {

    private TextView messageView;
    private TextView permissionButton;

    public SameCityErrorView(Context context) {
        this(context, null);
    }

    public SameCityErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameCityErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View root = LayoutInflater.from(context)
                .inflate(R.layout.module_fashion_layout_same_city_error, this, true);
        messageView = root.findViewById(R.id.tv);
        permissionButton = root.findViewById(R.id.tv_open_permission);
    }

    public boolean isPermissionErrorShown() {
        // True only while the panel itself is visible and shows the permission text; the button's
        // visibility is not checked.
        boolean isPermissionError = TextUtils.equals(String.format(getContext().getString(R.string.set_permission),
                getContext().getString(R.string.app_name)), messageView.getText().toString());
        boolean isVisible = getVisibility() == VISIBLE;
        return isPermissionError && isVisible;
    }

    public void reset() {
        // Hides the permission button and resets the message, but leaves the panel's visibility
        // and click listeners unchanged.
        permissionButton.setVisibility(GONE);
        messageView.setText("");
    }

    public void showRetry(ErrorActionListener listener) {
        setVisibility(VISIBLE);
        permissionButton.setVisibility(GONE);
        messageView.setText(R.string.module_fashion_location_error_retry);
        // The retry listener is set on the message text itself and nothing removes it, so it stays
        // attached after a later showPermissionError. With a null listener a tap does nothing.
        messageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRetryClick();
                }
            }
        });
    }

    public void showPermissionError(ErrorActionListener listener) {
        setVisibility(VISIBLE);
        permissionButton.setVisibility(VISIBLE);
        // set_permission is formatted with the app name, producing the same text
        // isPermissionErrorShown compares against.
        messageView.setText(String.format(messageView.getContext()
                .getString(R.string.set_permission), messageView.getContext().getString(R.string.app_name)));
        permissionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPermissionClick();
                }
            }
        });
    }

    public interface ErrorActionListener {
        void onRetryClick();

        void onPermissionClick();
    }
}
