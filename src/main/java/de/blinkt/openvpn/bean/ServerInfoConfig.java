package de.blinkt.openvpn.bean;

import java.util.List;

/**
 * The server list: frequently used servers, servers by location, and VIP servers.
 */
public class ServerInfoConfig {
    public List<ServerInfo> frequently;
    public List<ServerInfo> locations;
    public List<ServerInfo> vipList;
}
