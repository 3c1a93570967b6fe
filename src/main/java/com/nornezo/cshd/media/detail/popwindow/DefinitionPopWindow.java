/*
 * A side popup with three definition rows. Row index 0, 1 and 2 stands for codes 120, 110 and 100.
 * The selected index is kept in selectedDefinition and shown by recolouring the text views of each
 * row. The selection changes from three sources: PlayViewModel's current-definition LiveData,
 * observed for the activity's lifecycle; row clicks; and initUI at construction.
 * changeForSelectedSpeed notifies the listener, while changeForSelectedSpeedWithoutListener does
 * not. setFileList hides rows that have no playable URL, and showing or dismissing re-hides the
 * system navigation bar.
 */
package com.nornezo.cshd.media.detail.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.nornezo.cbn.common.utilcode.util.TimeUtils;
import com.nornezo.cshd.R;
import com.nornezo.cshd.databinding.WasuPopDefinitionBinding;
import com.nornezo.cshd.media.detail.viewmodel.PlayViewModel;
import com.nornezo.cshd.net.entity.channel.VodFileInfoVo;

import java.util.List;

/**
 * description ： 清晰度
 */

public class DefinitionPopWindow extends PopupWindow implements View.OnClickListener {

    public static final int INT = 3;
    private final WasuPopDefinitionBinding popSpeedBinding;
    private Typeface typeface;
    private Display display;
    /**
     * -1 means nothing is selected yet, so the first call with any index from 0 to 2 always
     * recolours the rows.
     */
    private int selectedDefinition = -1;
    private final Activity activity;
    private PlayViewModel playViewModel;

    /**
     * ints[i] is the definition code of child i of llRoot. setFileList relies on this order, and
     * the observer and initUI map codes back to these same indices.
     */
    private int[] ints = new int[]{120, 110, 100};

    private Observer<Integer> observer = new Observer<Integer>() {
        @Override
        public void onChanged(Integer definitionType) {
            // Example: 110 maps to row 1 and 120 maps to row 0. 100, or any other code, maps to
            // row 2.
            int selectedDefinition = 0;
            if (definitionType == 110) {
                selectedDefinition = 1;
            } else if (definitionType == 120) {
                selectedDefinition = 0;
            } else {
                selectedDefinition = 2;
            }
            changeForSelectedSpeed(selectedDefinition);
        }
    };

    public DefinitionPopWindow(Activity activity) {
        popSpeedBinding = WasuPopDefinitionBinding.inflate(LayoutInflater.from(activity), null, false);
        setContentView(popSpeedBinding.getRoot());

        // The ViewModel comes from the activity's store, so this popup shares the PlayViewModel
        // instance that other code gets with the same activity as owner.
        if (activity instanceof ViewModelStoreOwner) {
            playViewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(PlayViewModel.class);
        }
        if (playViewModel != null && activity instanceof LifecycleOwner) {
            // The anonymous owner hands back the activity's lifecycle, so updates arrive only
            // while the activity is active.
            playViewModel.getCurrentDefinition().observe(new LifecycleOwner() {
                @NonNull
                @Override
                public Lifecycle getLifecycle() {
                    if (activity instanceof LifecycleOwner) {
                        return ((LifecycleOwner) activity).getLifecycle();
                    } else {
                        return null;
                    }
                }
            }, observer);
        }
        // FragmentActivity is a ViewModelStoreOwner, so playViewModel is set here. The observer is
        // also removed when the activity is destroyed.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    playViewModel.getCurrentDefinition().removeObserver(observer);
                }
            });
        }

        this.activity = activity;
        display = activity.getWindowManager().getDefaultDisplay();//获取设备像素密度等屏幕参数
        //设置窗口的大小
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup takes half of the current display width and the full height.
        this.setWidth(display.getWidth() / 2);

        //设置是否获取焦点
        this.setFocusable(false);
        // 设置点击外部可取消显示
        this.setOutsideTouchable(true);
        //设置window动画
        setAnimationStyle(R.style.AnimationSpeed);
        // The three rows are the only click targets. onClick maps them to indices 0, 1 and 2.
        popSpeedBinding.llFirst.setOnClickListener(this);
        popSpeedBinding.llSecond.setOnClickListener(this);
        popSpeedBinding.llThird.setOnClickListener(this);

        // Runs before any listener can be set, so the initial selection is applied silently.
        initUI();
    }

    private IChangeDefinitionListener iChangeDefinitionListener;

    private void changeForSelectedSpeed(int selectedDefinition) {
        // Returns early for the index already selected, so repeated LiveData values or a click on
        // the current row do not notify the listener again.
        if (this.selectedDefinition == selectedDefinition) return;
        for (int i = 0; i < popSpeedBinding.llRoot.getChildCount(); i++) {
            // In the selected row, the first TextView turns solid red and later ones the same red
            // with 0x90 alpha. Every other row gets white and translucent white in the same way.
            if (selectedDefinition == i && popSpeedBinding.llRoot.getChildAt(i) instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) popSpeedBinding.llRoot.getChildAt(i)).getChildCount(); j++) {
                    if (((ViewGroup) popSpeedBinding.llRoot.getChildAt(i)).getChildAt(j) instanceof TextView) {
                        if (j == 0) {
                            ((TextView) ((ViewGroup) popSpeedBinding.llRoot.getChildAt(i)).getChildAt(j)).setTextColor(Color.parseColor("#FF4F4A"));
                        } else {
                            ((TextView) ((ViewGroup) popSpeedBinding.llRoot.getChildAt(i)).getChildAt(j)).setTextColor(Color.parseColor("#90FF4F4A"));
                        }
                    }
                }
            } else if (popSpeedBinding.llRoot.getChildAt(i) instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) popSpeedBinding.llRoot.getChildAt(i)).getChildCount(); j++) {
                    if (((ViewGroup) popSpeedBinding.llRoot.getChildAt(i)).getChildAt(j) instanceof TextView) {
                        if (j == 0) {
                            ((TextView) ((ViewGroup) popSpeedBinding.llRoot.getChildAt(i)).getChildAt(j)).setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            ((TextView) ((ViewGroup) popSpeedBinding.llRoot.getChildAt(i)).getChildAt(j)).setTextColor(Color.parseColor("#90ffffff"));
                        }
                    }
                }
            }
        }
        // The index is stored before notifying, so a listener that calls back with the same index
        // returns early.
        this.selectedDefinition = selectedDefinition;
        if (iChangeDefinitionListener != null) {
            iChangeDefinitionListener.onChangeDefinition(selectedDefinition);
        }
    }

    private void initUI() {
        // Without a ViewModel no row is selected, and selectedDefinition stays -1.
        if (playViewModel == null) return;
        // The LiveData must already hold a value here, because the value is unboxed to int.
        int type = playViewModel.getCurrentDefinition().getValue();
        // Uses the same code-to-index mapping as the observer.
        changeForSelectedSpeed(type == 110 ? 1 : (type == 120 ? 0 : 2));
    }

    public void changeForSelectedSpeedWithoutListener(int selectedDefinition) {
        // Shares selectedDefinition with changeForSelectedSpeed. After this call, a notifying call
        // with the same index returns early and sends no callback.
        if (this.selectedDefinition == selectedDefinition) return;
        for (int i = 0; i < popSpeedBinding.llRoot.getChildCount(); i++) {
            // The colours differ from the notifying variant: every text view in the selected row
            // turns solid red, and the secondary text of other rows is grey instead of translucent
            // white.
            if (selectedDefinition == i && popSpeedBinding.llRoot.getChildAt(i) instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) popSpeedBinding.llRoot.getChildAt(i)).getChildCount(); j++) {
                    if (((ViewGroup) popSpeedBinding.llRoot.getChildAt(i)).getChildAt(j) instanceof TextView) {
                        ((TextView) ((ViewGroup) popSpeedBinding.llRoot.getChildAt(i)).getChildAt(j)).setTextColor(Color.parseColor("#FF4F4A"));
                    }
                }
            } else if (popSpeedBinding.llRoot.getChildAt(i) instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) popSpeedBinding.llRoot.getChildAt(i)).getChildCount(); j++) {
                    if (((ViewGroup) popSpeedBinding.llRoot.getChildAt(i)).getChildAt(j) instanceof TextView) {
                        if (j == 0) {
                            ((TextView) ((ViewGroup) popSpeedBinding.llRoot.getChildAt(i)).getChildAt(j)).setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            ((TextView) ((ViewGroup) popSpeedBinding.llRoot.getChildAt(i)).getChildAt(j)).setTextColor(Color.parseColor("#767676"));
                        }
                    }
                }
            }
        }
        this.selectedDefinition = selectedDefinition;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Dismissing can bring back the system navigation bar, so it is hidden again afterwards.
        TimeUtils.hideSystemNavigationBar(activity);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // An unknown id returns before the delayed dismiss is scheduled.
        if (id == R.id.ll_first) {
            changeForSelectedSpeed(0);
        } else if (id == R.id.ll_second) {
            changeForSelectedSpeed(1);
        } else if (id == R.id.ll_third) {
            changeForSelectedSpeed(2);
        } else {
            return;
        }

        // The 200 ms delay lets the new highlight show before the popup closes.
        popSpeedBinding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 200);
    }

    public void setFileList(List<VodFileInfoVo> list) {
        // A null or empty list leaves every row's visibility unchanged.
        if (null != list && list.size() > 0) {
            for (int i = 0; i < ints.length; i++) {
                boolean flag = false;
                // A row ends up visible only if the last list entry matching its code has a
                // non-empty play URL. Example: for types [100, 120], row 0 (code 120) is made GONE
                // at j=0, then VISIBLE at j=1 if that URL is non-empty. With no matching entry,
                // the row stays GONE.
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getType() == ints[i]) {
                        flag = true;
                        if (TextUtils.isEmpty(list.get(j).getPlayUrl())) {
                            popSpeedBinding.llRoot.getChildAt(i).setVisibility(View.GONE);
                        } else {
                            popSpeedBinding.llRoot.getChildAt(i).setVisibility(View.VISIBLE);
                        }
                    }
                    if (!flag) {
                        popSpeedBinding.llRoot.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier listener, and null turns callbacks off. The listener receives the row
     * index, not the definition code.
     */
    public void setiChangeDefinitionListener(IChangeDefinitionListener iChangeDefinitionListener) {
        this.iChangeDefinitionListener = iChangeDefinitionListener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        // Showing can bring back the system navigation bar, so it is hidden again afterwards.
        TimeUtils.hideSystemNavigationBar(activity);
    }

    public void showPopupWindow(View v) {
        if (null != activity) {
            // The size is read again before each show, so the width follows the current display.
            display = activity.getWindowManager().getDefaultDisplay();//获取设备像素密度等屏幕参数
            //设置窗口的大小
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setWidth(display.getWidth() / 2);
        }
        // Acts as a toggle: shows the popup when hidden and dismisses it when showing. The x
        // offset is half the display width, so on a 1920 px display the 960 px wide popup is
        // shifted 960 px right of the anchor.
        if (!isShowing()) {
            showAsDropDown(v, display.getWidth() / 2, 0);
        } else {
            dismiss();
        }
    }

    /**
     * Receives the selected row index, 0 to 2, not the definition code.
     */
    public interface IChangeDefinitionListener {
        void onChangeDefinition(int selectedDefinition);
    }
}
