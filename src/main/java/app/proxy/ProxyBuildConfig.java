/*
 * Build-time constants: debug off, release type, a flavor, a package name, version code 21 and
 * version name 1.2.0.
 */
package app.proxy;

public final class ProxyBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.third.niubility.proxy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "overseavpn";
  public static final int VERSION_CODE = 21;
  public static final String VERSION_NAME = "1.2.0";
}
