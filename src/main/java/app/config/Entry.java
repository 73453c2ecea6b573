/*
 * Mutable holder for a name, a count and a timestamp, all set by the constructor.
 */
package app.config;

public class Entry {
    public String name;
    public int count;
    public long timestamp;
    public Entry(String name, int count, long timestamp) {
        this.name = name;
        this.count = count;
        this.timestamp = timestamp;
    }
}
