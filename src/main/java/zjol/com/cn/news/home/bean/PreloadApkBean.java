package zjol.com.cn.news.home.bean;

/**
 * A new version's downloaded APK shown over the home list (HomeOverlayAdapter): the row's text, the
 * file that a tap installs, and the version that closing the row ignores.
 */
public class PreloadApkBean {

    private String text;
    private String path;
    private int version;

    public String getText() {
        return text;
    }

    public String getPath() {
        return path;
    }

    public int getVersion() {
        return version;
    }
}
