/*
 * Fills a RecyclerView with one name and value row per product specification. Each bind passes the
 * name and the value through GeneralPresenter.getSpecialCharacterReplaced, then renders them with
 * Html.fromHtml. When a unit of measure is present, the key label comes from the
 * specs_name_and_unit string resource with the name and unit filled in.
 */
package com.evlenex.inventorymanagement.cmi.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.partservice.Specification;
import com.evlenex.inventorymanagement.cmi.presenter.GeneralPresenter;

import java.util.List;

public class ProductSpecsAdapter extends RecyclerView.Adapter<ProductSpecsAdapter.MyViewHolder> {

    /**
     * Must not be null, since getItemCount calls size() on it directly.
     */
    private List<Specification> mSpecificationList;
    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvProductSpecsKey;
        private TextView tvProductSpecsValue;

        public MyViewHolder(View view) {
            super(view);
            tvProductSpecsKey = view.findViewById(R.id.tvProductSpecsKey);
            tvProductSpecsValue = view.findViewById(R.id.tvProductSpecsValue);
        }
    }

    public ProductSpecsAdapter(Context context, List<Specification> specificationList) {
        mContext = context;
        this.mSpecificationList = specificationList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.specs_row_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Specification specification = mSpecificationList.get(position);

        String specsName = GeneralPresenter.getSpecialCharacterReplaced(mContext,
                specification.getName());

        // Both a null and an empty unit take the plain branch. In the formatted branch, the
        // Spanned from Html.fromHtml is passed to String.format, where %s uses its toString, so
        // only the decoded characters reach the label.
        if (specification.getUnitOfMeasure() != null &&
                !specification.getUnitOfMeasure().isEmpty()) {

            holder.tvProductSpecsKey.setText(String.format(
                    mContext.getString(R.string.specs_name_and_unit),
                    Html.fromHtml(specsName),
                    specification.getUnitOfMeasure()));
        } else {
            holder.tvProductSpecsKey.setText(Html.fromHtml(specsName));
        }

        // The "NO_SPECS" marker hides the value view, but the text is still set afterwards.
        // Other values restore visibility to VISIBLE, so a recycled holder shows them. A null
        // value throws here.
        if (specification.getValue().equals("NO_SPECS")) {
            holder.tvProductSpecsValue.setVisibility(View.GONE);
        } else {
            holder.tvProductSpecsValue.setVisibility(View.VISIBLE);
        }
        holder.tvProductSpecsValue.setText(Html.fromHtml(GeneralPresenter
                .getSpecialCharacterReplaced(mContext, specification.getValue())));
    }

    @Override
    public int getItemCount() {
        return mSpecificationList.size();
    }
}
