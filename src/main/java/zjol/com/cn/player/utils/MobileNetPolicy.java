package zjol.com.cn.player.utils;

/**
 * Whether videos may play over mobile data. The user's consent lasts for the session: it is kept
 * in memory and asked again after the app restarts.
 */
public class MobileNetPolicy {
    /** Plays on any network. */
    public static final int POLICY_ANY_NET = 0;
    /** Plays on Wi-Fi only; on mobile data the player waits for the user's consent. */
    public static final int POLICY_WIFI_ONLY = 1;

    private static volatile boolean mobileNetAllowed;

    public static boolean isMobileNetAllowed() {
        return mobileNetAllowed;
    }

    public static void setMobileNetAllowed(boolean allowed) {
        mobileNetAllowed = allowed;
    }

    public static void setMobilePlayAllowed(boolean allowed) {
        setMobileNetAllowed(allowed);
    }

    /**
     * The policy the player follows now.
     */
    public static int getPolicy() {
        return mobileNetAllowed ? POLICY_ANY_NET : POLICY_WIFI_ONLY;
    }
}
