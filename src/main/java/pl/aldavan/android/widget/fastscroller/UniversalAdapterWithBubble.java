/*
 * Supplies the fast scroller's bubble label from the adapter's items: for a position below the
 * item count, it returns that item's letter when the item carries one, and null otherwise.
 */
package pl.aldavan.android.widget.fastscroller;

import com.qualarel.rx.android.adapter.BaseAdapterItem;
import com.qualarel.rx.android.adapter.UniversalAdapter;
import com.qualarel.rx.android.adapter.ViewHolderManager;

import java.util.List;

import javax.annotation.Nonnull;

import pl.aldavan.android.widget.BaseAdapterItemWithLetter;

public class UniversalAdapterWithBubble extends UniversalAdapter implements RecyclerViewFastScroller.BubbleTextGetter {

    public UniversalAdapterWithBubble(@Nonnull List<ViewHolderManager> viewHolderManagers) {
        super(viewHolderManagers);
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // A position at or past the end, such as pos 5 with 5 items, skips the lookup and returns
        // null.
        if (getItemCount() > pos) {
            final BaseAdapterItem itemAtPosition = getItemAtPosition(pos);
            // Items of other types give no letter.
            if (itemAtPosition instanceof BaseAdapterItemWithLetter) {
                return ((BaseAdapterItemWithLetter) itemAtPosition).letter();
            }
        }
        return null;
    }
}
