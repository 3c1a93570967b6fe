/*
 * Reorders internal module class names by a priority derived from a dependency map in an asset
 * JSON file. Each listed module starts at 1, and walking its dependencies adds the parent's
 * priority to each dependency, so deeper dependencies score higher. The internal set is then
 * rebuilt from the priority map in descending score order. All state lives in static fields
 * cleared on each parseModuleWithPriority call, so concurrent calls would share it.
 */
package com.alibaba.gov.android.launch.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.utils.File2JsonUtil;
import com.alibaba.gov.android.foundation.utils.GLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Description: 模块优先级工具类
 * 1. 从assets/alibaba_gov_launch_module_priority.json文件获取加载模块依赖关系
 * 2. 增加每个依赖模块的优先级
 * 3. 根据模块依赖加载优先级，进行模块加载顺序重新排列
 */
public class ModulePriorityManager {

    private static final String TAG = "ModulePriorityManager";
    private static final String PRIORITY_FILE_NAME = "alibaba_gov_launch_module_priority.json";
    private static final int DEFAULT_MODULE_PRIORITY = 1;

    /**
     * Keys can include dependency names from the JSON that were never in the internal set; they
     * still end up in the sorted set.
     */
    private static final Map<String, Integer> sModulePriorityMap = new HashMap<>();

    /**
     * Modules on the current dependency path, so a module that depends back on itself stops the walk.
     */
    private static final Set<String> sVisitingModules = new HashSet<>();

    /**
     * 计算模块依赖关系
     *
     * @param rootJsonObject 依赖模块关系
     * @param moduleName     模块名
     */
    private static void computeModuleDependenciesPriority(JSONObject rootJsonObject, String moduleName) {
        // add returns false for a module already on the current path; for example, if A lists B
        // and B lists A, the walk from A through B stops at the second A.
        if (!sVisitingModules.add(moduleName)) {
            return;
        }
        JSONArray moduleArray = rootJsonObject.getJSONArray(moduleName);
        if (moduleArray != null && !moduleArray.isEmpty()) {
            // Elements are cast to String; a non-string entry throws ClassCastException, which the
            // caller catches and logs.
            for (String module : (Iterable<String>) (Iterable) moduleArray) {
                if (!sModulePriorityMap.containsKey(module)) {
                    sModulePriorityMap.put(module, DEFAULT_MODULE_PRIORITY);
                }
                // Worked example: A lists B, B lists C, and A is at 1, so B becomes 1+1=2 and then
                // C becomes 1+2=3. A module reached by several paths accumulates each addition.
                sModulePriorityMap.put(module, getModulePriority(module) + getModulePriority(moduleName));
                computeModuleDependenciesPriority(rootJsonObject, module);
            }
        }
        sVisitingModules.remove(moduleName);
    }

    private static int getModulePriority(String module) {
        Integer integer = sModulePriorityMap.get(module);
        return integer == null ? DEFAULT_MODULE_PRIORITY : integer;
    }

    /**
     * 解析模块优先级
     */
    private static void parseModulePriorityInternal(Set<String> internalModuleSet) {
        String result = File2JsonUtil.convertAssertJsonFile2Json(PRIORITY_FILE_NAME);
        // With no file content or no modules the map stays empty, and the sort leaves the set in
        // manifest order.
        if (TextUtils.isEmpty(result) || internalModuleSet.isEmpty()) {
            return;
        }
        JSONObject rootJsonObject = JSON.parseObject(result);
        // 优先级模块数据结构
        for (String moduleName : internalModuleSet) {
            if (TextUtils.isEmpty(moduleName)) {
                continue;
            }
            if (!sModulePriorityMap.containsKey(moduleName)) {
                sModulePriorityMap.put(moduleName, DEFAULT_MODULE_PRIORITY);
            }
            try {
                // Cleared for each root because an exception mid-walk skips the removals.
                sVisitingModules.clear();
                computeModuleDependenciesPriority(rootJsonObject, moduleName);
            } catch (Exception e) {
                GLog.e(TAG, e.getLocalizedMessage(), e);
            }
        }
    }

    /**
     * 对具体优先级的Module进行重新排列
     * 1. 配置json文件声明的Module高优先级
     * 2. AndroidManifest配置项未声明的Module默认处理
     *
     * @param internalModuleSet 未排序的Module
     */
    public static void parseModuleWithPriority(Set<String> internalModuleSet) {
        // 清空之前的数据
        sModulePriorityMap.clear();
        // 解析优先级
        parseModulePriorityInternal(internalModuleSet);
        // 根据优先级排序
        sortModuleByPriority(internalModuleSet);
    }

    /**
     * 根据优先级来对已解析的模块进行重新排列
     *
     * @param internalModuleSet 解析出的内部模块
     */
    private static void sortModuleByPriority(Set<String> internalModuleSet) {
        if (sModulePriorityMap.isEmpty()) {
            return;
        }
        // 进行模块优先级重新排序
        List<Map.Entry<String, Integer>> list = new ArrayList<>(sModulePriorityMap.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> m1, Map.Entry<String, Integer> m2) {
                // Descending by priority; ties keep HashMap iteration order, which is unspecified.
                return (m2.getValue().compareTo(m1.getValue()));
            }
        });
        // 重新设置模块优先级
        internalModuleSet.clear();
        // The set was emptied above and is refilled here, so its iteration order follows the
        // sorted list.
        for (Map.Entry entry : list) {
            internalModuleSet.add((String) entry.getKey());
        }
    }
}
