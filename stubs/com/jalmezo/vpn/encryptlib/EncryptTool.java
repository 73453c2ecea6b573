package com.jalmezo.vpn.encryptlib;

/**
 * Stand-in for the config encryption library (not part of this build): decodes nothing and
 * returns each line as given, so assets/osvpn.os is a plain client config.
 */
public class EncryptTool {

    public static String decrypt(String line) {
        return line;
    }
}
