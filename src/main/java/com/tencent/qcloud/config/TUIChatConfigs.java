package com.tencent.qcloud.config;

/**
 * The chat kit's settings, one set for the app: see {@link GeneralConfig}.
 */
public class TUIChatConfigs {

    private static final TUIChatConfigs CONFIGS = new TUIChatConfigs();

    private final GeneralConfig generalConfig = new GeneralConfig();

    private TUIChatConfigs() {
    }

    public static TUIChatConfigs getConfigs() {
        return CONFIGS;
    }

    public GeneralConfig getGeneralConfig() {
        return generalConfig;
    }
}
