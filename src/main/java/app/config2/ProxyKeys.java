/*
 * Holds one fixed string constant, proxyKey, as a static field.
 */
package app.config2;

public class ProxyKeys {
    public static final String proxyKey = "b3ro6ehpkqgw";
}
