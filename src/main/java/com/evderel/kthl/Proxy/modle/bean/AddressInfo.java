package com.evderel.kthl.Proxy.modle.bean;

/**
 * Geolocation of an IP address, with the field names of ip-api's JSON.
 */
public class AddressInfo {
    public String ip;
    public String city;
    public String regionName;
    public String country;
    public double lat;
    public double lon;
}
