package de.blinkt.openvpn.bean;

/**
 * Traffic report of the VPN engine, posted with code 101 and only logged.
 */
public class VpnDataInfo {
}
