/*
 * Mutable pair of an integer code and a text label, both set by the constructor.
 */
package app.config;

public class Tag {
    public int code;
    public String label;
    public Tag(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
