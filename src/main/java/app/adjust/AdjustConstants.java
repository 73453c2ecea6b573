/*
 * Compile-time constants: debug off, release build type, the library package name, and the values
 * -1 and empty string.
 */
package app.adjust;

public final class AdjustConstants {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.wrap.adjustlib";
    public static final String BUILD_TYPE = "release";
    public static final int NO_VALUE = -1;
    public static final String EMPTY = "";
}
