/*
 * Fixed web endpoints, a support mail address, a privacy document page and a store listing link,
 * kept as string constants with no logic.
 */
package app.config.urls;

public class UrlConstants {
    public static final String IP_INFO_URL = "https://ip.taobao.com/outGetIpInfo";
    public static final String IP_LOOKUP_URL = "http://ip-api.com/json/";
    public static final String PROXY_LIST_URL = "http://servers.example/";
    public static final String SUPPORT_EMAIL = "support@mail.example";
    public static final String DOCUMENT_URL="https://docs.example/document/privacy";

    public static final String PLAY_STORE_URL="https://play.google.com/store/apps/details?id=APP_PACKAGE_ID";
}
