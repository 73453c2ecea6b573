/*
 * Keeps each setter's value in a public field, and toString joins them all for the line Adjust
 * logs.
 */
package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK (no attribution service in this build): one ad revenue report.
 */
public class AdjustAdRevenue {
    public String source;
    public Double revenue;
    public String currency;
    public String adRevenueNetwork;
    public String adRevenueUnit;
    public String adRevenuePlacement;

    public AdjustAdRevenue(String source) {
        this.source = source;
    }

    public void setRevenue(Double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setAdRevenueNetwork(String network) {
        this.adRevenueNetwork = network;
    }

    public void setAdRevenueUnit(String unit) {
        this.adRevenueUnit = unit;
    }

    public void setAdRevenuePlacement(String placement) {
        this.adRevenuePlacement = placement;
    }

    @Override
    public String toString() {
        return source + " " + revenue + " " + currency + " network=" + adRevenueNetwork
                + " unit=" + adRevenueUnit + " placement=" + adRevenuePlacement;
    }
}
