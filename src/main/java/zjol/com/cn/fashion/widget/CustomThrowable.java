package zjol.com.cn.fashion.widget;

/**
 * A failed request of a community list, passed through an Rx stream: the server's message and
 * error code, so the load view can show the failure that fits the code.
 */
public class CustomThrowable extends Throwable {

    private final int code;

    public CustomThrowable(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
