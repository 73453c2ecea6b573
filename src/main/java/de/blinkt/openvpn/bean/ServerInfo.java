package de.blinkt.openvpn.bean;

import java.util.List;
import java.util.Objects;

/**
 * A VPN server as the server list gives it. country is a two-letter code, matched against
 * FlagIcons in lower case; speed is a latency in milliseconds.
 */
public class ServerInfo {
    public String country;
    public String city;
    public boolean isSelect;
    public boolean isVip;
    public boolean hasSpeed;
    public int speed;
    public List<IpInfo> ipInfoList;

    public ServerInfo(String country, String city, boolean isSelect, List<IpInfo> ipInfoList) {
        this.country = country;
        this.city = city;
        this.isSelect = isSelect;
        this.ipInfoList = ipInfoList;
    }

    public String getCountry() {
        return country;
    }

    /**
     * The "remote" lines of the client config, one per address.
     */
    public String getIpInfoList() {
        StringBuilder lines = new StringBuilder();
        for (IpInfo ipInfo : ipInfoList) {
            if (lines.length() > 0) {
                lines.append("\n");
            }
            lines.append(ipInfo.remote);
        }
        return lines.toString();
    }

    public String getSpeedTips() {
        return speed + "ms";
    }

    /**
     * The same place: equal country and city.
     */
    public boolean isSame(ServerInfo other) {
        return other != null && Objects.equals(country, other.country) && Objects.equals(city, other.city);
    }
}
