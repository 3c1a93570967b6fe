/*
 * Hosts the privacy tip dialog: once its views are set up it asks the privacy service to show the
 * dialog, then either continues startup or ends the app depending on the user's answer.
 */
package com.alibaba.gov.android.privacy.service.tip.activity;

import com.alibaba.gov.android.api.privacy.IPrivacyCallback;
import com.alibaba.gov.android.api.privacy.IPrivacyService;
import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.external.library.privacy.R;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.privacy.service.util.PrivacyTipUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class PrivacyTipActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.gov_privacy_tip_layout;
    }

    @Override
    public void findViews() {
        // The dialog is shown from findViews through this activity's fragment manager; if no
        // IPrivacyService is registered, nothing is shown and the activity stays open.
        showPrivacyTip();
    }

    private void showPrivacyTip() {
        IPrivacyService privacyService = (IPrivacyService) ServiceManager.getInstance().getService(IPrivacyService.class.getName());
        if (privacyService != null) {
            privacyService.showPrivacyTip(getSupportFragmentManager(), "welcome", new IPrivacyCallback() {
                @Override
                public void onAgree() {
                    // Agreement first starts the next dispatched task, then records the flag that
                    // isPrivacyAgreed later reads, then closes this screen.
                    goToNextPage();
                    PrivacyTipUtil.markPrivacyTipPageOpened();
                    finish();
                }

                @Override
                public void onDisagree() {
                    // Refusal closes the screen and then ends the whole process with exit status
                    // 0, so no further startup work runs.
                    finish();
                    System.exit(0);
                }
            });
        }
    }

    private void goToNextPage() {
        // Without a registered task dispatcher, agreeing only records the flag and closes the
        // screen.
        ITaskDispatchService taskDispatchService = (ITaskDispatchService) ServiceManager.getInstance().getService(ITaskDispatchService.class.getName());
        if (taskDispatchService != null) {
            taskDispatchService.startNextTask();
        }
    }
}
