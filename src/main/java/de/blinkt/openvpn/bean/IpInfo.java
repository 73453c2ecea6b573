package de.blinkt.openvpn.bean;

/**
 * One address of a server, kept as the client config line that names it, for example
 * "remote 203.0.113.10 443".
 */
public class IpInfo {
    public String remote;

    public IpInfo(String remote) {
        this.remote = remote;
    }
}
