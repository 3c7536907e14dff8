package pl.aldavan.android.api.model;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Units of a product, by the short name the server uses.
 */
public enum Unit {
    GRAM("g", "Gram"),
    MILLILITRE("ml", "Mililitr");

    public final String shortName;
    public final String longName;

    Unit(String shortName, String longName) {
        this.shortName = shortName;
        this.longName = longName;
    }

    /**
     * Any short name other than "ml" gives GRAM.
     */
    @Nonnull
    public static Unit fromShortName(@Nullable String shortName) {
        return MILLILITRE.shortName.equals(shortName) ? MILLILITRE : GRAM;
    }
}
