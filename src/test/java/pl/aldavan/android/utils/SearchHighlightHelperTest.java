/*
 * Checks SearchHighlightHelper.highlightQuery, which returns the name as a SpannableString with a
 * ForegroundColorSpan of the given colour over the query's match, found whatever its case. It runs
 * under Robolectric with a plain Application, so the app's own Application and graph are not
 * built.
 */
package pl.aldavan.android.utils;

import android.app.Application;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchHighlightHelperTest {

    @Test
    public void marksTheQueryInTheNameWhateverItsCase() {
        SpannableString highlighted = SearchHighlightHelper.highlightQuery("Mleko Łaciate", "łaci", Color.RED);

        ForegroundColorSpan[] spans = highlighted.getSpans(0, highlighted.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // "łaci" matches "Łaci" in "Mleko Łaciate": "Mleko " takes 6 chars, so the span runs from
        // 6 to 6 + 4 = 10, end exclusive.
        assertEquals(6, highlighted.getSpanStart(spans[0]));
        assertEquals(10, highlighted.getSpanEnd(spans[0]));
        assertEquals(Color.RED, spans[0].getForegroundColor());
    }

    @Test
    public void leavesTheNameUnmarkedWithoutAMatchOrQuery() {
        assertEquals(0, SearchHighlightHelper.highlightQuery("Mleko", "ser", Color.RED).getSpans(0, 5, Object.class).length);
        assertEquals(0, SearchHighlightHelper.highlightQuery("Mleko", "", Color.RED).getSpans(0, 5, Object.class).length);
        // A null name gives an empty string, not an exception.
        assertEquals("", SearchHighlightHelper.highlightQuery(null, "ser", Color.RED).toString());
    }
}
