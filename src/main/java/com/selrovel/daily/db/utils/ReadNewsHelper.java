/*
 * Keeps an in-memory set of item ids marked as read, shared through one lazily created instance;
 * callers mark ids, test them with isRead, and wipe them with clear.
 */
package com.selrovel.daily.db.utils;

import java.util.HashSet;

public class ReadNewsHelper {

    public HashSet<String> readIds = new HashSet<>();

    public static volatile ReadNewsHelper instance;

    public static ReadNewsHelper getInstance() {
        // The volatile field plus a second check under the lock means only one instance is ever
        // built, even when several threads arrive at once.
        if (instance == null) {
            synchronized (ReadNewsHelper.class) {
                if (instance == null) {
                    instance = new ReadNewsHelper();
                }
            }
        }
        return instance;
    }

    public void clear() {
        if (readIds == null)
            return;
        readIds.clear();
    }

    public boolean isRead(String id) {
        return readIds != null && readIds.contains(id);
    }

    public void markRead(String id) {
        if (readIds == null)
            return;
        readIds.add(id);
    }
}
