/*
 * Holds navigation type names as string constants; compare them with equals, since a string read
 * at runtime need not be the same object. recommendType has the same text as IKey.recommend.
 */
package com.selrovel.core.constants;

public class NavType {
    public static final String recommendType = "recommend";

    public static final String liveType = "live";
    public static final String daguanType = "daguan";
    public static final String areaType = "area";
    public static final String englishType = "english";
    public static final String jizhebangType = "jizhebang";
    public static final String aiType = "ai";
    public static final String followedType = "followed";
    public static final String jingxuanType = "jingxuan";
    public static final String videoLatestType = "video_latest";
    public static final String videoType = "video";
}
