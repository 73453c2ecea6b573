/*
 * Holds six fixed 32-character hexadecimal string constants. keyA, keyB, keyC and keyE match the
 * same-named ServerKeys fields.
 */
package app.config2;

public class SecretKeys {
    public static final String keyA = "7BB982EEE26D1D807BC15DE7F52A409D";
    public static final String keyB = "48A76B8810DF4366FC0FF4B93510EDD5";
    public static final String keyC = "519CDF4A17CCF79C52000E0F2E1C817E";
    public static final String keyD = "80A43C437B12DB1D9AA9293CBE9CCBC4";
    public static final String keyE = "78093E8440C7F1A13C8D825B4960717D";
    public static final String keyF = "983A6BB74E02DF66495176BE8C6A90A9";
}
