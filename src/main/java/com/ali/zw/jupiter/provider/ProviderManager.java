/*
 * Keeps a process-wide registry of Jupiter providers grouped by a type string. registerProvider
 * appends to the list for a type and creates that list on first use. getProvider hands back the
 * list for a type.
 */
package com.ali.zw.jupiter.provider;

import android.text.TextUtils;

import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProviderService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Jupiter 提供扩展的管理器
 */

public class ProviderManager implements IJupiterProviderService {

    private final Map<String, List<IJupiterProvider>> mProviderStore = new ConcurrentHashMap<>();

    private ProviderManager(){

    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialisation makes that happen once.
     */
    public static class SingletonHolder {
        final static ProviderManager INSTANCE = new ProviderManager();

        private SingletonHolder() {

        }
    }

    public final static ProviderManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public List<IJupiterProvider> getProvider(String providerType) {
        // Returns null for a type never registered; otherwise it returns the stored list itself
        // rather than a copy.
        return mProviderStore.get(providerType);
    }

    public void registerProvider(String providerType, IJupiterProvider jupiterProvider) {
        // Empty or null types and null providers are ignored without notice.
        if (TextUtils.isEmpty(providerType) || jupiterProvider == null) {
            return;
        }

        List<IJupiterProvider> providerList = mProviderStore.get(providerType);
        if (providerList == null) {
            providerList = new ArrayList<>();
            mProviderStore.put(providerType, providerList);
        }
        // Providers stay in registration order, and the same provider registered twice appears
        // twice.
        providerList.add(jupiterProvider);
    }


}
