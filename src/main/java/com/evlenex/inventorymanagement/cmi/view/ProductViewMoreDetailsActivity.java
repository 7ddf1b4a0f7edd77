/*
 * onCreate reads the part number and looks for a matching part among the parts of all cart rows.
 * Only when none matches does it ask the service, showing a progress bar until the reply. Both
 * paths end in showMoreDetails, which builds name and value rows through addRow and either fills
 * the list or shows the no-data text. mPartNumber is kept as a field because the asynchronous
 * reply is matched against it again.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.partservice.Part;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartServiceResponse;
import com.evlenex.inventorymanagement.cmi.data.partservice.Publication;
import com.evlenex.inventorymanagement.cmi.data.partservice.Specification;
import com.evlenex.inventorymanagement.cmi.model.ProductSpecsAdapter;
import com.evlenex.inventorymanagement.cmi.network.ApiUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the details of the part in the "PartNumber" extra that the product details screen leaves
 * out, as name and value rows. The part is taken from the cart rows held in RuntimeData; when they
 * don't hold it, it is fetched from the part details service.
 */
public class ProductViewMoreDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIVBackOrScanButton;
    private Button mSaveButton;
    private TextView mToolBarTitle;
    private RecyclerView mMoreDetailsRecyclerView;
    private TextView mTvNoMoreDetails;
    private ProgressBar mProgressBar;
    private String mPartNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.msc_bg));
        setContentView(R.layout.activity_product_more_details);
        setCommonToolBar();
        initUI();

        // With no extra this is null, and findPart returns null for it, so the service path is
        // taken.
        mPartNumber = getIntent().getStringExtra("PartNumber");
        Part part = findPart(getPartsInCart(), mPartNumber);
        if (part != null) {
            showMoreDetails(part);
        } else {
            requestPartDetails();
        }
    }

    private void setCommonToolBar() {
        mIVBackOrScanButton = (ImageView) findViewById(R.id.ivBackOrScanButton);
        mSaveButton = (Button) findViewById(R.id.btnSaveButton);
        mIVBackOrScanButton.setOnClickListener(this);
        mSaveButton.setVisibility(View.GONE);
        mIVBackOrScanButton.setImageResource(R.drawable.left_arrow);
        mToolBarTitle = (TextView) findViewById(R.id.tvToolBarTitle);
        mToolBarTitle.setText(R.string.more_details_title);
    }

    private void initUI() {
        mMoreDetailsRecyclerView = (RecyclerView) findViewById(R.id.rvMoreDetails);
        mTvNoMoreDetails = (TextView) findViewById(R.id.tvNoMoreDetails);
        mProgressBar = (ProgressBar) findViewById(R.id.pbMoreDetails);
        mMoreDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Flattens the part lists of every cart row into one list, skipping null rows and null lists;
     * with no cart rows it returns an empty list, not null.
     */
    private List<Part> getPartsInCart() {
        List<Part> parts = new ArrayList<>();
        if (RuntimeData.getInstance().getPartDetails() != null) {
            for (PartDetails partDetails : RuntimeData.getInstance().getPartDetails()) {
                if (partDetails != null && partDetails.getPartList() != null) {
                    parts.addAll(partDetails.getPartList());
                }
            }
        }
        return parts;
    }

    /**
     * Returns the first part whose base part number equals the given one ignoring case, for
     * example "ab-12" matches "AB-12". A null list, a null number or no match gives null.
     */
    private Part findPart(List<Part> parts, String basePartNumber) {
        if (parts != null && basePartNumber != null) {
            for (Part part : parts) {
                if (part != null && basePartNumber.equalsIgnoreCase(part.getBasePartNumber())) {
                    return part;
                }
            }
        }
        return null;
    }

    /**
     * Service id 3 is the part details call the cart uses; a failed call shows the no-data text.
     */
    private void requestPartDetails() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Retrofit's enqueue runs the call in the background and on Android delivers the callbacks
        // on the main thread, so they may change the views directly.
        ApiUtils.getCMIService(this, 3).getPartDetailsResponse(mPartNumber, "JSON").enqueue(new Callback<PartServiceResponse>() {
            @Override
            public void onResponse(Call<PartServiceResponse> call, Response<PartServiceResponse> response) {
                Part part = null;
                if (response.isSuccessful() && response.body() != null && response.body().getPartSearchResult() != null) {
                    // The reply may list several parts; only the one with the requested base part
                    // number is shown, and none matching gives the no-data text.
                    part = findPart(response.body().getPartSearchResult().getParts(), mPartNumber);
                }
                showMoreDetails(part);
            }

            @Override
            public void onFailure(Call<PartServiceResponse> call, Throwable t) {
                // A network failure is shown like a part with no details.
                showMoreDetails(null);
            }
        });
    }

    /**
     * The rows are the title, the package quantities, the unit of measure, every country of
     * origin and every catalog page; the product details screen shows only the first country and
     * page. Empty values get no row.
     */
    private void showMoreDetails(Part part) {
        // The progress bar is hidden on every path, including the cart path where it was never
        // shown.
        mProgressBar.setVisibility(View.GONE);
        List<Specification> rows = new ArrayList<>();
        if (part != null) {
            addRow(rows, R.string.more_details_label_title, part.getTitle());
            // Quantities are null-checked because String.valueOf on a null object gives the text
            // "null", which would make a row.
            addRow(rows, R.string.more_details_label_package_qty, part.getPackageQuantity() != null ? String.valueOf(part.getPackageQuantity()) : null);
            addRow(rows, R.string.more_details_label_standard_pkg_qty, part.getStandardPkgQty() != null ? String.valueOf(part.getStandardPkgQty()) : null);
            addRow(rows, R.string.more_details_label_unit, part.getPriceUOM());
            if (part.getCountriesOfOrigin() != null) {
                // Countries are joined by commas, for example US and MX give "US, MX"; an empty
                // list joins to "" and gets no row.
                addRow(rows, R.string.more_details_label_countries, TextUtils.join(", ", part.getCountriesOfOrigin()));
            }
            if (part.getPublications() != null) {
                List<String> pages = new ArrayList<>();
                for (Publication publication : part.getPublications()) {
                    // A publication without a page number is skipped. When a catalog type is
                    // present, the page reads as type then number, for example type "Main" and
                    // page "12" give "Main 12".
                    if (publication != null && !TextUtils.isEmpty(publication.getPageNumber())) {
                        pages.add(TextUtils.isEmpty(publication.getCatalogType()) ? publication.getPageNumber()
                                : publication.getCatalogType() + " " + publication.getPageNumber());
                    }
                }
                // If every publication was skipped, the joined text is empty and addRow adds
                // nothing.
                addRow(rows, R.string.more_details_label_catalog_pages, TextUtils.join(", ", pages));
            }
        }
        // No rows means either no part was found or all its values were empty; both show the same
        // no-data text.
        if (rows.isEmpty()) {
            mTvNoMoreDetails.setVisibility(View.VISIBLE);
            mMoreDetailsRecyclerView.setVisibility(View.GONE);
        } else {
            mTvNoMoreDetails.setVisibility(View.GONE);
            mMoreDetailsRecyclerView.setVisibility(View.VISIBLE);
            mMoreDetailsRecyclerView.setAdapter(new ProductSpecsAdapter(this, rows));
        }
    }

    /**
     * Labels come from string resources so they follow the device language; a null or empty value
     * adds no row.
     */
    private void addRow(List<Specification> rows, int nameRes, String value) {
        if (!TextUtils.isEmpty(value)) {
            Specification row = new Specification();
            row.setName(getString(nameRes));
            row.setValue(value);
            rows.add(row);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is wired to this listener; it closes the screen.
        switch (v.getId()) {
            case R.id.ivBackOrScanButton:
                finish();
                break;
        }
    }
}
