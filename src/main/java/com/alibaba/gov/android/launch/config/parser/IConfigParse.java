package com.alibaba.gov.android.launch.config.parser;

import android.app.Application;

/**
 * Reads one part of the project configuration at start.
 */
public interface IConfigParse {
    void init(Application application);

    void parseConfig();
}
