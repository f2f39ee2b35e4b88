/*
 * Immutable pair of a description and a message object, with value equality, passed from
 * UiController to its subclass; four predefined constants cover network, location, server and SSL
 * alerts.
 */
package ixtanix.me.utils.ui;

/**
 * action for ui layer
 */
public final class UiAction {
    public static final UiAction ALERT_NO_NETWORK = new UiAction("network", "no connection");
    public static final UiAction ALERT_LOCATION_UNKNOWN = new UiAction("location", "unknown");
    public static final UiAction ALERT_SERVER_ERROR = new UiAction("error", "server error");
    public static final UiAction ALERT_SSL_ERROR = new UiAction("error", "ssl");

    public final String description;
    public final Object message;

    public UiAction(String description, Object message) {
        this.description = description;
        this.message = message;
    }

    /**
     * A null message yields the text "null".
     */
    public String getMessageAsString() {
        return String.valueOf(message);
    }

    /**
     * Throws ClassCastException unless the message is an Integer, as set by
     * UiController.alert(int); a null message returns null.
     */
    public Integer getMessageAsInt() {
        return (Integer) message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UiAction uiAction = (UiAction) o;

        // Both fields are compared null-safely, so two separately created actions with equal
        // description and message are equal and share a hash code.
        if (description != null ? !description.equals(uiAction.description) : uiAction.description != null)
            return false;
        if (message != null ? !message.equals(uiAction.message) : uiAction.message != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = description != null ? description.hashCode() : 0;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UiAction{" +
                "description='" + description + '\'' +
                ", message=" + message +
                '}';
    }
}
