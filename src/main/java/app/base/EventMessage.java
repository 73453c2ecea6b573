package app.base;

/**
 * Message posted on the default EventBus. The code says what happened and data carries an
 * optional payload, such as a VPN state string or the ServerInfo a list row stands for.
 */
public class EventMessage {
    public int code;
    public Object data;

    public EventMessage(int code) {
        this(code, null);
    }

    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
