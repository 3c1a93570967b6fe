/*
 * Runs the startup configuration parsers in a fixed sequence: metadata, then global, then module
 * configuration. parseProjectConfig builds a fresh list on each call and calls init then
 * parseConfig on each parser before moving on to the next.
 */
package com.alibaba.gov.android.launch.config.common;

import android.app.Application;

import com.alibaba.gov.android.launch.config.parser.GlobalConfigParse;
import com.alibaba.gov.android.launch.config.parser.IConfigParse;
import com.alibaba.gov.android.launch.config.parser.MetaDataParse;
import com.alibaba.gov.android.launch.config.parser.ModuleConfigParse;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 入口集中解析工具类
 */
public class ConfigParseUtil {

    private static List<IConfigParse> getAllConfig() {
        List<IConfigParse> list = new ArrayList<>();
        // Listed first because the global and module parsers read MetaDataInfo and skip their work
        // when it holds no bundle.
        list.add(new MetaDataParse());
        list.add(new GlobalConfigParse());
        list.add(new ModuleConfigParse());
        return list;
    }

    /**
     * 解析配置
     */
    public static void parseProjectConfig(Application application) {
        List<IConfigParse> configParseList = getAllConfig();
        for (IConfigParse parse : configParseList) {
            parse.init(application);
            parse.parseConfig();
        }
    }
}
