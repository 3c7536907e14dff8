/*
 * Supplies the header row that labels a day in the products list. createViewHolder inflates the
 * date layout. The holder's bind turns the item's time into text made of a relative part and the
 * capitalised weekday name, joined by the date_holder_name format string. The injected Resources
 * supplies both the today label and that format, so it must be set before any bind.
 */
package pl.aldavan.android.view.products.holder;

import android.content.res.Resources;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualarel.rx.android.adapter.BaseAdapterItem;
import com.qualarel.rx.android.adapter.ViewHolderManager;

import java.util.Calendar;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.R;
import pl.aldavan.android.utils.CalendarHelper;
import pl.aldavan.android.view.products.ProductsPresenter;

public class ProductsDateHolderManager implements ViewHolderManager {

    @Inject
    Resources resources;

    @Inject
    public ProductsDateHolderManager() {
    }

    @Override
    public boolean matches(@Nonnull BaseAdapterItem baseAdapterItem) {
        return baseAdapterItem instanceof ProductsPresenter.DateItem;
    }

    @Override
    @Nonnull
    public BaseViewHolder createViewHolder(@Nonnull ViewGroup parent, @Nonnull LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.products_date_item, parent, false));
    }

    public class ViewHolder extends BaseViewHolder<ProductsPresenter.DateItem> {

        @BindView(R.id.product_date_item_name)
        TextView date;

        public ViewHolder(@Nonnull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }

        @Override
        public void bind(@Nonnull ProductsPresenter.DateItem item) {
            final Calendar currentTime = Calendar.getInstance();
            long todayInMilis = CalendarHelper.getDateInMillis(currentTime);
            long daytimeInMilis = CalendarHelper.getDateInMillis(Calendar.getInstance(), item.timeInMillis);

            String when;
            // When the helper returns the same value for now and for the item's time, the fixed
            // today label is used. Otherwise Android builds an abbreviated relative span with a
            // minimum resolution of one day, such as a count of days ago.
            if (todayInMilis == daytimeInMilis) {
                when = resources.getString(R.string.today_name);
            } else {
                when = DateUtils.getRelativeTimeSpanString(item.timeInMillis,
                        currentTime.getTimeInMillis(),
                        DateUtils.DAY_IN_MILLIS,
                        DateUtils.FORMAT_ABBREV_RELATIVE)
                        .toString();
            }

            String dayName = DateFormat.format("EEEE", daytimeInMilis)
                    .toString();

            // Normalises case: a weekday name such as "MONDAY" or "monday" becomes "Monday".
            dayName = dayName.substring(0, 1).toUpperCase() + dayName.substring(1).toLowerCase();

            date.setText(String.format(resources.getString(R.string.date_holder_name),
                    when, dayName)
            );
        }

        @Override
        public void onViewRecycled() {
            super.onViewRecycled();
        }
    }
}
