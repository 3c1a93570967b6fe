/*
 * Shows a dialog where the user picks reading preferences and saves them to the server.
 * ReadPreferLayout reports the selected ids as one string on init and on each change, and the save
 * button is enabled only while that string is non-empty. Tapping save sends the current ids
 * through ReadPreferSaveTask. A success goes to an optional SuccessCallback, and an error shows a
 * short toast with the message. A touch outside the dialog does not cancel it.
 */
package zjol.com.cn.news.home.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.callbacks.OnSelectChangeListener;
import cn.com.jalvimex.biz.core.network.compatible.AbsCallback;
import cn.com.jalvimex.biz.core.network.task.user.ReadPreferSaveTask;
import cn.com.jalvimex.biz.core.ui.dialog.BaseDialogFragment;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.widget.ReadPreferLayout;

import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import zjol.com.cn.news.R;

public class ReadPreferDialog extends BaseDialogFragment implements View.OnClickListener {


    @Override
    protected int getLayoutRes() {
        return R.layout.module_news_fragment_read_prefer_dialog;
    }

    @Override
    protected int getLayoutHeight() {
        // For example, a 2000-pixel-tall screen gives (int)(2000 * 0.7f) = 1400 pixels, and the
        // cast drops any fraction.
        return (int) (DisplayUtils.getScreenHeight(getActivity()) * 0.7f);
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    private ImageView closeButton;
    private TextView saveButton;
    private ReadPreferLayout preferLayout;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up only after the base class has handed over the created view, so
        // findViewById searches the inflated layout.
        initView(view);
    }

    private void initView(View view) {
        closeButton = view.findViewById(R.id.module_news_read_prefer_close);
        saveButton = view.findViewById(R.id.module_news_read_prefer_save);

        preferLayout = view.findViewById(R.id.module_news_read_prefer_container);
        preferLayout.initReadPrefer(new OnSelectChangeListener() {
            @Override
            public void onChange(String selectedPreferIds) {
                // The same check runs on init and on every change, so the save button is never
                // left enabled with an empty selection.
                saveButton.setEnabled(!TextUtils.isEmpty(selectedPreferIds));
            }

            @Override
            public void onInit(String selectedPreferIds) {
                saveButton.setEnabled(!TextUtils.isEmpty(selectedPreferIds));
            }
        });

        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps in quick succession are dropped, so a double tap does not send two save
        // requests.
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (v.getId() == R.id.module_news_read_prefer_close) {
            // Allowing state loss lets the dismiss go through even after the host has saved its
            // instance state.
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.module_news_read_prefer_save) {
            // The ids are read from the layout at the moment of the tap, and the task is tagged
            // with this dialog.
            new ReadPreferSaveTask(new AbsCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // The dialog does not dismiss itself on success, so closing it is left to the
                    // callback.
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(String msg, int errorCode) {
                    super.onError(msg, errorCode);
                    ZBToast.showShort(msg);
                }
            }).setTag(this).exe(preferLayout.getSelectedPreferIds());
        }
    }

    /**
     * This is null unless setCallback was called, and then a successful save has no visible effect
     * here.
     */
    private SuccessCallback callback;

    public void setCallback(SuccessCallback callback) {
        this.callback = callback;
    }

    public interface SuccessCallback {
        void onSuccess();
    }
}
