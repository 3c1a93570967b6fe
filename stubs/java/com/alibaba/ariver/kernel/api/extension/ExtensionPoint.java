// Stand-in for the Ariver mini-app container (com.alibaba.ariver, Alibaba's closed SDK that no Maven
// registry serves): only what the Jupiter portal pages call.
package com.alibaba.ariver.kernel.api.extension;

import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;

import java.lang.reflect.Proxy;
import java.util.List;

/** Builds a caller of an extension point: a call reaches every extension registered for the node. */
public class ExtensionPoint<T extends Extension> {

    private final Class<T> point;
    private Node node;

    private ExtensionPoint(Class<T> point) {
        this.point = point;
    }

    public static <T extends Extension> ExtensionPoint<T> as(Class<T> point) {
        return new ExtensionPoint<>(point);
    }

    public ExtensionPoint<T> node(Node node) {
        this.node = node;
        return this;
    }

    @SuppressWarnings("unchecked")
    public T create() {
        final Node target = node;
        return (T) Proxy.newProxyInstance(point.getClassLoader(), new Class<?>[]{point}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            Object result = null;
            RVExtensionService service = RVProxy.get(RVExtensionService.class);
            ExtensionManager manager = service == null ? null : service.getExtensionManager();
            if (manager != null) {
                List<T> extensions = manager.getExtensionsByPoint(target, point);
                for (T extension : extensions) {
                    result = method.invoke(extension, args);
                }
            }
            if (result == null && method.getReturnType() == boolean.class) {
                return false;
            }
            return result;
        });
    }
}
