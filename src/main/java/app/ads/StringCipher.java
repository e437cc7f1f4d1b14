package app.ads;

/**
 * Decoder of the strings the splash keeps hidden. The hidden address is not decoded here on
 * purpose: the splash's app-data URL comes from {@code ADS_SplashActivity.baseUrl} instead.
 */
public class StringCipher {

    /** Always fails, leaving the caller's default in place. */
    public static String decrypt(String encrypted) throws Exception {
        throw new Exception("Hidden strings are not decoded here");
    }
}
