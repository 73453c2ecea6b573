package app.vpn.core;

import de.blinkt.openvpn.bean.ServerInfo;

import java.util.List;

/**
 * Cached VPN server list configuration.
 *
 * Organizes servers into three lists:
 * <ul>
 *   <li>{@code frequentServers} — "frequently used" servers</li>
 *   <li>{@code locationServers} — servers by location</li>
 *   <li>{@code vipServers} — VIP servers</li>
 * </ul>
 *
 * The lists are set by
 * {@link VpnInfoManager#applyServerConfig(de.blinkt.openvpn.bean.ServerInfoConfig)}.
 */
public class ServerListHolder {

    /**
     * Created lazily on the first get(). The lists stay null until applyServerConfig first runs,
     * and after that each is non-null, possibly empty.
     */
    public static ServerListHolder instance;
    public static ServerListHolder get() {
        if (instance == null) instance = new ServerListHolder();
        return instance;
    }

    /** Frequently used servers. */
    public List<ServerInfo> frequentServers;

    /** Servers by location. */
    public List<ServerInfo> locationServers;

    /** VIP servers. */
    public List<ServerInfo> vipServers;
}
