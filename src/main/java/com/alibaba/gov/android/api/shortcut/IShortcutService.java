package com.alibaba.gov.android.api.shortcut;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Creates and checks home-screen shortcuts. The id given to createShortcut is the key that
 * isShortcutExist looks up.
 */
public interface IShortcutService {

    /**
     * 创建快捷方式
     *
     * @param context
     * @param id       快捷方式 id
     * @param shortLabel 短标签
     * @param bitmap
     * @param intent
     */
    void createShortcut(Context context, String id, String shortLabel, Bitmap bitmap, Intent intent);

    /**
     * 判断是否具有创建桌面快捷方式的权限
     *
     * @param context
     */
    boolean hasPermission(Context context);

    /**
     * 判断快捷方式是否存在
     *
     * @param context
     * @param id       快捷方式 id
     */
    boolean isShortcutExist(Context context, String id);
}
