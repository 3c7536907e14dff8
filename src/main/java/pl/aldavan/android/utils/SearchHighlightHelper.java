/*
 * Builds a SpannableString of the text in which the first case-insensitive match of the search
 * query is drawn bold and in the given color. Null text becomes empty, and a null or empty query
 * leaves the text unstyled.
 */
package pl.aldavan.android.utils;

import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.google.common.base.Strings;

import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SearchHighlightHelper {
    @Nonnull
    public static SpannableString highlightQuery(@Nullable String text, @Nullable String searchQuery, @ColorInt int color) {
        SpannableString spannable = new SpannableString(Strings.nullToEmpty(text));
        if (Strings.isNullOrEmpty(text) || Strings.isNullOrEmpty(searchQuery)) {
            return spannable;
        }

        // Both strings are lowercased with the same locale, so indexOf matches regardless of case
        // while the spans still apply to the original text.
        Locale locale = Locale.getDefault();
        String lowerCaseText = text.toLowerCase(locale);
        String lowerCaseSearchQuery = searchQuery.toLowerCase(locale);
        int queryIndex = lowerCaseText.indexOf(lowerCaseSearchQuery);
        if (queryIndex >= 0) {
            // Both spans cover the same range. For example, "Apple Pie" with query "pie" gives
            // index 6 and spans from 6 to 9.
            spannable.setSpan(new ForegroundColorSpan(color), queryIndex, queryIndex + searchQuery.length(), 0);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), queryIndex, queryIndex + searchQuery.length(), 0);
        }

        return spannable;
    }
}
