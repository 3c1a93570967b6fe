/*
 * Edits the user's reading preferences in a ReadPreferLayout and saves them with a single button.
 * The layout reports the selection through onInit and onChange. Both callbacks enable the button
 * only for a non-empty selection, and onInit also records the baseline in selectedIds. A click
 * sends ReadPreferSaveTask only when the current ids differ from that baseline, and a successful
 * save moves the baseline to the captured ids.
 */
package cn.com.jalvimex.me.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.callbacks.OnSelectChangeListener;
import cn.com.jalvimex.biz.core.network.compatible.AbsCallback;
import cn.com.jalvimex.biz.core.network.task.user.ReadPreferSaveTask;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.toolsbar.BIZTopBarFactory;
import cn.com.jalvimex.biz.core.ui.widget.ReadPreferLayout;
import cn.com.jalvimex.me.R;

import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.core.utils.DisplayUtils;
import cn.torvavel.android.statusbar.StatusBarManager;

public class ReadPreferActivity extends DailyActivity {
    private ReadPreferLayout preferLayout;
    private TextView saveButton;
    /**
     * The last saved or initially reported preference ids, compared with the layout's current ids
     * on each click.
     */
    private String selectedIds;

    private void initView() {
        saveButton = findViewById(R.id.module_me_read_prefer_save);
        preferLayout = findViewById(R.id.module_me_read_prefer_container);
        preferLayout.initReadPrefer(new OnSelectChangeListener() {
            @Override
            public void onChange(String value) {
                saveButton.setEnabled(!TextUtils.isEmpty(value));
            }

            @Override
            public void onInit(String value) {
                saveButton.setEnabled(!TextUtils.isEmpty(value));
                // onInit and a successful save set the baseline; onChange leaves it, so the click
                // handler can detect a change.
                selectedIds = value;
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                if (v.getId() == R.id.module_me_read_prefer_save) {
                    // Only save when the selection differs from the last saved one
                    if (!TextUtils.equals(selectedIds, preferLayout.getSelectedPreferIds())) {
                        // Captured before the request so that the baseline set on success is this
                        // value, even if the selection changes while the request runs.
                        final String ids = preferLayout.getSelectedPreferIds();
                        new ReadPreferSaveTask(new AbsCallback<Void>() {
                            @Override
                            public void onError(String s, int i) {
                                super.onError(s, i);
                                ZBToast.showShort(s);
                            }

                            @Override
                            public void onSuccess(Void aVoid) {
                                selectedIds = ids;
                                ZBToast.showShort("保存成功");
                            }
                        }).setTag(this).exe(preferLayout.getSelectedPreferIds());
                    } else {
                        // An unchanged selection reports success without sending any request.
                        ZBToast.showShort("保存成功");
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_me_activity_read_prefer_setting);
        StatusBarManager.getInstance().apply(this);
        initView();
    }

    @Override
    protected View onCreateTopBar(ViewGroup container) {
        return BIZTopBarFactory.createDefaultWhite(container, this, DisplayUtils.getString(R.string.me_setting_read_prefer_setting)).getView();
    }
}
