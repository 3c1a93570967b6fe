/*
 * Holds the two router interceptor lists as lazily built static singletons. Each getter creates
 * its list on the first call, fills it in a fixed order and returns that same list object
 * afterwards. Callers therefore share one instance and can modify it.
 */
package com.alibaba.gov.android.router.helper;

import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.ContainerInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.DebugInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.DebugToolInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.DefaultInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.EPGovBizInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.FileUrlInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.MainTabInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.ScanCodeInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.UserStatusInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.pre.NonHierarchicalUriInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.pre.ValidUriInterceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GovRouterHelper {
    /**
     * Public log tag for router code.
     */
    public static final String TAG = "Gov-Router";
    /**
     * Null until the matching getter runs.
     */
    private static List<IRouterInterceptor> sPreInterceptors;
    private static List<IRouterInterceptor> sPostInterceptors;

    public static List<IRouterInterceptor> getPostInterceptors() {
        if (null == sPostInterceptors) {
            // CopyOnWriteArrayList lets callers add or remove interceptors while another thread
            // iterates, with each iteration seeing a snapshot.
            sPostInterceptors = new CopyOnWriteArrayList<>();
            sPostInterceptors.add(new UserStatusInterceptor());
            sPostInterceptors.add(new FileUrlInterceptor());
            sPostInterceptors.add(new ContainerInterceptor());
            sPostInterceptors.add(new EPGovBizInterceptor());
            sPostInterceptors.add(new MainTabInterceptor());
            sPostInterceptors.add(new ScanCodeInterceptor());
            sPostInterceptors.add(new DebugInterceptor());
            sPostInterceptors.add(new DebugToolInterceptor());
            // Insertion order is list order: nine entries, with DefaultInterceptor last.
            sPostInterceptors.add(new DefaultInterceptor());
        }
        return sPostInterceptors;
    }

    public static List<IRouterInterceptor> getPreInterceptors() {
        if (null == sPreInterceptors) {
            sPreInterceptors = new CopyOnWriteArrayList<>();
            // Two entries, with ValidUriInterceptor first.
            sPreInterceptors.add(new ValidUriInterceptor());
            sPreInterceptors.add(new NonHierarchicalUriInterceptor());
        }
        return sPreInterceptors;
    }
}
