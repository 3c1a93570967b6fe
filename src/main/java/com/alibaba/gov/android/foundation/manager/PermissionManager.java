/*
 * Collects runtime permission names contributed by different modules into one app-wide set,
 * reached through a lazily created single instance.
 */
package com.alibaba.gov.android.foundation.manager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 管理 Application 级别的权限设置
 */
public class PermissionManager {

    /**
     * A set, so a permission added by several modules appears once.
     */
    private Set<String> mPermissionSet = new HashSet<>();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return PermissionManagerHolder.sInstance;
    }

    /**
     * 设置申请权限,来自不同模块
     * 建议放到Application的create中
     *
     * @param permissions 动态权限数组
     */
    public void addPermissions(String[] permissions) {
        // Null or empty arrays are ignored.
        if (permissions != null && permissions.length > 0) {
            Collections.addAll(mPermissionSet, permissions);
        }
    }

    /**
     * 返回所有添加的权限
     *
     * @return
     */
    public String[] getPermissions() {
        // The returned order follows the hash set, not the order of addition.
        return mPermissionSet.toArray(new String[0]);
    }

    public static class PermissionManagerHolder {
        private static final PermissionManager sInstance = new PermissionManager();

        private PermissionManagerHolder() {
        }
    }
}
