/*
 * Keeps five ad unit id strings in one shared array, read by index.
 */
package app.ads3;

public abstract class AdUnitIds {
    public static final String[] adUnitIds = {
            "YOUR_AD_UNIT_ID_1",
            "YOUR_AD_UNIT_ID_2",
            "YOUR_AD_UNIT_ID_3",
            "YOUR_AD_UNIT_ID_4",
            "YOUR_AD_UNIT_ID_5"
    };
}
