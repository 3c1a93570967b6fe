// Stand-in for the Ariver mini-app container (com.alibaba.ariver, Alibaba's closed SDK that no Maven
// registry serves): only what the Jupiter portal pages call.
package com.alibaba.ariver.kernel.api.extension;

import com.alibaba.ariver.kernel.api.node.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Holds the extensions registered for a node, per extension point. */
public class ExtensionManager {

    private final Map<Class<?>, List<Object[]>> registry = new ConcurrentHashMap<>();

    public synchronized <T extends Extension> void registerExtensionByPoint(Node node, Class<T> point, T extension) {
        List<Object[]> list = registry.get(point);
        if (list == null) {
            list = new ArrayList<>();
            registry.put(point, list);
        }
        for (Object[] entry : list) {
            if (entry[0] == node && entry[1] == extension) {
                return;
            }
        }
        list.add(new Object[]{node, extension});
        extension.onInitialized();
    }

    /** Extensions registered for the node, and those registered for no node. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends Extension> List<T> getExtensionsByPoint(Node node, Class<T> point) {
        List<T> result = new ArrayList<>();
        List<Object[]> list = registry.get(point);
        if (list != null) {
            for (Object[] entry : list) {
                if (entry[0] == null || entry[0] == node) {
                    result.add((T) entry[1]);
                }
            }
        }
        return result;
    }
}
