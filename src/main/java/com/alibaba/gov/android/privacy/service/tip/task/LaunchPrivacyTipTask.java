/*
 * Launch-sequence task that either skips or shows the privacy-policy dialog. start() reads the
 * stored flag from PrivacyTipUtil. When the flag is already set, the task dispatcher is asked to
 * start the next task. Otherwise the privacy service opens the privacy page, and this task does
 * not advance the sequence itself.
 */
package com.alibaba.gov.android.privacy.service.tip.task;

import com.alibaba.gov.android.api.privacy.IPrivacyService;
import com.alibaba.gov.android.api.task.ITask;
import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.privacy.service.util.PrivacyTipUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * @description: 启动（隐私政策）弹窗任务
 */
public class LaunchPrivacyTipTask implements ITask {

    /**
     * 跳转下个页（任务）：
     */
    private void goToNextPage() {
        // The dispatcher is looked up by class name on each call; when it is missing, nothing
        // happens.
        ITaskDispatchService taskDispatchService = (ITaskDispatchService) ServiceManager
                .getInstance().getService(ITaskDispatchService.class.getName());
        if (taskDispatchService != null) {
            taskDispatchService.startNextTask();
        }
    }

    /**
     * 打开隐私协议弹窗
     */
    private void openPrivacyTipPage() {
        IPrivacyService privacyService = (IPrivacyService) ServiceManager
                .getInstance()
                .getService(IPrivacyService.class.getName());
        if (privacyService != null) {
            privacyService.openPrivacyPage();
        }
    }

    @Override
    public String taskName() {
        return "启动隐私协议任务";
    }

    @Override
    public void start() {
        if (PrivacyTipUtil.privacyTipPageAlreadyOpened()) {
            goToNextPage();
        } else {
            openPrivacyTipPage();
        }

    }

}
