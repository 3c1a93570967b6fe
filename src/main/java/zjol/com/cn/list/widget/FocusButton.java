/*
 * RelativeLayout that inflates module_list_button_focus into itself and keeps a reference to its
 * focus ImageView. Every constructor chains to the three-argument one, so the inflation happens
 * once per instance, whichever constructor is used.
 */
package zjol.com.cn.list.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import zjol.com.cn.list.R;

public class FocusButton extends RelativeLayout {

    private ImageView focusIcon;
    public FocusButton(Context context) {
        this(context, null);
    }


    private void inflateFocusIcon(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the inflated views become children of this layout and the
        // returned view is this button, so findViewById searches inside it.
        View view = inflater.inflate(R.layout.module_list_button_focus, this, true);
        focusIcon = (ImageView) view.findViewById(R.id.module_list_focus);
    }

    public FocusButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateFocusIcon(context);
    }
}
