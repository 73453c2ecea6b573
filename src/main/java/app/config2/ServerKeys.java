/*
 * Holds five fixed 32-character hexadecimal string constants. keyD equals SecretKeys.keyF rather
 * than SecretKeys.keyD.
 */
package app.config2;

public class ServerKeys {
    public static final String keyA = "7BB982EEE26D1D807BC15DE7F52A409D";
    public static final String keyB = "48A76B8810DF4366FC0FF4B93510EDD5";
    public static final String keyC = "519CDF4A17CCF79C52000E0F2E1C817E";
    public static final String keyD = "983A6BB74E02DF66495176BE8C6A90A9";
    public static final String keyE = "78093E8440C7F1A13C8D825B4960717D";
}
