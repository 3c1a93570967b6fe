/*
 * Lets the user pick one entry from a fixed list of twelve zodiac names on a single wheel.
 * initView styles the wheel, builds the list and shows it, preselecting the account's stored sign
 * or else the first entry. Each wheel change is passed to WheelSelectListener. Submit hands the
 * selected name to ZodiacSelectListener, cancel calls onCancel, and both dismiss the dialog.
 */
package cn.com.jalvimex.me.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.me.R;
import com.selrovel.core.ui.widget.wheel.adapter.ArrayWheelAdapter;
import cn.com.jalvimex.me.widget.picker.listener.WheelSelectListener;
import com.selrovel.core.ui.widget.wheel.listener.OnItemSelectedListener;
import com.selrovel.core.ui.widget.wheel.view.WheelView;

import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class StarWheelDialog extends DialogFragment implements View.OnClickListener {
    private TextView titleView;
    private RelativeLayout topBar;
    private Button submitButton;
    private Button cancelButton;
    private WheelView wheel;
    /**
     * Built by initZodiacs; the same list backs the wheel adapter, so wheel positions index into
     * it directly.
     */
    private List<String> zodiacs;
    private ZodiacSelectListener listener;
    private OnItemSelectedListener wheelListener;
    private WheelSelectListener wheelSelectListener;
    private OnItemSelectedListener wheelListener2;

    /**
     * onZodiacSelected receives one of the twelve names in zodiacs.
     */
    public interface ZodiacSelectListener {
        void onZodiacSelected(String item);

        void onCancel();
    }


    public void setListener(ZodiacSelectListener listener) {
        this.listener = listener;
    }

    /**
     * initZodiacs must run before showZodiacs, because showZodiacs reads the zodiacs field for the
     * stored-sign lookup.
     */
    private void initView(View view) {
        titleView = view.findViewById(R.id.tvTitle);
        topBar = view.findViewById(R.id.rv_topbar);
        submitButton = view.findViewById(R.id.btnSubmit);
        cancelButton = view.findViewById(R.id.btnCancel);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        wheel = view.findViewById(R.id.options1);
        // Returns false so the touch keeps propagating after the dismiss is requested.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissAllowingStateLoss();
                return false;
            }
        });
        // Default styling, applied through the same setters callers can use later.
        setTextSize(15);
        setVisibleItemCount(5);
        setCyclic(false, false, false);
        setDividerType(WheelView.DividerType.FILL);
        setLineSpacing(3);
        setDividerColor(getResources().getColor(R.color.color_f0f0f0));
        setTextColorCenter(getResources().getColor(R.color.color_main));
        initZodiacs();
        showZodiacs(zodiacs);
    }

    /**
     * Every setter dereferences wheel, so calling one before onCreateView has run fails.
     */
    public void setAlphaGradient(boolean alphaGradient) {
        wheel.setAlphaGradient(alphaGradient);
    }

    public void setCyclic(boolean cyclic, boolean cyclic2, boolean cyclic3) {
        wheel.setCyclic(cyclic);
    }

    public void setDividerColor(int dividerColor) {
        wheel.setDividerColor(dividerColor);
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        wheel.setDividerType(dividerType);
    }

    public void setVisibleItemCount(int visibleItemCount) {
        wheel.setItemsVisibleCount(visibleItemCount);
    }

    public void setLineSpacing(float lineSpacing) {
        this.wheel.setLineSpacingMultiplier(lineSpacing);
    }

    public void setSelectListener(WheelSelectListener wheelSelectListener) {
        this.wheelSelectListener = wheelSelectListener;
    }

    public void setTextColorCenter(int textColorCenter) {
        wheel.setTextColorCenter(textColorCenter);
    }

    public void setTextColorOut(int textColorOut) {
        wheel.setTextColorOut(textColorOut);
    }

    public void setTextSize(final int textSize) {
        wheel.setTextSize(textSize);
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host's state is saved.
     */
    public void show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, StarWheelDialog.class.getName());
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Debounces rapid taps so one gesture cannot deliver two results.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btnSubmit) {
            if (listener != null) {
                // There is no loading state here, since the list is built in memory before the
                // wheel is shown.
                listener.onZodiacSelected(zodiacs.get(wheel.getCurrentItem()));
            }
        } else if (id == R.id.btnCancel) {
            if (listener != null) {
                listener.onCancel();
            }
        }
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_star_wheel_view, container, false);
        initView(inflate);
        return inflate;
    }

    /**
     * A null or empty list only shows a toast and leaves the wheel without an adapter.
     */
    private void showZodiacs(List<String> list) {
        if (list == null || list.size() == 0) {
            ZBToast.showShort(DisplayUtils.getContext(), "数据为空");
            return;
        }
        wheel.setAdapter(new ArrayWheelAdapter<>(list));
        String starName = UserBiz.get().getAccount().getXingzuo();
        // Uses an exact string match. A stored value equal to the third entry selects position 2;
        // any other value, null included, selects 0.
        if (zodiacs.contains(starName)) {
            wheel.setCurrentItem(zodiacs.indexOf(starName));
        } else {
            wheel.setCurrentItem(0);
        }
        // Settles the wheel onto the position chosen above.
        wheel.smoothScroll(WheelView.ACTION.CLICK);
        wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (wheelSelectListener != null) {
                    // Sends zeros for the second and third values, since this dialog has only one
                    // wheel.
                    wheelSelectListener.onWheelSelected(wheel.getCurrentItem(), 0, 0);
                }
            }
        });
    }

    /**
     * The order of adds sets the wheel positions; each call replaces the list with a fresh one.
     */
    private void initZodiacs() {
        zodiacs = new ArrayList<>();
        zodiacs.add("白羊座");
        zodiacs.add("金牛座");
        zodiacs.add("双子座");
        zodiacs.add("巨蟹座");
        zodiacs.add("狮子座");
        zodiacs.add("处女座");
        zodiacs.add("天秤座");
        zodiacs.add("天蝎座");
        zodiacs.add("射手座");
        zodiacs.add("摩羯座");
        zodiacs.add("水瓶座");
        zodiacs.add("双鱼座");
    }

    /**
     * Window tweaks happen here because the dialog's window is available by onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window win = getDialog().getWindow();
            // 一句话去掉Dialog默认的padding
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Lets the window draw behind the system bars on API 21 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // ORs the stable-layout flag into the existing flags, so flags that are already
                // set are kept.
                int visibility = win.getDecorView().getSystemUiVisibility();
                win.getDecorView().setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            WindowManager.LayoutParams lp = win.getAttributes();
            // Zero decor padding plus MATCH_PARENT width and height make the window fill the
            // screen, with DialogAnimation for show and hide.
            win.getDecorView().setPadding(0, 0, 0, 0);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.windowAnimations = R.style.DialogAnimation;
            win.setAttributes(lp);
        }
    }
}
