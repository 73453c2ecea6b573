package app.sdk.stats;

/**
 * Stand-in for the analytics SDK's event (no analytics service in this build): a group, a name,
 * and an optional parameter key and value. The with* methods return a copy carrying the value, so
 * shared events stay unchanged.
 */
public class Trigger {
    public final String group;
    public final String name;
    public final String key;
    public final String value;

    public Trigger(String group, String name) {
        this(group, name, null, null);
    }

    public Trigger(String group, String name, String key) {
        this(group, name, key, null);
    }

    public Trigger(String group, String name, String key, String value) {
        this.group = group;
        this.name = name;
        this.key = key;
        this.value = value;
    }

    public Trigger withValue(String value) {
        return new Trigger(group, name, key, value);
    }

    public Trigger withParam(String value) {
        return withValue(value);
    }

    @Override
    public String toString() {
        String text = group + " " + name;
        if (value == null) {
            return text;
        }
        return text + " " + (key == null ? "" : key + "=") + value;
    }
}
