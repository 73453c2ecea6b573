/*
 * Holds one shared, mutable AddressInfo that stays null until assigned.
 */
package app.config2;

import com.evderel.kthl.Proxy.modle.bean.AddressInfo;

public class AddressHolder {

    public static AddressInfo currentAddress = null;

}
