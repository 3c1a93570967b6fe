package zjol.com.cn.player.bean;

/**
 * One line of the live room's chat list: the sender's name and the message; values are stored and
 * returned exactly as given.
 */
public class LiveMessageBean {
    private String name;
    private String message;

    public LiveMessageBean(String name, String message) {
        this.name = name;
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }
}
