/*
 * Shows cart lines (PartDetails) as RecyclerView rows and handles what the user does to them. Each
 * line is drawn in one of three states. A line is resolved when it has exactly one part whose base
 * number matches the line's part number. A line is click-to-resolve when it has any other non-null
 * part list. A line is invalid when its part list is null. The rows come from mPartDetailsList, a
 * sorted copy of the caller's list. Removing and restoring lines changes both that copy and the
 * caller's mOriginalPartDetailsList. Selection is kept twice, in each line's selected flag and in
 * mCheckedItemsMap. Three things drive it: row checkboxes, mSelectedAllStatus during binding, and
 * SelectAllAsyncTask. Plus and minus taps write the new quantity back into the line, recompute
 * totals through ReviewCartModel, and refresh the view's checkout button. Selection (full-screen)
 * mode is a static flag, so it is shared by every instance. A long press turns it on.
 */
package com.evlenex.inventorymanagement.cmi.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.AppConstants;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.analytics.MSCTracker;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.OrderLabel.OrderLabelPart;
import com.evlenex.inventorymanagement.cmi.data.partservice.AllImage;
import com.evlenex.inventorymanagement.cmi.data.partservice.Icons;
import com.evlenex.inventorymanagement.cmi.data.partservice.Part;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;
import com.evlenex.inventorymanagement.cmi.interfaces.OnCheckBoxCheckChangeListener;
import com.evlenex.inventorymanagement.cmi.interfaces.OnLongPressedListener;
import com.evlenex.inventorymanagement.cmi.interfaces.ReviewCartContract;
import com.evlenex.inventorymanagement.cmi.presenter.GeneralPresenter;
import com.evlenex.inventorymanagement.cmi.presenter.ReviewCartPresenter;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;
import com.evlenex.inventorymanagement.cmi.utilities.PartTypeComparator;
import com.evlenex.inventorymanagement.cmi.view.MSCApp;
import com.evlenex.inventorymanagement.cmi.view.ProductDetailsActivity;
import com.evlenex.inventorymanagement.cmi.view.ResolvePartNumberActivity;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows are bound from mPartDetailsList positions. Every method taking a position indexes that
 * sorted copy, never the original list.
 */
public class ReviewCartAdapter extends RecyclerView.Adapter<ReviewCartAdapter.MyViewHolder> {

    /**
     * Receives ErrorType.UNRESOLVED or ErrorType.INVALID_ITEM when plus or minus is tapped on a
     * line that cannot change quantity; subscribers outside this class react to them.
     */
    private final EventBus mEventBus = EventBus.getDefault();
    private static final String TAG = ReviewCartAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Holds the caller's own list reference, not a copy, so removeMultiItem, removeItem and
     * restoreItem change the list the caller sees.
     */
    private final List<PartDetails> mOriginalPartDetailsList;
    /**
     * A copy sorted by PartTypeComparator, so the order on screen can differ from
     * mOriginalPartDetailsList. The two lists must not be indexed with each other's positions.
     */
    private List<PartDetails> mPartDetailsList;
    private ReviewCartContract.View mView;
    /**
     * Number of note icons shown in the row currently being bound. displayItemNotes resets it to
     * zero, each display helper increments it, and the total decides whether the notes container
     * is visible.
     */
    private int mItemCount = 0;
    /**
     * Only displayBackOrderedItem sets this, and only to true. Once set it stays true for the rest
     * of this adapter's life.
     */
    private boolean mIsBackOrderedItem = false;
    /**
     * Static, so setting it on one adapter changes every instance and the value outlives any
     * single adapter.
     */
    private static boolean mIsFullScreenMode = false;
    /**
     * Maps each checked line to the position it had when checked. Its size is what the checkbox
     * listener receives, and it is compared with getItemCount to decide whether everything is
     * selected.
     */
    private Map<PartDetails, Integer> mCheckedItemsMap;
    /**
     * Null until set. SELECT_ALL and UN_SELECT_ALL force the selection of each row as it is bound.
     * A row checkbox click switches it to PARTIALLY_SELECTED, so later binds keep each row's own
     * choice.
     */
    private AppConstants.SelectAllCheckBoxStatus mSelectedAllStatus;

    private OnLongPressedListener mOnLongPressedListener;
    private OnCheckBoxCheckChangeListener onCheckBoxCheckChangeListener;
    private boolean mIsOrderLabelScreen = false;
    /**
     * Set by removeItemFromOriginalPartDetailsList and read by restoreItem to put a removed line
     * back at its old slot in the original list; -1 means no match was found.
     */
    private int mOriginalPartItemIndex = -1;
    private OnOrderLabelItemValidListener onOrderLabelItemValidListener;
    /**
     * Keyed by part number, as removeItemFromOrderLabelMap shows when it removes by getPartNumber.
     */
    private HashMap<String, OrderLabelPart> mOrderLabelPartMap;
    private ReviewCartPresenter mReviewCartPresenter;


    public ReviewCartAdapter(Context context,
                             ReviewCartContract.View view,
                             List<PartDetails> partDetailList,
                             boolean isOrderLabelScreen,
                             HashMap<String, OrderLabelPart> partHashMap, ReviewCartPresenter reviewCartPresenter) {
        this.mContext = context;
        this.mView = view;
        this.mOriginalPartDetailsList = partDetailList;
        this.mPartDetailsList = new ArrayList<>();
        // The copy is made before sorting so the caller's list keeps its own order.
        this.mPartDetailsList.addAll(mOriginalPartDetailsList);
        Collections.sort(mPartDetailsList, new PartTypeComparator());
        // Starts empty; nothing is selected until a checkbox, a SELECT_ALL bind or the select-all
        // task adds entries.
        mCheckedItemsMap = new HashMap<>();
        this.mIsOrderLabelScreen = isOrderLabelScreen;
        this.mOrderLabelPartMap = partHashMap;
        this.mReviewCartPresenter = reviewCartPresenter;
    }

    public HashMap<String, OrderLabelPart> getOrderLabelPartMap() {
        return mOrderLabelPartMap;
    }

    public void setOrderLabelPartMap(HashMap<String, OrderLabelPart> orderLabelPartMap) {
        this.mOrderLabelPartMap = orderLabelPartMap;
    }

    public Map<PartDetails, Integer> getCheckedItemsMap() {
        return mCheckedItemsMap;
    }

    public void setmOnLongPressedListener(OnLongPressedListener onLongPressedListener) {
        this.mOnLongPressedListener = onLongPressedListener;
    }

    public void setOnCheckBoxCheckChangeListener(OnCheckBoxCheckChangeListener onCheckBoxCheckChangeListener) {
        this.onCheckBoxCheckChangeListener = onCheckBoxCheckChangeListener;
    }

    public List<PartDetails> getPartDetailsList() {
        return mPartDetailsList;
    }

    public boolean isBackOrderedItem() {
        return mIsBackOrderedItem;
    }

    /**
     * Marks every row selected or unselected on the main thread once a background task completes,
     * and reports the new count to the checkbox listener. Rows are not rebound here, so the caller must refresh the list to show
     * the change.
     */
    public void selectAll(boolean selectAll) {
        new SelectAllAsyncTask().execute(selectAll);
    }

    //Setter methods
    public void setFullScreenMode(boolean mIsFullScreenMode) {
        // Assigns the static field, so every adapter instance switches mode at once, not just this
        // one.
        ReviewCartAdapter.mIsFullScreenMode = mIsFullScreenMode;
    }

    public void setmSelectedAllStatus(AppConstants.SelectAllCheckBoxStatus mSelectedAllStatus) {
        this.mSelectedAllStatus = mSelectedAllStatus;
    }

    /**
     * Positions at or past the end are ignored. The map entry is looked up by the part number of
     * the line at that position in the sorted list.
     */
    public void removeItemFromOrderLabelMap(int position) {
        if (position < mPartDetailsList.size()) {
            getOrderLabelPartMap().remove(mPartDetailsList.get(position).getPartNumber());
        }
    }

    public OnOrderLabelItemValidListener getOnOrderLabelItemValidListener() {
        return onOrderLabelItemValidListener;
    }

    public void setOnOrderLabelItemValidListener(OnOrderLabelItemValidListener onOrderLabelItemValidListener) {
        this.onOrderLabelItemValidListener = onOrderLabelItemValidListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_cart_row_layout, parent, false);
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The position is captured by the click listeners below. removeItem and restoreItem call
        // notifyDataSetChanged so that rows are rebound and these captured values are refreshed.
        final PartDetails partDetails = mPartDetailsList.get(position);
        // The tags carry the bind-time position. The plus, minus and checkbox handlers read them
        // back when they write to the list.
        holder.minusButton.setTag(position);
        holder.plusButton.setTag(position);
        // The checkbox first shows the line's own flag. The select-all branches below may override
        // it.
        holder.cbSelect.setChecked(mPartDetailsList.get(position).isSelected());
        holder.cbSelect.setTag(position);

        Log.d("Reviewadapter position-", position + "");

        if (mPartDetailsList != null) {
            // In selection mode the checkbox is shown and, on the order label screen, the four
            // label fields are locked. In normal mode they are unlocked again, because the holder
            // may have been used in selection mode before.
            if (mIsFullScreenMode) {
                holder.cbSelect.setVisibility(View.VISIBLE);
                if (mIsOrderLabelScreen) {
                    holder.edtBin.setEnabled(false);
                    holder.edtReorderQty.setEnabled(false);
                    holder.edtMin.setEnabled(false);
                    holder.edtMax.setEnabled(false);
                }
            } else {
                holder.cbSelect.setVisibility(View.GONE);
                // White is only a starting value; the background is set again from the checkbox
                // state after all branches.
                holder.llParent.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhiteBackground));
                if (mIsOrderLabelScreen) {
                    holder.edtBin.setEnabled(true);
                    holder.edtReorderQty.setEnabled(true);
                    holder.edtMin.setEnabled(true);
                    holder.edtMax.setEnabled(true);
                }
            }
            // The quantity field can only be edited outside selection mode.
            holder.itemQuantity.setEnabled(!mIsFullScreenMode);
            int selectAllStatus = position;
            // Only rows that are actually bound are added to or removed from mCheckedItemsMap
            // here. Rows that have not scrolled into view are not touched until they are bound.
            if (mSelectedAllStatus == AppConstants.SelectAllCheckBoxStatus.SELECT_ALL) {
                mCheckedItemsMap.put(partDetails, selectAllStatus);
                mPartDetailsList.get(position).setSelected(true);
                holder.cbSelect.setChecked(mPartDetailsList.get(position).isSelected());
                holder.llParent.setBackgroundColor(mContext.getResources().getColor(R.color.highlight_selection_color));
            } else if (mSelectedAllStatus == AppConstants.SelectAllCheckBoxStatus.UN_SELECT_ALL) {
                mCheckedItemsMap.remove(partDetails);
                mPartDetailsList.get(position).setSelected(false);
                holder.cbSelect.setChecked(mPartDetailsList.get(position).isSelected());
                holder.llParent.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhiteBackground));
            }
            // A line counts as resolved when its part list has exactly one entry and that part's
            // base number equals the line's number. For example, a line "A1" whose list is [part
            // with base "A1"] is resolved. A list of two parts, or one part with base "B2", goes
            // to the click-to-resolve branch, and so does an empty list.
            if (mPartDetailsList.get(position).getPartList() != null) {
                if (mPartDetailsList.get(position).getPartList().size() == 1
                        && mPartDetailsList.get(position).getPartNumber().equals(mPartDetailsList.get(position).getPartList().get(0).getBasePartNumber())) {
                    // part service call is success
                    loadThumbnailImage(holder, position);
                    holder.partNumberStatusTv.setVisibility(View.GONE);
                    holder.tvPartNumberTitleForCRI.setText(mContext.getString(R.string.msc_number));
                    // "Ordered as" text is used only when the line was ordered under the part's
                    // alternate number. Otherwise the bare part number is shown.
                    if (partDetails.getOrderedAs() != null
                            && mPartDetailsList.get(position).getPartList().get(0) != null
                            && mPartDetailsList.get(position).getPartList().get(0).getAlternatePartNumber() != null
                            && partDetails.getOrderedAs().equals(mPartDetailsList.get(position).getPartList().get(0).getAlternatePartNumber())) {
                        holder.mscPartNumber.setText(String.format(mContext.getString(R.string.ordered_as), partDetails.getPartNumber(), partDetails.getOrderedAs()));
                    } else {
                        holder.mscPartNumber.setText(partDetails.getPartNumber());
                    }
                    // On the order label screen the restricted texts are cleared first. The edit
                    // fields are then filled from the line's OrderLabelPart, which also runs
                    // validation.
                    if (mIsOrderLabelScreen) {
                        holder.llOrderLabelItem.setVisibility(View.VISIBLE);
                        resetAdapterViews(holder);
                        holder.bindPartDetails(partDetails);
                    }
                    holder.llItemNotes.setVisibility(View.VISIBLE);
                    holder.llItemDescriptionPriceDetails.setVisibility(View.VISIBLE);
                    holder.llQtyItemNotesPrice.setVisibility(View.VISIBLE);
                    holder.ivResolveItemRightArrow.setVisibility(View.GONE);
                    // Clears the resolve click handler a recycled holder may still carry from an
                    // unresolved line.
                    holder.rlClickToResolveLayout.setOnClickListener(null);
                    holder.rlClickToResolveLayout.setClickable(false);
                    Part part = partDetails.getPartList().get(0);

                    if (part != null) {
                        //part validation
                        StringBuilder itemDescription = new StringBuilder();
                        if (part.getShortDescription() != null) {
                            if (part.getBrand() != null) {
                                itemDescription.append(part.getBrand().getName());
                                itemDescription.append(" - ");
                            }
                            itemDescription.append(part.getShortDescription());
                            //Replacing the special characters in the item description
                            holder.mscItemDescription.setText(
                                    Html.fromHtml(GeneralPresenter.getSpecialCharacterReplaced(mContext, itemDescription.toString())));
                        } else {
                            holder.mscItemDescription.setText(mContext.getString(R.string.item_not_found));
                        }

                        /**
                         Listing Item Restricted items
                         */
                        displayItemNotes(part, holder);
                        /**
                         * Display Strike price of each item
                         */
                        showStrikeListPrice(holder, part, partDetails.getQty());
                        /**
                         * Phase Item With Inventory qty change logic
                         */
                        handlePhasedOUtWithInventory(holder, part, partDetails.getQty());
                        /**
                         * DS - Lead time message dynamic
                         */
                        displayDSLeadTimeMessage(part, holder);
                        // Hide the price view and qty selector view if the item is restricted
                        String restrictedMsg = GeneralPresenter.restrictedTextForItem(mContext, part, partDetails.isHasRestrictedParts(), partDetails.isShipToLevelRestricted());
                        // Allowed items show quantity and price and hide both restriction texts.
                        if (restrictedMsg.equals(mContext.getString(R.string.item_allowed))) {
                            holder.llQtyItemNotesPrice.setVisibility(View.VISIBLE);
                            holder.tvRestrictedItemDeleteText.setVisibility(View.GONE);
                            holder.tvRestrictedItemDeleteTextBlue.setVisibility(View.GONE);
                        } else {
                            // On the order label screen the restriction texts keep the visibility
                            // set earlier by resetAdapterViews or displayItemNotes.
                            if (!mIsOrderLabelScreen) {
                                // With cart sync on, a hazardous or truck-shipped item that is
                                // neither cut-to-length nor out-of-inventory phased-out keeps its
                                // quantity and price. It shows the blue text instead of the
                                // regular one.
                                if (mReviewCartPresenter.isCartSyncEnabled()
                                        && !isCartContainsCTLOrPhasedOutItem(part)
                                        && isCartContainsRestrictedItemHazTruckBack(part)) {
                                    holder.llQtyItemNotesPrice.setVisibility(View.VISIBLE);
                                    holder.tvRestrictedItemDeleteTextBlue.setVisibility(View.VISIBLE);
                                    holder.tvRestrictedItemDeleteText.setVisibility(View.GONE);

                                } else {
                                    holder.llQtyItemNotesPrice.setVisibility(View.GONE);
                                    holder.tvRestrictedItemDeleteTextBlue.setVisibility(View.GONE);
                                    holder.tvRestrictedItemDeleteText.setVisibility(View.VISIBLE);
                                }
                                // Ship-to and hard restrictions and phased-out items only set the
                                // regular text. Truck and generic restrictions set both texts, so
                                // whichever one is visible reads correctly.
                                if (restrictedMsg.equals(mContext.getString(R.string.ship_to_level_restricted))
                                        || restrictedMsg.equals(mContext.getString(R.string.hard_restricted))) {
                                    holder.tvRestrictedItemDeleteText.setText(mContext.getString(R.string.error_shipping_item_level_restriction));
                                } else if (restrictedMsg.equals(mContext.getString(R.string.phased_out))) {
                                    holder.tvRestrictedItemDeleteText.setText(mContext.getString(R.string.phased_out_restricted_text));
                                } else if (restrictedMsg.equals(mContext.getString(R.string.truck_shipment))) {
                                    holder.tvRestrictedItemDeleteText.setText(mContext.getString(R.string.truckable_item_msg));
                                    holder.tvRestrictedItemDeleteTextBlue.setText(mContext.getString(R.string.truckable_item_msg));
                                } else {
                                    holder.tvRestrictedItemDeleteText.setText(String.format(mContext.getString(R.string.item_restricted_text), restrictedMsg));
                                    holder.tvRestrictedItemDeleteTextBlue.setText(String.format(mContext.getString(R.string.item_restricted_text), restrictedMsg));
                                }
                            }
                        }

                        // The quantity area and total are shown only when GeneralPresenter finds
                        // no restriction for this line under the current cart sync setting.
                        if (!GeneralPresenter.checkAnyRestrictedItemsExists(part,
                                partDetails.isHasRestrictedParts(),
                                partDetails.isShipToLevelRestricted(), mReviewCartPresenter.isCartSyncEnabled())) {
                            holder.llQtyDetails.setVisibility(View.VISIBLE);
                            holder.totalPriceOfItem.setVisibility(View.VISIBLE);
                            if (part.getOrderingInfo() != null) {
                                // With a minimum order quantity of 5, the hint asks for multiples
                                // of 5. The minimum sellable note is added only when the line's
                                // quantity was raised to that minimum.
                                if (part.getOrderingInfo().getMinimumOrderQuantity() > 1) {
                                    String message = String.format(mContext.getString(R.string.enter_multiples_of), part.getOrderingInfo().getMinimumOrderQuantity());
                                    holder.tvMultipleOfMinQuantity.setText(message);
                                    holder.tvMultipleOfMinQuantity.setVisibility(View.VISIBLE);
                                    holder.llMultipleOfMinQuantity.setVisibility(View.VISIBLE);
                                    //minimum sellable quantity
                                    if (partDetails.isQtyChangedtoMinQty()) {
                                        holder.tvMinimumSellableQuantity.setVisibility(View.VISIBLE);
                                        holder.tvMinimumSellableQuantity.setText(
                                                String.format(
                                                        mContext.getResources().getString(R.string.min_sellable_qty),
                                                        part.getOrderingInfo().getMinimumOrderQuantity()));
                                    } else
                                        holder.tvMinimumSellableQuantity.setVisibility(View.GONE);
                                } else {
                                    holder.tvMultipleOfMinQuantity.setVisibility(View.GONE);
                                    holder.llMultipleOfMinQuantity.setVisibility(View.GONE);
                                    holder.tvMinimumSellableQuantity.setVisibility(View.GONE);
                                }
                                // The quantity break price link is never shown on the order label
                                // screen.
                                if (!mIsOrderLabelScreen &&
                                        part.getOrderingInfo().getQuantityBreakPriceList() != null
                                        && part.getOrderingInfo().getQuantityBreakPriceList().size() > 0) {
                                    holder.tvQuatityBreakPriceList.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tvQuatityBreakPriceList.setVisibility(View.GONE);
                                }
                            }
                            // The unit price depends on quantity, so the total is price at this
                            // quantity times quantity. For example, 4 units at 2.5 give 10.0,
                            // formatted by AppUtils and prefixed with "$".
                            double unitPrice = GeneralPresenter.getYourPrice(part, partDetails.getQty());
                            holder.totalPriceOfItem.setText(String.valueOf(
                                    "$" + AppUtils.getDecimalCurrencyFormat(unitPrice * partDetails.getQty())));
                        } else {
                            // A restricted item still keeps quantity and total visible when cart
                            // sync is on and it is hazardous or truck-shipped. The
                            // minimum-quantity and price-break hints are hidden in both cases.
                            if (mReviewCartPresenter.isCartSyncEnabled()
                                    && isCartContainsRestrictedItemHazTruckBack(part)) {
                                holder.llQtyDetails.setVisibility(View.VISIBLE);
                                holder.totalPriceOfItem.setVisibility(View.VISIBLE);

                            } else {
                                holder.llQtyDetails.setVisibility(View.GONE);
                                holder.totalPriceOfItem.setVisibility(View.GONE);

                            }
                            holder.tvMultipleOfMinQuantity.setVisibility(View.GONE);
                            holder.llMultipleOfMinQuantity.setVisibility(View.GONE);
                            holder.tvMinimumSellableQuantity.setVisibility(View.GONE);
                            holder.tvQuatityBreakPriceList.setVisibility(View.GONE);
                        }

                        // The plus and minus handlers parse this text back with Integer.parseInt,
                        // so it must hold a plain integer.
                        holder.itemQuantity.setText(String.valueOf(partDetails.getQty()));

                        String displayTextPrice = GeneralPresenter.getYourPriceDisplayText(part, partDetails.getQty());
                        holder.pricePerQuantity.setText(displayTextPrice);
                        // Value Collection Image
                        showValueCollectionImage(holder, part);
                    }
                } else {
                    // Click-to-resolve rows hide price, notes, image and label views and show a
                    // bordered status prompt instead.
                    holder.ivValueCollection.setVisibility(View.GONE);
                    holder.tvPartNumberTitleForCRI.setText(mContext.getString(R.string.part_number_for_cri));
                    holder.llItemDescriptionPriceDetails.setVisibility(View.GONE);
                    holder.llQtyItemNotesPrice.setVisibility(View.GONE);
                    holder.partNumberStatusTv.setVisibility(View.VISIBLE);
                    holder.llOrderLabelItem.setVisibility(View.GONE);
                    holder.partNumberStatusTv.setText(mContext.getString(R.string.click_to_resolve));
                    holder.partNumberStatusTv.setTextColor(mContext.getResources().getColor(R.color.click_to_resolve));
                    holder.partNumberStatusTv.setBackground(mContext.getDrawable(R.drawable.click_to_resolve_border));
                    holder.tvMultipleOfMinQuantity.setVisibility(View.GONE);
                    holder.tvMinimumSellableQuantity.setVisibility(View.GONE);
                    holder.tvQuatityBreakPriceList.setVisibility(View.GONE);
                    holder.llMultipleOfMinQuantity.setVisibility(View.GONE);
                    holder.tvRestrictedItemDeleteText.setVisibility(View.GONE);
                    holder.tvRestrictedItemDeleteTextBlue.setVisibility(View.GONE);
                    holder.llParentItemNotes.setVisibility(View.GONE);
                    holder.tvProp65WarningMessage.setVisibility(View.GONE);
                    holder.ivReviewCartItem.setVisibility(View.GONE);
                    holder.llReviewCartImage.setVisibility(View.GONE);
                    holder.tvDSLeadTimeMsg.setVisibility(View.GONE);

                    // The resolve arrow is hidden in selection mode, where tapping the row does
                    // nothing.
                    if (mIsFullScreenMode) {
                        holder.ivResolveItemRightArrow.setVisibility(View.GONE);
                    } else {
                        holder.ivResolveItemRightArrow.setVisibility(View.VISIBLE);
                    }
                    holder.mscPartNumber.setText(partDetails.getPartNumber());
                    holder.itemQuantity.setText(String.valueOf(partDetails.getQty()));

                    //part service call is failed (click to resolve)
                    holder.rlClickToResolveLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!mIsFullScreenMode) {
                                if (partDetails != null && partDetails.getPartList() != null) {
                                    MSCTracker.logEvent("search", partDetails.getPartNumber(), partDetails.getPartList().size());
                                }
                                Intent detailIntent = new Intent(mContext, ResolvePartNumberActivity.class);
                                detailIntent.putExtra("itemPositionInList", holder.getAdapterPosition());
                                detailIntent.putExtra("PartNumber", partDetails.getPartNumber());
                                // The caller extra is added only when the launching intent names a
                                // component.
                                if (((Activity) mContext).getIntent().getComponent() != null) {
                                    detailIntent.putExtra("caller", ((Activity) mContext).getIntent().getComponent().getClassName());
                                }
                                // The part list is cast to ArrayList to pass it as a Serializable
                                // extra. The runtime list must be an ArrayList, or the cast
                                // throws.
                                detailIntent.putExtra("PartList", (ArrayList) partDetails.getPartList());
                                ((Activity) mContext).startActivityForResult(detailIntent, AppConstants.REQ_PART_DETAIL_SELECTION);
                            }
                        }
                    });
                    // getAdapterPosition is read at click time, so the result returned under
                    // REQ_PART_DETAIL_SELECTION refers to the row's current position. The
                    // candidate part list is passed so the user can pick one.
                    holder.rlClickToResolveLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!mIsFullScreenMode) {
                                Intent detailIntent = new Intent(mContext, ResolvePartNumberActivity.class);
                                detailIntent.putExtra("itemPositionInList", holder.getAdapterPosition());
                                detailIntent.putExtra("PartNumber", partDetails.getPartNumber());
                                if (((Activity) mContext).getIntent().getComponent() != null) {
                                    detailIntent.putExtra("caller", ((Activity) mContext).getIntent().getComponent().getClassName());
                                }
                                detailIntent.putExtra("PartList", (ArrayList) partDetails.getPartList());
                                ((Activity) mContext).startActivityForResult(detailIntent, AppConstants.REQ_PART_DETAIL_SELECTION);
                            }
                        }
                    });
                    // Long-pressing an unresolved row enters selection mode and tells the
                    // listener. It shows this row's checkbox at once and rebinds every row.
                    // Returning false leaves the event unconsumed.
                    holder.rlClickToResolveLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if (mOnLongPressedListener != null && !mIsFullScreenMode) {
                                mIsFullScreenMode = true;
                                mOnLongPressedListener.onLongPressed(mIsFullScreenMode);
                                holder.cbSelect.setVisibility(View.VISIBLE);
                                ReviewCartAdapter.this.notifyDataSetChanged();
                            }
                            return false;
                        }
                    });
                }
                // when the part service result is null and empty
            } else if (mPartDetailsList.get(position).getPartList() == null
                    || mPartDetailsList.get(position).getPartList().isEmpty()) {
                holder.ivValueCollection.setVisibility(View.GONE);
                holder.tvPartNumberTitleForCRI.setText(mContext.getString(R.string.part_number_for_cri));
                holder.llItemDescriptionPriceDetails.setVisibility(View.GONE);
                holder.llQtyItemNotesPrice.setVisibility(View.GONE);
                holder.partNumberStatusTv.setVisibility(View.GONE);
                holder.tvMultipleOfMinQuantity.setVisibility(View.GONE);
                holder.llMultipleOfMinQuantity.setVisibility(View.GONE);
                holder.tvMinimumSellableQuantity.setVisibility(View.GONE);
                holder.tvQuatityBreakPriceList.setVisibility(View.GONE);
                holder.tvProp65WarningMessage.setVisibility(View.GONE);
                holder.ivReviewCartItem.setVisibility(View.GONE);
                holder.llReviewCartImage.setVisibility(View.GONE);
                holder.tvDSLeadTimeMsg.setVisibility(View.GONE);
                holder.tvRestrictedItemDeleteText.setVisibility(View.VISIBLE);
                holder.tvRestrictedItemDeleteTextBlue.setVisibility(View.GONE);
                holder.llOrderLabelItem.setVisibility(View.VISIBLE);

                /**
                 * 5 - Unable To Resolve
                 */
                if (mPartDetailsList.get(position).getPartState() == 5) {
                    holder.tvRestrictedItemDeleteText.setText(mContext.getString(R.string.unable_to_resolve_error_msg));
                    holder.llOrderLabelItem.setVisibility(View.GONE);
                } else {
                    holder.tvRestrictedItemDeleteText.setText(mContext.getString(R.string.invalid_part_error_msg));
                    holder.llOrderLabelItem.setVisibility(View.GONE);
                }
                holder.llParentItemNotes.setVisibility(View.GONE);
                holder.ivResolveItemRightArrow.setVisibility(View.GONE);
                holder.ivResolveItemRightArrow.setVisibility(View.GONE);
                holder.mscPartNumber.setText(mPartDetailsList.get(position).getPartNumber());
                holder.itemQuantity.setText(String.valueOf(mPartDetailsList.get(position).getQty()));
            }


            // Ignored in selection mode. The quantity is read from the row's text, not from the
            // model. It steps down by the minimum order quantity when that is above 1, otherwise
            // by 1, and only while the current quantity is above the minimum. With a minimum of 5,
            // 10 becomes 5 and 5 stays 5. With a minimum of 1, 2 becomes 1 and 1 stays 1.
            holder.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mIsFullScreenMode) {
                        if (mPartDetailsList.get(position).getPartList() != null && !mPartDetailsList.get(position).getPartList().isEmpty()) {
                            if (mPartDetailsList.get(position).getPartList().size() == 1
                                    && mPartDetailsList.get(position).getPartNumber().equals(mPartDetailsList.get(position).getPartList().get(0).getBasePartNumber())) {
                                Part part = mPartDetailsList.get(position).getPartList().get(0);
                                // Throws NumberFormatException if the quantity text is not an
                                // integer.
                                int quantity = Integer.parseInt(String.valueOf(holder.itemQuantity.getText()));

                                if (part.getOrderingInfo() != null && quantity > part.getOrderingInfo().getMinimumOrderQuantity() * 1) {
                                    if (part != null && part.getOrderingInfo() != null) {
                                        if (part.getOrderingInfo().getMinimumOrderQuantity() > 1) {
                                            if (quantity >= part.getOrderingInfo().getMinimumOrderQuantity()) {
                                                quantity -= part.getOrderingInfo().getMinimumOrderQuantity();
                                                // This local position comes from the button tag and
                                                // shadows the bind-time position for the write.
                                                int position = Integer.parseInt(holder.minusButton.getTag().toString());
                                                mPartDetailsList.get(position).setQty(quantity);
                                                handlePhasedOUtWithInventory(holder, part, quantity);
                                                holder.itemQuantity.setText(String.valueOf(quantity));

                                                String displayTextPrice;
                                                if (mPartDetailsList.get(position).getPartList().size() == 1) {
                                                    if ((part.getOrderingInfo() != null) && (part.getOrderingInfo().getPrice() != null)
                                                            && !part.getOrderingInfo().getPrice().isEmpty()) {
                                                        double unitPrice = GeneralPresenter.getYourPrice(part, quantity);
                                                        holder.totalPriceOfItem.setText(String.valueOf(
                                                                "$" + AppUtils.getDecimalCurrencyFormat(unitPrice * quantity)));
                                                        // Passes the change for one step, the unit price
                                                        // times the step size, negated. findTotalItemPrice
                                                        // recomputes the whole cart total.
                                                        findTotalItemPrice(-(unitPrice * part.getOrderingInfo().getMinimumOrderQuantity()));
                                                        displayTextPrice = GeneralPresenter.getYourPriceDisplayText(part, quantity);
                                                        holder.pricePerQuantity.setText(displayTextPrice);
                                                        showStrikeListPrice(holder, part, quantity);
                                                    }
                                                }
                                            }

                                        } else {
                                            quantity -= 1;
                                            int position = Integer.parseInt(holder.minusButton.getTag().toString());
                                            mPartDetailsList.get(position).setQty(quantity);
                                            handlePhasedOUtWithInventory(holder, part, quantity);
                                            holder.itemQuantity.setText(String.valueOf(quantity));

                                            String displayTextPrice;
                                            if (mPartDetailsList.get(position).getPartList().size() == 1) {
                                                if ((part.getOrderingInfo() != null) && (part.getOrderingInfo().getPrice() != null) && !part.getOrderingInfo().getPrice().isEmpty()) {
                                                    double unitPrice = GeneralPresenter.getYourPrice(part, quantity);
                                                    holder.totalPriceOfItem.setText(String.valueOf(
                                                            "$" + AppUtils.getDecimalCurrencyFormat(unitPrice * quantity)));
                                                    findTotalItemPrice(-(unitPrice));
                                                    displayTextPrice = GeneralPresenter.getYourPriceDisplayText(part, quantity);
                                                    holder.pricePerQuantity.setText(displayTextPrice);
                                                    showStrikeListPrice(holder, part, quantity);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A part list of more than one entry, or a mismatched base number,
                                // posts UNRESOLVED. A null list posts INVALID_ITEM and an empty
                                // list posts nothing.
                                mEventBus.post(ErrorType.UNRESOLVED);
                            }
                        } else if (mPartDetailsList.get(position).getPartList() == null) {
                            mEventBus.post(ErrorType.INVALID_ITEM);
                        }
                    }
                }
            });
            // Ignored in selection mode. It steps up by the minimum order quantity when that is
            // above 1, otherwise by 1, and never from a quantity of 9999 or more. For a step of 1,
            // 9998 becomes 9999. For a step of 5, 9990 becomes 9995, but 9995 would reach 10000
            // and is rejected with no change.
            holder.plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mIsFullScreenMode) {
                        if (mPartDetailsList.get(position).getPartList() != null && !mPartDetailsList.get(position).getPartList().isEmpty()) {
                            if (mPartDetailsList.get(position).getPartList().size() == 1
                                    && mPartDetailsList.get(position).getPartNumber().equals(mPartDetailsList.get(position).getPartList().get(0).getBasePartNumber())) {
                                Part part = mPartDetailsList.get(position).getPartList().get(0);

                                int quantity = Integer.parseInt(String.valueOf(holder.itemQuantity.getText()));

                                if (quantity < 9999) {
                                    if (part != null && part.getOrderingInfo() != null) {
                                        if (part.getOrderingInfo().getMinimumOrderQuantity() > 1) {
                                            // The minus button is re-enabled before the
                                            // upper-limit check, so it is enabled even when the
                                            // step is rejected.
                                            holder.minusButton.setEnabled(true);
                                            quantity += part.getOrderingInfo().getMinimumOrderQuantity();
                                            if (quantity < 9999) {
                                                int position = Integer.parseInt(holder.plusButton.getTag().toString());
                                                mPartDetailsList.get(position).setQty(quantity);
                                                handlePhasedOUtWithInventory(holder, part, quantity);
                                                holder.itemQuantity.setText(String.valueOf(quantity));
                                                String displayTextPrice;
                                                if ((part.getOrderingInfo() != null) && (part.getOrderingInfo().getPrice() != null) && !part.getOrderingInfo().getPrice().isEmpty()) {
                                                    double unitPrice = GeneralPresenter.getYourPrice(part, quantity);
                                                    holder.totalPriceOfItem.setText(String.valueOf(
                                                            "$" + AppUtils.getDecimalCurrencyFormat(unitPrice * quantity)));
                                                    findTotalItemPrice((unitPrice * part.getOrderingInfo().getMinimumOrderQuantity()));
                                                    displayTextPrice = GeneralPresenter.getYourPriceDisplayText(part, quantity);
                                                    holder.pricePerQuantity.setText(displayTextPrice);
                                                    showStrikeListPrice(holder, part, quantity);
                                                }
                                            }
                                        } else {
                                            holder.minusButton.setEnabled(true);
                                            quantity += 1;
                                            int position = Integer.parseInt(holder.plusButton.getTag().toString());
                                            mPartDetailsList.get(position).setQty(quantity);
                                            handlePhasedOUtWithInventory(holder, part, quantity);
                                            holder.itemQuantity.setText(String.valueOf(quantity));
                                            String displayTextPrice;
                                            if ((part.getOrderingInfo() != null) && (part.getOrderingInfo().getPrice() != null) && !part.getOrderingInfo().getPrice().isEmpty()) {
                                                double unitPrice = GeneralPresenter.getYourPrice(part, quantity);
                                                holder.totalPriceOfItem.setText(String.valueOf(
                                                        "$" + AppUtils.getDecimalCurrencyFormat(unitPrice * quantity)));
                                                findTotalItemPrice((unitPrice));
                                                displayTextPrice = GeneralPresenter.getYourPriceDisplayText(part, quantity);
                                                holder.pricePerQuantity.setText(displayTextPrice);
                                                showStrikeListPrice(holder, part, quantity);
                                            }
                                        }
                                    }
                                }
                            } else {
                                mEventBus.post(ErrorType.UNRESOLVED);
                            }
                        } else if (mPartDetailsList.get(position).getPartList() == null) {
                            mEventBus.post(ErrorType.INVALID_ITEM);
                        }
                    }
                }
            });

            // Tapping a resolved row outside selection mode opens product details for result. It
            // passes the part, the whole line, the displayed quantity, the bind-time position and
            // the cart sync and order label flags.
            holder.llParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mIsFullScreenMode && (mPartDetailsList.get(position).getPartList() != null) && !mPartDetailsList.get(position).getPartList().isEmpty()
                            && mPartDetailsList.get(position).getPartList().size() == 1
                            && mPartDetailsList.get(position).getPartNumber().equals(mPartDetailsList.get(position).getPartList().get(0).getBasePartNumber())) {
                        Part part = mPartDetailsList.get(position).getPartList().get(0);

                        Intent detailIntent = new Intent(mContext, ProductDetailsActivity.class);

                        detailIntent.putExtra("PartObject", part);
                        detailIntent.putExtra("partDetailsList", (Serializable) mPartDetailsList.get(position));
                        detailIntent.putExtra("ItemQuantity", holder.itemQuantity.getText().toString().trim());
                        detailIntent.putExtra("ItemPosition", position);
                        detailIntent.putExtra("CartSyncEnabled", mReviewCartPresenter.isCartSyncEnabled());
                        detailIntent.putExtra("IS_ORDER_LABEL_SCREEN", mIsOrderLabelScreen);
                        ((Activity) mContext).startActivityForResult(detailIntent, AppConstants.REQ_CODE_PRODUCT_DETAILS_COUNT);
                    }
                }
            });
            // The position comes from the checkbox tag. The line's flag and mCheckedItemsMap are
            // updated, and the status becomes PARTIALLY_SELECTED so later binds stop forcing
            // all-on or all-off. "All selected" means the map size equals getItemCount.
            holder.cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox cb = (CheckBox) view;
                    int itemPos = (Integer) cb.getTag();
                    PartDetails partDetails = mPartDetailsList.get(itemPos);
                    boolean isChecked = cb.isChecked();
                    partDetails.setSelected(isChecked);
                    mPartDetailsList.get(itemPos).setSelected(isChecked);
                    if (isChecked) {
                        mCheckedItemsMap.put(partDetails, itemPos);
                    } else {
                        mCheckedItemsMap.remove(partDetails);
                    }
                    mSelectedAllStatus = (AppConstants.SelectAllCheckBoxStatus.PARTIALLY_SELECTED);
                    if (onCheckBoxCheckChangeListener != null) {
                        boolean isAllSelected = mCheckedItemsMap.size() == getItemCount();
                        onCheckBoxCheckChangeListener.onSingleCheckedOrUnchecked(isChecked, isAllSelected);
                        onCheckBoxCheckChangeListener.onCheckChanged(mCheckedItemsMap.size());
                    }
                    if (holder.cbSelect.isChecked()) {
                        holder.llParent.setBackgroundColor(mContext.getResources().getColor(R.color.highlight_selection_color));
                    } else {
                        holder.llParent.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhiteBackground));
                    }
                }
            });
            // Sets the background from the checkbox after every branch has run, so a selected row
            // is highlighted whatever state its line is in.
            if (holder.cbSelect.isChecked()) {
                holder.llParent.setBackgroundColor(mContext.getResources().getColor(R.color.highlight_selection_color));
            } else {
                holder.llParent.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhiteBackground));
            }

            // Runs last so it hides price, notes and quantity views that the branches above may
            // have made visible; the order label screen never shows them.
            if (mIsOrderLabelScreen) {
                List<View> leftItems = new ArrayList<>();
                leftItems.add(holder.llQtyItemNotesPrice);
                leftItems.add(holder.llMultipleOfMinQuantity);
                leftItems.add(holder.tvProp65WarningMessage);
                leftItems.add(holder.llItemNotes);
                leftItems.add(holder.pricePerQuantity);
                leftItems.add(holder.llParentItemNotes);
                leftItems.add(holder.tvMinimumSellableQuantity);
                leftItems.add(holder.listPrice);
                leftItems.add(holder.llItemPrice);
                setUpForOrderLabelScreen(leftItems);
            }
        }
    }

    /**
     * Display the DS lead time message for DS Items
     *
     * @param part
     * @param holder
     */
    private void displayDSLeadTimeMessage(Part part, MyViewHolder holder) {
        // Shown only for items whose in-stock text is exactly "Drop Ship from Mfr." and only off
        // the order label screen. The message is first filled with an empty string. It is then
        // refilled from a string resource named by an "ICON" entry whose small image link starts
        // with "sw". When several match, the last one wins.
        if ((part.getOrderingInfo() != null) && (part.getOrderingInfo().getInStockDisplayText() != null) &&
                part.getOrderingInfo().getInStockDisplayText().equals("Drop Ship from Mfr.") && !mIsOrderLabelScreen) {
            holder.tvDSLeadTimeMsg.setVisibility(View.VISIBLE);
            String message = String.format(mContext.getString(R.string.ds_lead_time_msg), "");
            holder.tvDSLeadTimeMsg.setText(message);
            if (part.getIcons() != null && part.getIcons().size() > 0) {
                for (int i = 0; i < part.getIcons().size(); i++) {
                    if (part.getIcons().get(i).getType().equals("ICON")
                            && part.getIcons().get(i).getSmallImageLink() != null
                            && part.getIcons().get(i).getSmallImageLink().startsWith("sw")) {
                        String smallImageLink = part.getIcons().get(i).getSmallImageLink();
                        // getIdentifier returns 0 when no resource has that name, and then the
                        // empty-filled message is kept.
                        int resId = mContext.getResources().getIdentifier(smallImageLink, "string", mContext.getPackageName());
                        if (resId > 0) {
                            message = String.format(mContext.getString(R.string.ds_lead_time_msg), mContext.getString(resId));
                            holder.tvDSLeadTimeMsg.setText(message);
                        }
                    }
                }
            }
        } else {
            holder.tvDSLeadTimeMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Handle the Phase out with Qty change
     *
     * @param holder
     * @param part
     * @param quantity
     */
    private void handlePhasedOUtWithInventory(MyViewHolder holder, Part part, int quantity) {
        // The warning shows only for phased-out parts with some stock that is less than the
        // quantity. With 3 in stock, a quantity of 5 shows the warning with 3. A quantity of 3
        // hides it, and so does a stock of 0.
        if (part.getPartStatusType() != null) {
            if (part.getPartStatusType().equals("PHASED_OUT") && part.getOrderingInfo() != null && part.getOrderingInfo().getInStockQuantity() != null) {
                if (part.getOrderingInfo().getInStockQuantity() >= quantity) {
                    holder.tvPhasedOutQtyExceed.setVisibility(View.GONE);
                } else if (part.getOrderingInfo().getInStockQuantity() > 0) {
                    holder.tvPhasedOutQtyExceed.setVisibility(View.VISIBLE);
                    String message = String.format(mContext.getString(R.string.phased_out_qty_exceeded),
                            part.getOrderingInfo().getInStockQuantity() + "");
                    holder.tvPhasedOutQtyExceed.setText(message);
                } else {
                    holder.tvPhasedOutQtyExceed.setVisibility(View.GONE);
                }
            } else {
                holder.tvPhasedOutQtyExceed.setVisibility(View.GONE);
            }
        } else {
            holder.tvPhasedOutQtyExceed.setVisibility(View.GONE);
        }

        // Make the checkout enable or disable if there are Cart contains any restricted items
        if (!mIsOrderLabelScreen && GeneralPresenter.isCartContainsAnyRestrictedItemPhasedOutWithInventory(mPartDetailsList)) {
            mView.disableCheckoutButton();
        } else if (!mIsOrderLabelScreen) {
            mView.enableCheckoutButton();
        }

        // MSCAPP DSBO Hash set
        if (mReviewCartPresenter.isBackOrderedOrDirectShipItem(part)) {
            MSCApp.getDSBOItemHashSet().add(part.getBasePartNumber());
        }
    }

    /**
     * Show Value Collection image for items
     *
     * @param holder
     * @param part
     */
    private void showValueCollectionImage(MyViewHolder holder, Part part) {
        // Matches the brand name without regard to case.
        if (part.getBrand() != null) {
            if (part.getBrand().getName() != null) {
                if (part.getBrand().getName().equalsIgnoreCase("Value Collection")) {
                    holder.ivValueCollection.setVisibility(View.VISIBLE);
                } else {
                    holder.ivValueCollection.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Hides the restricted item messages
     *
     * @param view
     */
    private void resetAdapterViews(MyViewHolder view) {
        // Used on the order label screen before the edit fields are filled.
        view.tvRestrictedItemDeleteText.setVisibility(View.GONE);
        view.tvRestrictedItemDeleteTextBlue.setVisibility(View.GONE);
    }


    /**
     * Shows the list price in strike texts
     */
    private void showStrikeListPrice(MyViewHolder holder, Part part, int quantity) {
        // Both prices are multiplied by the pricing unit (1 unless it is above 1). The
        // struck-through list price shows only when it is higher than your price. For example, a
        // list price of 12 against 10 with a unit of 1 shows "12.0" passed through
        // getPriceDisplayTextWithUOM.
        if (part.getPrice() != null) {
            int sellingUnit = 1;
            if (part.getOrderingInfo() != null) {
                if (part.getOrderingInfo().getPricingUnit() != null) {
                    if (part.getOrderingInfo().getPricingUnit() > 1) {
                        sellingUnit = part.getOrderingInfo().getPricingUnit();
                    }
                }
                double listPrice = GeneralPresenter.getListPrice(part, quantity);
                Double totalListPrice = listPrice * sellingUnit;
                Double unitYourPrice = GeneralPresenter.getYourPrice(part, quantity) * sellingUnit;
                if (totalListPrice > unitYourPrice) {
                    holder.listPrice.setVisibility(View.VISIBLE);
                    holder.listPrice.setText(GeneralPresenter.getPriceDisplayTextWithUOM(part, "" + totalListPrice));
                    // The strike-through flag is added to the view's existing paint flags.
                    holder.listPrice.setPaintFlags(holder.listPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.listPrice.setVisibility(View.GONE);
                }
            } else {
                holder.listPrice.setVisibility(View.GONE);
            }
        } else {
            holder.listPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Loading thumbnail image using PICASSO
     *
     * @param holder
     * @param position
     */
    private void loadThumbnailImage(MyViewHolder holder, int position) {
        // Loads the first image's large link into the product image URL format, with a progress
        // placeholder. When the part has no images, a fixed fallback image is loaded. Both loads
        // fall back to the default drawable on error.
        holder.ivReviewCartItem.setVisibility(View.VISIBLE);
        holder.llReviewCartImage.setVisibility(View.VISIBLE);
        if (mPartDetailsList.get(position).getPartList().get(0) != null
                && mPartDetailsList.get(position).getPartList().get(0).getAllImages() != null
                && !mPartDetailsList.get(position).getPartList().get(0).getAllImages().isEmpty()) {
            String url = String.format(mContext.getString(R.string.product_image_url),
                    mPartDetailsList.get(position).getPartList().get(0).getAllImages().get(0).getLargeImageLink());

            Picasso.with(mContext)
                    .load(url)
                    .placeholder(R.drawable.progress_animation)
                    .error(R.drawable.default_product_image)
                    .into(holder.ivReviewCartItem);
        } else {
            Picasso.with(mContext)
                    .load("https://cdn.partsvendor.example/global/images/ProductImages/noimageavailable.gif")
                    .error(R.drawable.default_product_image)
                    .into(holder.ivReviewCartItem);
        }
    }

    /**
     * Displaying the Item Notes
     *
     * @param part
     * @param holder
     */
    private void displayItemNotes(Part part, MyViewHolder holder) {
        // Listing out the Restricted Items
        mItemCount = 0;
        displayHazardousItem(part, holder);
        if (part.getOrderingInfo() != null) {
            displayTruckableItem(part, holder);
            displayCutToLengthItem(part, holder);
            displayBackOrderedItem(part, holder);
        } else {
            holder.ivTruckShipment.setVisibility(View.GONE);
            holder.ivCutToLength.setVisibility(View.GONE);
        }
        displayPhasedOutItem(part, holder);
        displaySDSItem(part, holder);
        displayTariffIcon(part, holder);
        displayProp65Item(part, holder);
        // The notes container appears only when at least one icon was shown for this row.
        if (mItemCount > 0) {
            holder.llParentItemNotes.setVisibility(View.VISIBLE);
        } else {
            holder.llParentItemNotes.setVisibility(View.GONE);
        }
        // This visibility can be replaced later in onBindViewHolder by the restriction handling.
        if (mIsBackOrderedItem && !mIsOrderLabelScreen) {
            holder.tvRestrictedItemDeleteText.setVisibility(View.VISIBLE);
        } else {
            holder.tvRestrictedItemDeleteText.setVisibility(View.GONE);
        }
    }

    /**
     * Display Hazardous item
     *
     * @param part
     * @param holder
     */
    private void displayHazardousItem(Part part, MyViewHolder holder) {
        // The hazardous icon shows for any non-null code except OK, CA, HZ and RZ. For example, a
        // code of "FL" shows it and "HZ" does not.
        if ((part.getHazardousTypeCode() != null)
                && (!part.getHazardousTypeCode().equals("OK") && !part.getHazardousTypeCode().equals("CA")
                && !part.getHazardousTypeCode().equals("HZ") && !part.getHazardousTypeCode().equals("RZ"))) {
            holder.ivHazardous.setVisibility(View.VISIBLE);
            mItemCount++;
        } else {
            holder.ivHazardous.setVisibility(View.GONE);
        }
    }

    /**
     * Display Truckable item
     *
     * @param part
     * @param holder
     */
    private void displayTruckableItem(Part part, MyViewHolder holder) {
        // getIsTruckShipment decides the truck icon and also counts toward mItemCount.
        if (part.getOrderingInfo().getIsTruckShipment()) {
            holder.ivTruckShipment.setVisibility(View.VISIBLE);
            mItemCount++;
        } else {
            holder.ivTruckShipment.setVisibility(View.GONE);
        }
    }

    /**
     * Display Cut to length item
     *
     * @param part
     * @param holder
     */
    private void displayCutToLengthItem(Part part, MyViewHolder holder) {
        // Only the exact type "CUT_TO_LENGTH" shows the icon.
        if ((part.getOrderingInfo().getPartType() != null && part.getOrderingInfo().getPartType().equals("CUT_TO_LENGTH"))) {
            holder.ivCutToLength.setVisibility(View.VISIBLE);
            mItemCount++;
        } else {
            holder.ivCutToLength.setVisibility(View.GONE);
        }
    }

    /**
     * Display Back ordered item
     *
     * @param part
     * @param holder
     */
    private void displayBackOrderedItem(Part part, MyViewHolder holder) {
        // A missing in-stock text is ignored. Only sets the adapter-wide flag and shows no icon of
        // its own.
        if (part.getOrderingInfo().getInStockDisplayText() != null
                && (part.getOrderingInfo().getInStockDisplayText().equals("Back Ordered")
                || part.getOrderingInfo().getInStockDisplayText().equals("Drop Ship from Mfr."))) {
            mIsBackOrderedItem = true;
        }
    }

    /**
     * Display Phase out Item
     *
     * @param part
     * @param holder
     */
    private void displayPhasedOutItem(Part part, MyViewHolder holder) {
        // A phased-out part shows the icon only when GeneralPresenter reports it is not in
        // inventory. Phased-out parts with stock are handled by handlePhasedOUtWithInventory
        // instead.
        if (part.getPartStatusType() != null && part.getPartStatusType().equals("PHASED_OUT") && !GeneralPresenter.isItemInInventory(part)) {
            holder.ivPhaseOut.setVisibility(View.VISIBLE);
            mItemCount++;
        } else {
            holder.ivPhaseOut.setVisibility(View.GONE);
        }
    }

    /**
     * Display SDS Item
     *
     * @param part
     * @param holder
     */
    private void displaySDSItem(Part part, MyViewHolder holder) {
        // A non-empty safety data sheet path shows the icon.
        if (part.getPathForMSDS() != null && !part.getPathForMSDS().isEmpty()) {
            holder.ivSafetyDataSheet.setVisibility(View.VISIBLE);
            mItemCount++;
        } else {
            holder.ivSafetyDataSheet.setVisibility(View.GONE);
        }
    }

    /**
     * Display Tariff Icon
     *
     * @param part
     * @param holder
     */
    private void displayTariffIcon(Part part, MyViewHolder holder) {
        // A null tariff flag counts as no tariff.
        if (part.getHasTariff() != null && part.getHasTariff()) {
            holder.ivTariffIcon.setVisibility(View.VISIBLE);
            mItemCount++;
        } else {
            holder.ivTariffIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Display Proposition 65 warning image
     *
     * @param part
     * @param holder
     */
    private void displayProp65Item(Part part, MyViewHolder holder) {
        // The Prop 65 icon and its message text are shown or hidden together.
        if (part.getProp65Warning() != null && !part.getProp65Warning().isEmpty()) {
            holder.ivProp65Warning.setVisibility(View.VISIBLE);
            holder.tvProp65WarningMessage.setVisibility(View.VISIBLE);
            mItemCount++;
        } else {
            holder.ivProp65Warning.setVisibility(View.GONE);
            holder.tvProp65WarningMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when there is no list.
        if (mPartDetailsList != null) {
            return mPartDetailsList.size();
        }

        return 0;
    }

    /**
     * Removes multiple item from the List
     */
    public void removeMultiItem() {
        // Every checked line is removed from both the sorted copy and the caller's list by object,
        // then the map is cleared. No notify call is made, so the caller must refresh the list.
        for (Map.Entry<PartDetails, Integer> entry : mCheckedItemsMap.entrySet()) {
            mPartDetailsList.remove(entry.getKey());
            mOriginalPartDetailsList.remove(entry.getKey());
        }
        mCheckedItemsMap.clear();

        // The item count update is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mView.updateItemCount(mPartDetailsList.size());
            }
        });

        // The listener then receives 0.
        if (onCheckBoxCheckChangeListener != null) {
            onCheckBoxCheckChangeListener.onCheckChanged(mCheckedItemsMap.size());
        }
    }

    /**
     * Finds the line by part number, scanning the whole list so the last match wins. It records
     * that index in mOriginalPartItemIndex and removes one entry. Entries with an empty part
     * number, or a null argument, never match.
     */
    private void removeItemFromOriginalPartDetailsList(PartDetails partDetails) {
        if (mOriginalPartDetailsList != null) {
            mOriginalPartItemIndex = -1;
            for (int i = 0; i < mOriginalPartDetailsList.size(); i++) {
                PartDetails orgPartDetails = mOriginalPartDetailsList.get(i);
                if (partDetails != null && !TextUtils.isEmpty(orgPartDetails.getPartNumber())) {
                    if (orgPartDetails.getPartNumber().equals(partDetails.getPartNumber())) {
                        mOriginalPartItemIndex = i;
                    }
                }
            }

            if (mOriginalPartItemIndex > -1) {
                mOriginalPartDetailsList.remove(mOriginalPartItemIndex);
            }
        }
    }

    /**
     * Removes item from the list, and from the checked items
     *
     * @param pos
     * @return
     */
    public PartDetails removeItem(int pos) {
        // Before removal, resolved and unrestricted lines with a price lower the stored total by
        // quantity times unit price. For example, 3 units at 4 lower it by 12. The line is then
        // removed from the copy, the checked map and the original list, and the view is refreshed.
        PartDetails partDetails = null;
        if (mPartDetailsList != null) {
            partDetails = mPartDetailsList.get(pos);
            if (partDetails.getPartList() != null
                    && partDetails.getPartList().size() == 1
                    && partDetails.getPartNumber().equals(partDetails.getPartList().get(0).getBasePartNumber()) &&
                    !GeneralPresenter.checkAnyRestrictedItemsExists(
                            partDetails.getPartList().get(0), partDetails.isHasRestrictedParts(),
                            partDetails.isShipToLevelRestricted(), mReviewCartPresenter.isCartSyncEnabled())
                    && partDetails.getPartList().get(0).getPrice() != null && !partDetails.getPartList().get(0).getPrice().isEmpty()) {
                double unitPrice = GeneralPresenter.getYourPrice(partDetails.getPartList().get(0), partDetails.getQty());
                findTotalItemPriceAfterRemoveItem(-(partDetails.getQty() * unitPrice));
            }
            partDetails = mPartDetailsList.remove(pos);
            mCheckedItemsMap.remove(partDetails);
            removeItemFromOriginalPartDetailsList(partDetails);
            notifyItemRemoved(pos);
            notifyDataSetChanged();
            mView.updateItemCount(mPartDetailsList.size());
        }
        return partDetails;
    }

    /**
     * finding Total Price of Items that added in recycler view
     *
     * @param price
     */
    private void findTotalItemPrice(double price) {
        // Recomputes the cart total from every line in mPartDetailsList, using the cart sync
        // setting.
        new ReviewCartModel(mContext).updateTotalPricePartList(mPartDetailsList, mReviewCartPresenter.isCartSyncEnabled());
    }

    private void findTotalItemPriceAfterRemoveItem(double price) {
        // Adjusts the stored total by the given signed amount rather than recomputing it.
        new ReviewCartModel(mContext).updateTotalPriceBy(price);
    }

    /**
     * Restore Item after Remove
     *
     * @param partDetails
     * @param pos
     */
    public void restoreItem(PartDetails partDetails, int pos) {
        // Reinserts the line at pos in the sorted list and at mOriginalPartItemIndex in the
        // original list. It relies on removeItem having run for this line just before. It then
        // adds the line's quantity times unit price back to the total when the line is resolved,
        // unrestricted and priced.
        mPartDetailsList.add(pos, partDetails);
        mOriginalPartDetailsList.add(mOriginalPartItemIndex, partDetails);
        notifyItemInserted(pos);
        notifyDataSetChanged();
        mView.updateItemCount(mPartDetailsList.size());
        if (mPartDetailsList != null) {
            PartDetails details = mPartDetailsList.get(pos);
            if (details.getPartList() != null && !details.getPartList().isEmpty() && details.getPartNumber()
                    .equals(details.getPartList().get(0).getBasePartNumber()) &&
                    details.getPartList().get(0).getOrderingInfo() != null &&
                    !GeneralPresenter.checkAnyRestrictedItemsExists(details.getPartList().get(0),
                            details.isHasRestrictedParts(), details.isShipToLevelRestricted(), mReviewCartPresenter.isCartSyncEnabled())
                    && details.getPartList().get(0).getOrderingInfo().getPrice() != null &&
                    !details.getPartList().get(0).getOrderingInfo().getPrice().isEmpty()) {
                double unitPrice1 = GeneralPresenter.getYourPrice(details.getPartList().get(0), details.getQty());
                findTotalItemPriceAfterRemoveItem((details.getQty() * unitPrice1));
            }
        }
    }

    /**
     * Review Cart item Check
     *
     * @param part
     * @return
     */
    private boolean isCartContainsRestrictedItemHazTruckBack(Part part) {
        // Looser than displayHazardousItem: any non-null code other than OK counts here, including
        // CA, HZ and RZ. Truck-shipped parts also count.
        if ((part.getHazardousTypeCode() != null) && (!part.getHazardousTypeCode().equals("OK"))) {
            return true;
        }
        return part.getOrderingInfo() != null && part.getOrderingInfo().getIsTruckShipment();
    }

    /**
     * True for a phased-out part not in inventory, or a cut-to-length part.
     */
    private boolean isCartContainsCTLOrPhasedOutItem(Part part) {
        if (part.getPartStatusType() != null && part.getPartStatusType().equals("PHASED_OUT") &&
                !GeneralPresenter.isItemInInventory(part)) {
            return true;
        }
        return part.getOrderingInfo() != null && part.getOrderingInfo().getPartType() != null
                && part.getOrderingInfo().getPartType().equals("CUT_TO_LENGTH");
    }

    /**
     * Caches the row's views. The order label fields are looked up only when the adapter is on the
     * order label screen; otherwise they stay null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mscPartNumber, itemQuantity, mscItemDescription, pricePerQuantity, totalPriceOfItem, listPrice;
        private TextView partNumberStatusTv, tvPartNumberTitleForCRI, tvMultipleOfMinQuantity, tvMinimumSellableQuantity;
        private ImageButton minusButton, plusButton;
        private LinearLayout llItemPrice, llMultipleOfMinQuantity;
        private RelativeLayout llParent, llOrderLabelItem;
        private LinearLayout llItemDescriptionPriceDetails, llQtyItemNotesPrice, llQtyDetails, llItemNotes;
        private ImageView ivHazardous, ivTruckShipment, ivCutToLength,
                ivPhaseOut, ivSafetyDataSheet, ivTariffIcon, ivProp65Warning;
        private CheckBox cbSelect;
        private EditText edtBin, edtReorderQty, edtMin, edtMax;
        private TextView tvValidateItem;
        private TextView tvRestrictedItemDeleteText, tvRestrictedItemDeleteTextBlue;
        private LinearLayout llRestrictedItemTextLayout, llParentItemNotes;
        private ImageView ivResolveItemRightArrow, ivValueCollection;
        private TextView tvQuatityBreakPriceList, tvProp65WarningMessage, tvPhasedOutQtyExceed, tvDSLeadTimeMsg;
        private RelativeLayout rlClickToResolveLayout;
        private ImageView ivReviewCartItem;
        private LinearLayout llReviewCartImage;

        MyViewHolder(View view) {
            super(view);
            mscPartNumber = view.findViewById(R.id.msc_number_textview);
            itemQuantity = view.findViewById(R.id.item_quantity_tv);
            mscItemDescription = view.findViewById(R.id.item_details_textview);
            pricePerQuantity = view.findViewById(R.id.item_price_textview);
            listPrice = view.findViewById(R.id.item_list_price);
            totalPriceOfItem = view.findViewById(R.id.item_final_price_textview);
            minusButton = view.findViewById(R.id.decreaseQtyBtn);
            plusButton = view.findViewById(R.id.increaseQtyBtn);
            llItemDescriptionPriceDetails = view.findViewById(R.id.item_description_price_layout);
            llQtyItemNotesPrice = view.findViewById(R.id.llQtyItemNotesPrice);
            llQtyDetails = view.findViewById(R.id.llQtyDetails);
            llParent = view.findViewById(R.id.llParent);
            ivHazardous = view.findViewById(R.id.ivHazardous);
            ivTruckShipment = view.findViewById(R.id.ivTruckShipment);
            ivCutToLength = view.findViewById(R.id.ivCutToLength);
            ivPhaseOut = view.findViewById(R.id.ivPhaseOut);
            ivSafetyDataSheet = view.findViewById(R.id.ivSafetyDataSheet);
            ivTariffIcon = view.findViewById(R.id.ivTariffIcon);
            ivProp65Warning = view.findViewById(R.id.ivProp65Warning);
            partNumberStatusTv = view.findViewById(R.id.part_status_textview);
            tvPartNumberTitleForCRI = view.findViewById(R.id.msc_number_title_textview);
            tvMultipleOfMinQuantity = view.findViewById(R.id.tvMultipleOfMinQuantity);
            tvMinimumSellableQuantity = view.findViewById(R.id.tvMinimumSellableQuantity);
            llItemNotes = view.findViewById(R.id.llItemNotes);
            llMultipleOfMinQuantity = view.findViewById(R.id.llMultipleOfMinQuantity);
            tvRestrictedItemDeleteText = view.findViewById(R.id.tv_restricted_item_text);
            tvRestrictedItemDeleteTextBlue = view.findViewById(R.id.tv_restricted_item_text_blue);
            llRestrictedItemTextLayout = view.findViewById(R.id.ll_restricted_item_text);
            llParentItemNotes = view.findViewById(R.id.ll_parent_item_notes);
            ivResolveItemRightArrow = view.findViewById(R.id.resolveItemRightArrow);
            tvQuatityBreakPriceList = view.findViewById(R.id.tvQuatityBreakPriceList);
            tvProp65WarningMessage = view.findViewById(R.id.tvProp65WarningMessage);
            rlClickToResolveLayout = view.findViewById(R.id.rl_click_to_resolve);
            ivReviewCartItem = view.findViewById(R.id.review_cart_item_image);
            llReviewCartImage = view.findViewById(R.id.ll_review_cart_item_image);
            llOrderLabelItem = view.findViewById(R.id.ll_order_label_item);
            cbSelect = view.findViewById(R.id.msc_review_cart_checkbox);
            llItemPrice = view.findViewById(R.id.item_price_ll);
            ivValueCollection = view.findViewById(R.id.value_content_image);
            tvPhasedOutQtyExceed = view.findViewById(R.id.tv_phased_out_qty_exceed_msg);
            tvDSLeadTimeMsg = view.findViewById(R.id.tv_ds_lead_time_msg);

            //Order  Label
            initOrderLabelScreen(view);

            // A long press on the row enters selection mode, tells the listener and rebinds every
            // row. Returning true consumes the press so no click follows.
            llParent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mOnLongPressedListener != null && !mIsFullScreenMode) {
                        mIsFullScreenMode = true;
                        mOnLongPressedListener.onLongPressed(mIsFullScreenMode);
                        ReviewCartAdapter.this.notifyDataSetChanged();
                    }
                    return true;
                }
            });
        }

        /**
         * The watchers are added once per holder, not per bind. They use getAdapterPosition so
         * each edit is written to whichever line the holder shows at that moment.
         */
        private void initOrderLabelScreen(View view) {
            if (mIsOrderLabelScreen) {
                edtBin = view.findViewById(R.id.bin_edittext);
                edtReorderQty = view.findViewById(R.id.reorder_qty_edittext);
                edtMin = view.findViewById(R.id.min_qty_edittext);
                edtMax = view.findViewById(R.id.max_qty_edittext);
                tvValidateItem = view.findViewById(R.id.valid_item_tv);
                addBinEditTextChangListener();
                addReorderQtyEditTextChangeListener();
                addMinEditTextChangeListener();
                addMaxEditTextChangeListener();
            }
        }

        private void addMaxEditTextChangeListener() {
            edtMax.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // An empty field stores 0. Any other text goes through Integer.parseInt, so
                    // non-numeric text throws.
                    if (!editable.toString().equals("")) {
                        mPartDetailsList.get(getAdapterPosition()).getOrderLabelPart().setMax(
                                Integer.parseInt(editable.toString()));
                    } else {
                        mPartDetailsList.get(getAdapterPosition()).getOrderLabelPart().setMax(0);
                    }
                    validationAllLabelItem(mPartDetailsList.get(getAdapterPosition()));
                }
            });
        }

        private void addMinEditTextChangeListener() {
            edtMin.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!editable.toString().equals("")) {
                        mPartDetailsList.get(getAdapterPosition()).getOrderLabelPart().setMin(
                                Integer.parseInt(editable.toString()));
                    } else {
                        mPartDetailsList.get(getAdapterPosition()).getOrderLabelPart().setMin(0);
                    }
                    validationAllLabelItem(mPartDetailsList.get(getAdapterPosition()));
                }
            });
        }

        private void addReorderQtyEditTextChangeListener() {
            edtReorderQty.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!editable.toString().equals("")) {
                        mPartDetailsList.get(getAdapterPosition()).getOrderLabelPart().setReOrderQty(
                                Integer.parseInt(editable.toString()));
                    } else {
                        mPartDetailsList.get(getAdapterPosition()).getOrderLabelPart().setReOrderQty(0);
                    }
                    validationAllLabelItem(mPartDetailsList.get(getAdapterPosition()));
                }
            });
        }

        private void addBinEditTextChangListener() {
            edtBin.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The bin name is stored as typed and is not validated.
                    mPartDetailsList.get(getAdapterPosition()).getOrderLabelPart().setBinName(
                            editable.toString());
                }
            });
        }

        /**
         * Setting the texts fires the watchers above, which write the same values back to
         * OrderLabelPart and validate again. The final validationAllLabelItem call then sets the
         * result for this line.
         */
        public void bindPartDetails(PartDetails part) {
            if (part.getOrderLabelPart() != null) {
                setEmptyEditText(part.getOrderLabelPart().getReOrderQty(), edtReorderQty);
                setEmptyEditText(part.getOrderLabelPart().getMin(), edtMin);
                setEmptyEditText(part.getOrderLabelPart().getMax(), edtMax);
                edtBin.setText(part.getOrderLabelPart().getBinName());
                validationAllLabelItem(part);
            }
        }

        /**
         * A stored 0 is shown as an empty field. The watchers turn empty back into 0, so the value
         * survives a round trip.
         */
        private void setEmptyEditText(int value, EditText editText) {
            if (value == 0) {
                editText.setText("");
            } else editText.setText(String.valueOf(value));
        }

        /**
         * This method will only calling for Order label screen only
         *
         * @param part
         * @return
         */
        private boolean validationAllLabelItem(PartDetails part) {
            // Marks the line invalid first, then checks the rules in order and stops at the first
            // failure: max not 0, min not above max, max not below the minimum order quantity,
            // reorder not above max, and reorder not below the minimum order quantity. Empty
            // fields skip the rules that use them. For example, with a minimum order of 5, a max
            // of 4 fails the third rule. The listener is notified on every outcome.
            mPartDetailsList.get(getAdapterPosition()).setOrderLabelValid(false);
            tvValidateItem.setText("");
            if (!edtMax.getText().toString().equals("")) {
                if (Integer.parseInt(edtMax.getText().toString()) == 0) {
                    tvValidateItem.setText(R.string.max_valid_error_msg);
                    showInvalidText(true);
                    onOrderItemValueChanged();
                    return false;
                }
            }

            if (!edtMin.getText().toString().equals("") && !edtMax.getText().toString().equals("")) {
                if (Integer.parseInt(edtMin.getText().toString())
                        > Integer.parseInt(edtMax.getText().toString())) {
                    tvValidateItem.setText(R.string.max_less_than_min_error);
                    showInvalidText(true);
                    onOrderItemValueChanged();
                    return false;
                }
            }

            if (!edtMax.getText().toString().equals("")) {
                if (Integer.parseInt(edtMax.getText().toString())
                        < part.getPartList().get(0).getOrderingInfo().getMinimumOrderQuantity()) {
                    String message = String.format(
                            mContext.getString(R.string.max_less_than_order_qty), part.getPartList().get(0).getOrderingInfo().getMinimumOrderQuantity());
                    tvValidateItem.setText(message);
                    showInvalidText(true);
                    onOrderItemValueChanged();
                    return false;
                }
            }

            if (!edtReorderQty.getText().toString().equals("") && !edtMax.getText().toString().equals("")) {
                if (Integer.parseInt(edtReorderQty.getText().toString())
                        > Integer.parseInt(edtMax.getText().toString())) {
                    tvValidateItem.setText(R.string.reorder_greater_than_max);
                    showInvalidText(true);
                    onOrderItemValueChanged();
                    return false;
                }
            }
            if (!edtReorderQty.getText().toString().equals("")) {
                if (Integer.parseInt(edtReorderQty.getText().toString())
                        < part.getPartList().get(0).getOrderingInfo().getMinimumOrderQuantity()) {
                    String message = String.format(
                            mContext.getString(R.string.reorder_qty_less_than_min_order_qty),
                            part.getPartList().get(0).getOrderingInfo().getMinimumOrderQuantity());
                    tvValidateItem.setText(message);
                    showInvalidText(true);
                    onOrderItemValueChanged();
                    return false;
                }
            }

            mPartDetailsList.get(getAdapterPosition()).setOrderLabelValid(true);
            showInvalidText(false);
            onOrderItemValueChanged();
            return true;
        }

        /**
         * Called after every validation, whether it passed or failed. The listener reads each
         * line's valid flag itself.
         */
        private void onOrderItemValueChanged() {
            if (onOrderLabelItemValidListener != null)
                onOrderLabelItemValidListener.onItemValid();
        }

        /**
         * INVISIBLE keeps the message's space in the layout, so rows do not shift as errors come
         * and go.
         */
        private void showInvalidText(boolean toShow) {
            if (toShow) {
                tvValidateItem.setVisibility(View.VISIBLE);
            } else {
                tvValidateItem.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Every view passed in is set to GONE.
     */
    private void setUpForOrderLabelScreen(List<View> views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The progress bar is created but never added to a layout, so it does not appear on screen.
     * The selection loop runs on the main thread once the task completes, and calls the listener
     * there.
     */
    class SelectAllAsyncTask extends AsyncTask<Boolean, String, Void> {

        /**
         * Layout parameters for the progress bar, centred when applied in onPreExecute.
         */
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        private ProgressBar progressBar;
        private boolean mSelectAll;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = new ProgressBar(mContext);
            params.gravity = Gravity.CENTER;
            progressBar.setLayoutParams(params);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Boolean... params) {
            // Only records the flag. The selection itself happens in onPostExecute.
            mSelectAll = params[0];
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            PartDetails partDetails;
            // Covers every line in mPartDetailsList, including rows never bound, and maps each
            // line to its current index.
            for (int i = 0; i < mPartDetailsList.size(); i++) {
                partDetails = mPartDetailsList.get(i);
                partDetails.setSelected(mSelectAll);
                if (mSelectAll) {
                    mCheckedItemsMap.put(partDetails, i);
                } else {
                    mCheckedItemsMap.remove(partDetails);
                }
            }
            if (onCheckBoxCheckChangeListener != null) {
                onCheckBoxCheckChangeListener.onCheckChanged(mCheckedItemsMap.size());
            }
            // The bar is hidden only if it is currently shown.
            if (progressBar.isShown()) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Notified after each order label validation so the screen can re-check whether every line is
     * valid.
     */
    public interface OnOrderLabelItemValidListener {
        void onItemValid();
    }
}
