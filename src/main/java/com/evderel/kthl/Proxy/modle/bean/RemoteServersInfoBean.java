/*
 * Holds a server list response as a success flag and the parsed list.
 */
package com.evderel.kthl.Proxy.modle.bean;

import de.blinkt.openvpn.bean.ServerInfoConfig;

/**
 * Answer of openvpm/getRemoteList.
 */
public class RemoteServersInfoBean {
    public boolean success;
    public ServerInfoConfig result;
}
