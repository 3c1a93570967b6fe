/*
 * Stands in for the app's API server: an error answer of the replacement server. It goes out as HTTP 200
 * with the envelope {code, message, data:null} that DailyParseResponse reads (any code but 0 is an error;
 * 50500 asks the app to log in).
 */
package apiserver;

final class ApiError extends RuntimeException {
    static final int NOT_FOUND = 10010;
    static final int BAD_PARAM = 10002;
    static final int NEED_LOGIN = 50500;
    static final int BAD_LOGIN = 100010;
    static final int FORBIDDEN = 10404;

    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
