/*
 * Binds pack-slip order items to RecyclerView rows showing part number, a brand-and-specification
 * description, formatted unit, list and total prices, shipped quantity and a Picasso-loaded
 * thumbnail. onBindViewHolder hands each row to updatePackslipOrderItem, which calls the three
 * price helpers and the thumbnail loader. Each price helper returns an empty string when its
 * source field is empty, and the caller uses that empty result to hide the list price. The item
 * list is the caller's own object, so removeItem changes it for the caller as well as for the
 * adapter.
 */
package com.evlenex.inventorymanagement.cmi.model;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.PackslipOrderItem;
import com.evlenex.inventorymanagement.cmi.presenter.GeneralPresenter;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PackSlipDetailsAdapter extends RecyclerView.Adapter<PackSlipDetailsAdapter.PackslipDetailsViewHolder> {

    private static final String TAG = PackSlipDetailsAdapter.class.getSimpleName();
    /**
     * Backing list for the rows. It may be null, in which case getItemCount reports zero rows.
     */
    private List<PackslipOrderItem> mPackslipOrderItems;
    private Context mContext;

    /**
     * Looks up the seven child views once per inflated row, so binding only sets their contents.
     */
    public class PackslipDetailsViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMSCPartNumber;
        private TextView tvMSCPartDesc;
        private TextView tvMSCPartUnitPrice;
        private TextView tvMSCPartListPrice;
        private TextView tvMSCPartQuantity;
        private TextView tvMSCPartTotalPrice;
        private ImageView ivMSCPartImage;

        public PackslipDetailsViewHolder(View v) {
            super(v);
            tvMSCPartNumber = v.findViewById(R.id.tv_msc_part_number);
            tvMSCPartDesc = v.findViewById(R.id.tv_msc_part_desc);
            tvMSCPartUnitPrice = v.findViewById(R.id.tv_msc_part_unit_price);
            tvMSCPartListPrice = v.findViewById(R.id.tv_msc_part_list_price);
            tvMSCPartQuantity = v.findViewById(R.id.tv_msc_part_qty);
            tvMSCPartTotalPrice = v.findViewById(R.id.tv_msc_part_total_price);
            ivMSCPartImage = v.findViewById(R.id.iv_msc_part_item_image);
        }

    }

    public PackSlipDetailsAdapter(Context context, List<PackslipOrderItem> packslipOrderItems) {
        mContext = context;
        mPackslipOrderItems = packslipOrderItems;
    }

    @Override
    public PackslipDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still lets the row layout's params apply.
        View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.packslip_details_row_item, parent, false);

        return new PackslipDetailsViewHolder(itemView);
    }

    /**
     * A non-empty image name becomes the base path plus the name plus ".gif", so "12345" loads
     * ".../ProductImages/12345.gif". The placeholder animation shows while it loads and the
     * default product image shows on failure. A null or empty name loads the shared no-image
     * picture instead, with no placeholder.
     */
    private void loadThumbnailImage(PackslipDetailsViewHolder packslipDetailsViewHolder,
                                    String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            String loadImageUrl = "https://cdn.shop.example/global/images/ProductImages/"
                    + imageUrl + ".gif";
            Picasso.with(mContext).load(loadImageUrl)
                    .placeholder(R.drawable.progress_animation)
                    .error(R.drawable.default_product_image)
                    .into(packslipDetailsViewHolder.ivMSCPartImage);
        } else {
            String loadImageUrl = "https://cdn.shop.example/global/images/ProductImages/noimageavailable.gif";
            Picasso.with(mContext).load(loadImageUrl)
                    .error(R.drawable.default_product_image)
                    .into(packslipDetailsViewHolder.ivMSCPartImage);
        }
    }


    /**
     * Returns an empty string when there is no unit price. Otherwise it parses the text with
     * Double.valueOf, which throws unless the text is numeric, and builds "$" plus the AppUtils
     * currency formatting. A non-empty unit of measure is added after a space, as in "$" +
     * formatted + " EA".
     */
    private String getMSCPartUnitPrice(PackslipOrderItem packslipOrderItem) {
        double partUnitPrice;
        String unitOfMeasure;
        StringBuilder mscPartUnitPrice = new StringBuilder();
        if (!TextUtils.isEmpty(packslipOrderItem.getUnitPrice()) ) {
            partUnitPrice = Double.valueOf(packslipOrderItem.getUnitPrice());
            mscPartUnitPrice.append("$");
            mscPartUnitPrice.append(AppUtils
                    .getDecimalCurrencyFormat(partUnitPrice));
            if (!TextUtils.isEmpty(packslipOrderItem.getUnitOfMeasure())) {
                unitOfMeasure = packslipOrderItem.getUnitOfMeasure();
                mscPartUnitPrice.append(" " + unitOfMeasure);
            }
        }
        return mscPartUnitPrice.toString();
    }

    /**
     * Produces a list price only to show it struck through beside a different unit price. The test
     * compares the raw strings, so "10" and "10.00" count as different and both are shown. A null
     * unit price, matching text, or an empty list price all give an empty string.
     */
    private String getMSCPartListPrice(PackslipOrderItem packslipOrderItem) {
        double partListPrice;
        String unitOfMeasure;
        StringBuilder mscPartListPrice = new StringBuilder();

        String partUnitPrice = packslipOrderItem.getUnitPrice();
        String listPrice = packslipOrderItem.getListPrice();

        if(partUnitPrice != null) {
            if(!partUnitPrice.equals(listPrice)) {
                if(!TextUtils.isEmpty(listPrice)) {
                    partListPrice = Double.valueOf(listPrice);

                    mscPartListPrice.append("$");
                    mscPartListPrice.append(AppUtils
                            .getDecimalCurrencyFormat(partListPrice));

                    if (!TextUtils.isEmpty(packslipOrderItem.getUnitOfMeasure())) {
                        unitOfMeasure = packslipOrderItem.getUnitOfMeasure();
                        mscPartListPrice.append(" " + unitOfMeasure);
                    }
                }
            }

        }
        return mscPartListPrice.toString();
    }


    /**
     * Same "$" formatting as the unit price, but with no unit of measure appended, since this is
     * the row total.
     */
    private String getMSCPartTotalPrice(PackslipOrderItem packslipOrderItem) {
        double partTotalPrice;
        StringBuilder mscPartTotalPrice = new StringBuilder();
        if (!TextUtils.isEmpty(packslipOrderItem.getItemsTotal())) {
            partTotalPrice = Double.valueOf(packslipOrderItem.getItemsTotal());
            mscPartTotalPrice.append("$");
            mscPartTotalPrice.append(AppUtils.getDecimalCurrencyFormat(partTotalPrice));
        }
        return  mscPartTotalPrice.toString();
    }

    private void updatePackslipOrderItem(PackslipDetailsViewHolder packslipDetailsViewHolder,
                                         int position) {
        // position must be inside the list; RecyclerView supplies positions below getItemCount.
        PackslipOrderItem packslipOrderItem = mPackslipOrderItems.get(position);

        packslipDetailsViewHolder.tvMSCPartNumber.setText(packslipOrderItem.getMSCPartNumber());

        // The " - " separator is added only after a non-empty brand, so a specification on its own
        // has no leading dash. The specification is rendered with Html.fromHtml so entities and
        // tags decode, but appending to a StringBuilder keeps only the characters, not any styling
        // spans.
        StringBuilder mscPartDescription = new StringBuilder();

        if (!TextUtils.isEmpty(packslipOrderItem.getBrandName())) {
            mscPartDescription.append(packslipOrderItem.getBrandName());
            mscPartDescription.append(" - ");
        }

        if (!TextUtils.isEmpty(packslipOrderItem.getSKUSpecification())) {
            mscPartDescription.append(Html.fromHtml(GeneralPresenter
                    .getSpecialCharacterReplaced(mContext, packslipOrderItem.getSKUSpecification())));
        }

        packslipDetailsViewHolder.tvMSCPartDesc.setText(mscPartDescription);
        String mscPartUnitPrice = getMSCPartUnitPrice(packslipOrderItem);
        packslipDetailsViewHolder.tvMSCPartUnitPrice.setText(mscPartUnitPrice);

        String mscPartListPrice = getMSCPartListPrice(packslipOrderItem);

        // The else branch is needed because holders are recycled, and a row that showed a list
        // price would otherwise leave it visible for the next item. The strike-through flag is
        // OR-ed in so other paint flags stay set.
        if (!TextUtils.isEmpty(mscPartListPrice)) {
            packslipDetailsViewHolder.tvMSCPartListPrice.setText(mscPartListPrice);
            packslipDetailsViewHolder.tvMSCPartListPrice.setPaintFlags(packslipDetailsViewHolder
                    .tvMSCPartListPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            packslipDetailsViewHolder.tvMSCPartListPrice.setVisibility(View.VISIBLE);
        } else {
            packslipDetailsViewHolder.tvMSCPartListPrice.setVisibility(View.GONE);
        }
        packslipDetailsViewHolder.tvMSCPartQuantity.setText(packslipOrderItem.getShippedQuantity());

        String mscPartTotalPrice = getMSCPartTotalPrice(packslipOrderItem);
        packslipDetailsViewHolder.tvMSCPartTotalPrice.setText(mscPartTotalPrice);

        // Requested last, after the text fields; Picasso fills the image view asynchronously.
        loadThumbnailImage(packslipDetailsViewHolder, packslipOrderItem.getPartImage());
    }


    @Override
    public void onBindViewHolder(PackslipDetailsViewHolder packslipDetailsViewHolder,
                                 int position) {
        updatePackslipOrderItem(packslipDetailsViewHolder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing on size().
        if (mPackslipOrderItems != null) {
            return mPackslipOrderItems.size();
        }
        return 0;
    }

    /**
     * Positions at or past the end are ignored. The list is changed before notifyItemRemoved, so
     * getItemCount already reflects the removal when RecyclerView queries it.
     */
    public void removeItem(int position) {
        if (mPackslipOrderItems != null && position < mPackslipOrderItems.size()) {
            mPackslipOrderItems.remove(position);
            notifyItemRemoved(position);
        }
    }

}
