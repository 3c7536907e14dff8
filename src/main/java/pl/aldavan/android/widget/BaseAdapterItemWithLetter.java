/*
 * Adapter item that also exposes a letter; NO_ID holds -1.
 */
package pl.aldavan.android.widget;

import com.qualarel.rx.android.adapter.BaseAdapterItem;

public interface BaseAdapterItemWithLetter extends BaseAdapterItem {

    long NO_ID = -1;

    @Override
    long adapterId();

    String letter();
}
