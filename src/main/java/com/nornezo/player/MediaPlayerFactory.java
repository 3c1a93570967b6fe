/*
 * Creates a media player for an integer player type. An optional override factory is read from a
 * cached setting when the factory is constructed, and it gets the first chance to supply a player.
 * The built-in switch is used only when there is no override or it returns null. Type 1 is built
 * directly, while types 2 to 5 are loaded by class name through reflection, so those classes need
 * only be present at runtime. When loading fails, types 2 and 3 log and yield null; types 4 and 5,
 * and any unknown type, throw UnsupportedOperationException.
 */
package com.nornezo.player;

import android.content.Context;

import com.nornezo.log.WLog;
import com.nornezo.player.systemplayer.SystemPlayer;
import com.nornezo.setting.WSetting;

import java.lang.reflect.Constructor;

/**
 * 播放器Factory
 */
public class MediaPlayerFactory implements IMediaPlayerFactory {

    /**
     * Set once in the constructor; null means no override, and the switch decides every type.
     */
    public final IMediaPlayerFactory overrideFactory;

    public MediaPlayerFactory() {
        // The cached value is cast directly, so anything stored under this key that is not an
        // IMediaPlayerFactory fails here with ClassCastException.
        overrideFactory = (IMediaPlayerFactory) WSetting.getCached("player.media.factory");
    }

    /**
     * 返回一个 PlayerFactory 实例
     * @return 实例
     */
    public static IMediaPlayerFactory get() {
        // Each call builds a new factory, so the override setting is read again every time rather
        // than shared.
        return new MediaPlayerFactory();
    }

    /**
     * 根据传入的播放器参数，返回对应的播放器实例
     *
     * @param context    context 上下文
     * @param playerType 播放器参数，数值：1 系统播放器；2 exo播放器；3 ff播放器；4 海信点播器；5 海信直播器
     * @return 实例
     */
    @Override
    public IMediaPlayer newMediaPlayer(Context context, int playerType) {
        IMediaPlayer mediaPlayer = null;
        // The override runs first for every type, including unknown ones. A null result means "not
        // handled" and lets the switch choose: an override that only handles type 7 returns null
        // for type 1, and a SystemPlayer is created.
        if (overrideFactory != null) {
            mediaPlayer = overrideFactory.newMediaPlayer(context, playerType);
            if (mediaPlayer != null) {
                return mediaPlayer;
            }
        }
        switch (playerType) {
            case 1:
                mediaPlayer = new SystemPlayer(context);
                break;
            case 2:
                // Loaded by name so the extension can be left out of the build; on failure
                // mediaPlayer stays null and the method returns null instead of throwing.
                try {
                    Class<?> cls = Class.forName("com.nornezo.player.ext.ExoPlayerV2");
                    Constructor<?> con = cls.getConstructor(Context.class);
                    mediaPlayer = (IMediaPlayer) con.newInstance(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    WLog.errorWithTag("wasu", "请把exoplayer扩展添加到编译环境");
                }
                break;
            case 3:
                try {
                    Class<?> cls = Class.forName("com.nornezo.player.ext.ffplay");
                    Constructor<?> con = cls.getConstructor(Context.class);
                    mediaPlayer = (IMediaPlayer) con.newInstance(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    WLog.errorWithTag("wasu", "请把ffplay扩展添加到编译环境");
                }
                break;
            case 4:
                try {
                    Class<?> cls = Class.forName("com.nornezo.player.ext.hisense.HisensePlayer");
                    // The lookup uses Boolean.class, so only a constructor declared with a boxed
                    // Boolean matches; one taking primitive boolean would cause
                    // NoSuchMethodException.
                    Constructor<?> con = cls.getConstructor(Context.class, Boolean.class);
                    // Types 4 and 5 create the same class and differ only in this flag: false
                    // here, true for type 5.
                    mediaPlayer = (IMediaPlayer) con.newInstance(context, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike types 2 and 3, a load failure is rethrown with its cause attached, so
                    // types 4 and 5 never return null from the switch.
                    throw new UnsupportedOperationException("请添加HisensePlayer点播扩展", e);
                }
                break;
            case 5:
                try {
                    Class<?> cls = Class.forName("com.nornezo.player.ext.hisense.HisensePlayer");
                    Constructor<?> con = cls.getConstructor(Context.class, Boolean.class);
                    mediaPlayer = (IMediaPlayer) con.newInstance(context, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new UnsupportedOperationException("请添加HisensePlayer直播扩展！！", e);
                }
                break;
            default:
                WLog.errorWithTag("wasu", "当前的播放器类型不支持");
                // Reached only when the override did not return a player.
                throw new UnsupportedOperationException("当前的播放器类型暂不支持！！");
        }
        return mediaPlayer;
    }
}
