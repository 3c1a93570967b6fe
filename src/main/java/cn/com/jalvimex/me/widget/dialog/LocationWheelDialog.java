/*
 * Lets the user pick a province and then a city from two wheels, both filled from network
 * requests. onCreateView styles the wheels and requests the province list. When that list arrives,
 * showProvinces preselects the account's stored province and installs a province listener. On each
 * province selection, that listener requests the province's cities, preselects the stored city on
 * the first successful load and refills the city wheel. The shared flag cityLoading and the
 * counter cityRequestSeq block submission during a load and drop replies to older requests; submit
 * hands the current selection to AreaSelectListener.
 */
package cn.com.jalvimex.me.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.model.AccountBean;
import cn.com.jalvimex.biz.core.network.compatible.AbsProCallback;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.UserCityResponse;
import cn.com.jalvimex.me.bean.UserCityResponse.AreasBean;
import cn.com.jalvimex.me.task.UserCityRequest;
import cn.com.jalvimex.me.widget.picker.adapter.ArrayWheelAdapter;
import cn.com.jalvimex.me.widget.picker.listener.WheelSelectListener;
import cn.com.jalvimex.me.widget.wheelview.listener.WheelSelectedListener;
import cn.com.jalvimex.me.widget.wheel.view.WheelView;

import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.Arrays;
import java.util.List;

public class LocationWheelDialog extends DialogFragment implements
        View.OnClickListener {
    //省联动数据
    private List<AreasBean> provinces;
    //市联动数据
    private List<AreasBean> cities;
    /**
     * Account read when the province request starts; its residence id string seeds the initial
     * province and city selections.
     */
    private AccountBean account;
    /**
     * Position of the stored province in the province list; stays 0 when no id matches or the
     * stored string does not split into exactly two parts.
     */
    private int provinceIndex;
    /**
     * Position applied to the city wheel after each successful city load: the stored city on the
     * first load, 0 on later ones.
     */
    private int cityIndex;
    /**
     * Residence id string split on commas, e.g. "12,345" gives ["12", "345"]; only a two-element
     * result is used for preselection.
     */
    private List<String> residenceParts;
    private String residenceIds;
    private TextView titleView;
    private RelativeLayout topBar;
    private Button submitButton;
    private Button cancelButton;
    /**
     * Receives the final choice; when null, submit and cancel just dismiss.
     */
    private AreaSelectListener listener;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    /**
     * Built in showProvinces once provinces are known, since it needs the province list to look up
     * ids.
     */
    private WheelSelectedListener provinceListener;
    //是否加载城市完成
    private boolean cityLoaded;
    //是否正在加载过滤频繁点击
    private boolean cityLoading;
    //最近一次城市请求的序号
    private int cityRequestSeq;
    /**
     * Told about live wheel changes as (province index, city index, selected index); the city
     * index is 0 when a city load fails or returns nothing.
     */
    private WheelSelectListener wheelSelectListener;


    /**
     * Either argument can be null: both when no provinces were loaded, and only the city when the
     * chosen province has no cities.
     */
    public interface AreaSelectListener {
        void onAreaSelected(AreasBean province, AreasBean city);

        void onCancel();
    }

    public void setListener(AreaSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Must run before any public setter, because every setter dereferences the two wheels found
     * here.
     */
    private void initView(View view) {
        titleView = view.findViewById(R.id.tvTitle);
        topBar = view.findViewById(R.id.rv_topbar);
        submitButton = view.findViewById(R.id.btnSubmit);
        cancelButton = view.findViewById(R.id.btnCancel);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        provinceWheel = view.findViewById(R.id.options1);
        cityWheel = view.findViewById(R.id.options2);
        // Returns false so the touch keeps propagating after the dismiss is requested.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissAllowingStateLoss();
                return false;
            }
        });
        // Default styling shared by both wheels, applied through the same setters callers can use
        // later.
        setTextSize(15);
        setVisibleItemCount(5);
        setCyclic(false, false, false);
        setDividerType(WheelView.DividerType.FILL);
        setLineSpacing(3);
        setDividerColor(getResources().getColor(R.color.color_f0f0f0));
        setTextColorCenter(getResources().getColor(R.color.color_main));
        //避免数据未加载时空白
        provinceWheel.setAdapter(new ArrayWheelAdapter<>(null));
        cityWheel.setAdapter(new ArrayWheelAdapter<>(null));
    }

    public void setAlphaGradient(boolean alphaGradient) {
        provinceWheel.setAlphaGradient(alphaGradient);
        cityWheel.setAlphaGradient(alphaGradient);
    }

    public void setCyclic(boolean cyclic, boolean cyclic2, boolean cyclic3) {
        provinceWheel.setCyclic(cyclic);
        cityWheel.setCyclic(cyclic2);
    }

    public void setDividerColor(int dividerColor) {
        provinceWheel.setDividerColor(dividerColor);
        cityWheel.setDividerColor(dividerColor);
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        provinceWheel.setDividerType(dividerType);
        cityWheel.setDividerType(dividerType);
    }

    public void setVisibleItemCount(int visibleItemCount) {
        provinceWheel.setItemsVisibleCount(visibleItemCount);
        cityWheel.setItemsVisibleCount(visibleItemCount);
    }

    public void setLineSpacing(float lineSpacing) {
        this.provinceWheel.setLineSpacingMultiplier(lineSpacing);
        cityWheel.setLineSpacingMultiplier(lineSpacing);
    }

    public void setSelectListener(WheelSelectListener wheelSelectListener) {
        this.wheelSelectListener = wheelSelectListener;
    }

    public void setTextColorCenter(int textColorCenter) {
        provinceWheel.setTextColorCenter(textColorCenter);
        cityWheel.setTextColorCenter(textColorCenter);
    }

    public void setTextColorOut(int textColorOut) {
        provinceWheel.setTextColorOut(textColorOut);
        cityWheel.setTextColorOut(textColorOut);
    }

    public void setTextSize(final int textSize) {
        provinceWheel.setTextSize(textSize);
        cityWheel.setTextSize(textSize);
    }

    /**
     * Adds the fragment with commitAllowingStateLoss, so showing after the host's state is saved
     * does not throw; the tag is the class name.
     */
    public void show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, LocationWheelDialog.class.getName());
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
            //滚动中或城市加载中不允许提交
            if (provinceWheel.isScrolling() || cityLoading) {
                ZBToast.showShort(DisplayUtils.getContext(), "正在加载,请稍候...");
                return;
            }
            // Each index is the wheel's current item, which is a position into the list last given
            // to that wheel's adapter.
            if (listener != null) {
                //如果城市没数据,只回调省
                if (provinces == null || provinces.size() == 0) {
                    listener.onAreaSelected(null, null);
                } else if (cities == null || cities.size() == 0) {
                    listener.onAreaSelected(provinces.get(provinceWheel.getCurrentItem()), null);
                } else {
                    listener.onAreaSelected(provinces.get(provinceWheel.getCurrentItem()), cities.get(cityWheel.getCurrentItem()));
                }
            }
        } else if (id == R.id.btnCancel) {
            if (listener != null) {
                listener.onCancel();
            }
        }
        // Reached for submit and cancel alike; only the loading early return above keeps the
        // dialog open.
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_location_wheel_view, container, false);
        // The views must exist before the request starts, because its callbacks write into the
        // wheels.
        initView(inflate);
        loadProvinces();
        return inflate;
    }


    /**
     * On error the whole dialog closes. A null result only shows a toast and leaves the empty
     * placeholder adapters in place.
     */
    private void loadProvinces() {
        account = UserBiz.get().getAccount();
        new UserCityRequest(new AbsProCallback<UserCityResponse>() {

            @Override
            public void onError(String msg, int code) {
                super.onError(msg, code);
                dismissAllowingStateLoss();
            }

            @Override
            public void onSuccess(UserCityResponse result) {
                if (result != null) {
                    provinces = result.areas;
                    showProvinces(LocationWheelDialog.this.provinces);
                } else {
                    ZBToast.showShort(DisplayUtils.getContext(), "数据为空");
                }
            }
        }).setTag(this)
                .exe("");
    }

    /**
     * Fills the province wheel, restores the stored province, then arms the listener that drives
     * city loading.
     */
    private void showProvinces(List<AreasBean> list) {
        if (list == null || list.size() == 0) {
            ZBToast.showShort(DisplayUtils.getContext(), "数据为空");
            return;
        }
        //格式: 省id,市id
        if (account != null) {
            residenceIds = account.getResidence_detail_idstr();
            if (TextUtils.isEmpty(residenceIds)) {
                residenceIds = "";
            }
        } else {
            residenceIds = "";
        }
        // An account without a stored value gives a single-element list here, so neither wheel is
        // preselected.
        residenceParts = Arrays.asList(residenceIds.split(","));
        if (residenceParts.size() == 2) {
            for (int i = 0; i < list.size(); i++) {
                AreasBean areasBean = list.get(i);

                // Ids are compared as strings, e.g. an area id 12 matches the stored part "12".
                if (TextUtils.equals(String.valueOf(areasBean.id), residenceParts.get(0))) {
                    provinceIndex = i;
                    break;
                }
            }
        }
        provinceWheel.setAdapter(new ArrayWheelAdapter<>(list));
        // Sets the position first, then smoothScroll settles the wheel onto it.
        provinceWheel.setCurrentItem(provinceIndex);
        provinceWheel.smoothScroll(WheelView.ACTION.CLICK);
        // Each selection starts a new city request. Example: pick A (seq 1) then B (seq 2); if A's
        // reply arrives afterwards, 1 != 2, so it is ignored and only B's cities are shown.
        provinceListener = new WheelSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only the reply whose seq matches the latest request clears this flag, so submit
                // stays blocked until the newest request finishes.
                cityLoading = true;//开始加载城市
                final int seq = ++cityRequestSeq;
                new UserCityRequest(new AbsProCallback<UserCityResponse>() {

                    @Override
                    public void onError(String msg, int code) {
                        super.onError(msg, code);
                        if (seq != cityRequestSeq) {
                            return;
                        }
                        // Clearing cities makes a later submit report the province alone.
                        cities = null;
                        cityWheel.setAdapter(new ArrayWheelAdapter<>(cities));
                        cityLoading = false;//结束加载城市
                        //失败后也要回调,城市索引为0
                        if (wheelSelectListener != null) {
                            wheelSelectListener.onWheelSelected(provinceWheel.getCurrentItem(), 0, 0);
                        }
                    }

                    @Override
                    public void onSuccess(UserCityResponse result) {
                        if (seq != cityRequestSeq) {
                            return;
                        }
                        // A null result, null list or empty list all fall through to the no-cities
                        // branch.
                        if (result != null && result.areas != null && result.areas.size() != 0) {
                            cities = result.areas;
                            //第一次加载这里取默认的城市索引
                            if (!cityLoaded && residenceParts.size() == 2) {
                                for (int i = 0; i < cities.size(); i++) {
                                    AreasBean areasBean = cities.get(i);

                                    if (TextUtils.equals(String.valueOf(areasBean.id), residenceParts.get(1))) {
                                        cityIndex = i;
                                        break;
                                    }
                                }
                            } else {
                                cityIndex = 0;
                            }
                        } else {
                            // Leaves the city wheel empty and ends loading without setting
                            // cityLoaded, so the next non-empty load still tries the stored city.
                            cities = null;
                            //没有数据也要回调
                            if (wheelSelectListener != null) {
                                wheelSelectListener.onWheelSelected(provinceWheel.getCurrentItem(), 0, 0);
                            }
                            cityWheel.setAdapter(new ArrayWheelAdapter<>(cities));
                            cityLoading = false;
                            return;
                        }
                        // Adapter first, then position; cityIndex must be a valid index in the new
                        // list.
                        cityWheel.setAdapter(new ArrayWheelAdapter<>(cities));
                        cityWheel.setCurrentItem(cityIndex);
                        // From now on, every province change starts its city wheel at position 0.
                        cityLoaded = true;
                        cityLoading = false;
                        //监听城市变化
                        cityWheel.setOnItemSelectedListener(new WheelSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                if (wheelSelectListener != null) {
                                    wheelSelectListener.onWheelSelected(provinceWheel.getCurrentItem(), cityWheel.getCurrentItem(), index);
                                }
                            }
                        });
                    }
                }).setTag(this)
                        .exe(list.get(index).id);
            }
        };
        // Only after this do province wheel changes load cities.
        provinceWheel.setOnItemSelectedListener(provinceListener);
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
            win.setBackgroundDrawable(new ColorDrawable(0));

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
            // screen.
            win.getDecorView().setPadding(0, 0, 0, 0);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Show and hide use the DialogAnimation style.
            lp.windowAnimations = R.style.DialogAnimation;
            win.setAttributes(lp);
        }
    }
}
