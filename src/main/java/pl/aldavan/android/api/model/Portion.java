package pl.aldavan.android.api.model;

import com.google.common.base.Strings;

import javax.annotation.Nonnull;

/**
 * A named alternative portion and how many units (g or ml) it holds.
 */
public class Portion {
    public final String name;
    public final float value;

    public Portion(String name, float value) {
        this.name = name;
        this.value = value;
    }

    @Nonnull
    public String getCapitalizedName() {
        return Strings.isNullOrEmpty(name) ? "" : name.substring(0, 1).toUpperCase() + name.substring(1);
    }
}
