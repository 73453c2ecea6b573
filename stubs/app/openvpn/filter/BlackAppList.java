package app.openvpn.filter;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the OpenVPN engine's app filter (the engine is not part of this build): the package
 * names whose traffic bypasses the tunnel.
 */
public class BlackAppList {
    public static final Set<String> packages = new LinkedHashSet<>();

    public static void add(String packageName) {
        packages.add(packageName);
    }
}
