/*
 * Single-method contract for supplying one Fragment to its host.
 */
package com.alibaba.gov.android.api.tab;

import androidx.fragment.app.Fragment;

/**
 * 提供 Fragment 的服务
 */
public interface IFragmentProviderService {

    Fragment getFragment();
}
