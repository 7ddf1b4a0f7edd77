/*
 * Static helpers shared by screens for pricing a part, rounding an order quantity, deciding
 * whether a part or a cart is restricted, and formatting addresses as multi-line text.
 * getYourPrice and getYourPriceDisplayText pick a quantity-break tier the same way: the first tier
 * whose upper bound covers the chosen quantity. They then fall back to the ordering info's prices
 * and finally to the part's own price. getYourPriceDisplayText builds its text through
 * getPriceDisplayTextWithUOM when the server gives none, and the restriction checks call
 * isItemInInventory or isItemInInventoryWithQty. The address formatters share trimString and
 * convertToCamelCase, and the class keeps no state of its own; only getListPrice reads the
 * RuntimeData singleton.
 */
package com.evlenex.inventorymanagement.cmi.presenter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.evlenex.inventorymanagement.cmi.BuildConfig;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.customerservice.BillToInfo;
import com.evlenex.inventorymanagement.cmi.data.customerservice.BillToInfoAddress;
import com.evlenex.inventorymanagement.cmi.data.customerservice.Phone;
import com.evlenex.inventorymanagement.cmi.data.customerservice.ShipToInfo;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.OrderAPIHistoryItemAddress;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.OrderAPIHistoryItemHeader;
import com.evlenex.inventorymanagement.cmi.data.partservice.Part;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;
import com.evlenex.inventorymanagement.cmi.data.partservice.QuantityBreakPriceList;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;

import java.util.List;

/**
 * This class has general functionality that can be used across various screens.
 */

public class GeneralPresenter
{
    /**
     * Rounds a requested quantity to a multiple of QtyMultiples. It rounds up to the next multiple
     * when that stays below 9999, and otherwise rounds down. Example: Qty 7 with multiples 3 gives
     * 7/3 = 2 remainder 1, so (2+1)*3 = 9. Qty 10000 with multiples 3 gives 3334*3 = 10002, which
     * is not below 9999, so 3333*3 = 9999 is returned.
     */
    public static int getItemQtyWithMultiples(int Qty, int QtyMultiples)
    {
        // Any quantity at or below one multiple, including zero or a negative quantity, becomes
        // exactly one multiple; with QtyMultiples 0 and Qty 0 the result is 0.
        if(Qty <= QtyMultiples)
        {
            return QtyMultiples;
        }else if(Qty > QtyMultiples)
        {
            // A zero multiple only reaches this point when Qty is positive. Treating it as 1
            // avoids division by zero and returns Qty unchanged; for example Qty 5 gives 5/1 = 5
            // with no remainder.
            if(QtyMultiples == 0)
        {
            QtyMultiples = 1;
        }
            int itemQtyWithMultiples = Qty / QtyMultiples;
            // With no remainder Qty is already a multiple, so the product below equals Qty.
            if((Qty % QtyMultiples) == 0)
            {
                Qty = QtyMultiples * itemQtyWithMultiples;
                return Qty;
            }else
                {
                    // The 9999 cap applies only to the rounded-up value; an exact multiple above
                    // 9999 is returned as is by the branch above.
                    if(((itemQtyWithMultiples+1)*QtyMultiples) < 9999)
                    {
                        return ((itemQtyWithMultiples+1)*QtyMultiples);
                    }
                    return QtyMultiples * itemQtyWithMultiples;
                }
        }
        return Qty;
    }

    /**
     * Computes the unit price the customer pays for selectedQty, preferring a web sale price when
     * it is strictly below the regular price at the same level. Returns 0 when the part has no
     * ordering info or no price is found at any level. Prices are strings passed to
     * Double.parseDouble, so a non-numeric value throws NumberFormatException.
     */
    public static double getYourPrice(Part part, int selectedQty)
    {
        if(part.getOrderingInfo() != null){
            double yourPrice = 0d;
            // A pricing unit above zero divides every price found below, turning a price quoted
            // per group into a per-item price: price "12.00" with pricing unit 100 gives 0.12. A
            // null or zero unit leaves prices undivided.
            Integer PricingUnit = 0;

            if(part.getOrderingInfo().getPricingUnit() != null){
                PricingUnit = part.getOrderingInfo().getPricingUnit();
            }

            if(part.getOrderingInfo().getQuantityBreakPriceList() != null && part.getOrderingInfo().getQuantityBreakPriceList().size() > 0){
                List<QuantityBreakPriceList> quantityBreakPriceLists = part.getOrderingInfo().getQuantityBreakPriceList();

                // Tiers are checked in list order, and the first non-null tier whose toQuantity is
                // at or above selectedQty decides. With tiers ending at 9 and 49, a quantity of 12
                // skips the first tier and uses the second.
                for (int i = 0; i < quantityBreakPriceLists.size(); i++) {
                    if(quantityBreakPriceLists.get(i) != null){
                        QuantityBreakPriceList qtyBreakPrice = quantityBreakPriceLists.get(i);

                        if(selectedQty <= qtyBreakPrice.getToQuantity()){
                            if(qtyBreakPrice.getWebSalePrice() != null && qtyBreakPrice.getPrice() != null) {

                                // The sale price wins only when strictly lower; an equal sale
                                // price falls through to the regular price.
                                if (Double.parseDouble(qtyBreakPrice.getWebSalePrice()) < Double.parseDouble(qtyBreakPrice.getPrice())) {
                                    if (PricingUnit > 0)
                                        yourPrice = Double.parseDouble(qtyBreakPrice.getWebSalePrice()) / PricingUnit;
                                    else
                                        yourPrice = Double.parseDouble(qtyBreakPrice.getWebSalePrice());
                                    return yourPrice;
                                }
                            }

                            // A covered tier whose sale price is not lower still returns its
                            // regular price. The loop goes on to later tiers only when a covered
                            // tier has a null regular price.
                            if(qtyBreakPrice.getPrice() != null){
                                if (PricingUnit > 0)
                                    yourPrice = Double.parseDouble(qtyBreakPrice.getPrice()) / PricingUnit;
                                else
                                    yourPrice = Double.parseDouble(qtyBreakPrice.getPrice());

                                return yourPrice;
                            }
                        }
                    }
                }
            }

            // Reached when there are no tiers, none covers selectedQty, or the covered tiers
            // lacked a regular price. The ordering info's own sale and regular prices are then
            // tried in the same order.
            if(part.getOrderingInfo().getWebSalePrice() != null && part.getOrderingInfo().getPrice() != null) {
                if (Double.parseDouble(part.getOrderingInfo().getWebSalePrice()) <  Double.parseDouble(part.getOrderingInfo().getPrice())) {
                    if(PricingUnit > 0)
                        yourPrice = Double.parseDouble(part.getOrderingInfo().getWebSalePrice()) / PricingUnit;
                    else
                        yourPrice = Double.parseDouble(part.getOrderingInfo().getWebSalePrice());

                    return yourPrice;
                }
            }
            if(part.getOrderingInfo().getPrice() != null){
                if(PricingUnit > 0)
                    yourPrice = Double.parseDouble(part.getOrderingInfo().getPrice()) / PricingUnit;
                else
                    yourPrice = Double.parseDouble(part.getOrderingInfo().getPrice());

                return yourPrice;
            }
            // The part-level price is the last fallback and is still divided by the pricing unit
            // taken from the ordering info.
            if (part.getPrice() != null){
                if(PricingUnit > 0)
                    yourPrice = Double.parseDouble(part.getPrice()) / PricingUnit;
                else
                    yourPrice = Double.parseDouble(part.getPrice());

                return yourPrice;
            }
        }

        return 0d;
    }

    /**
     * Mirrors getYourPrice's choice of tier and fallback but returns display text. A non-empty
     * server-provided text for the chosen price wins; otherwise getPriceDisplayTextWithUOM formats
     * the raw price. No pricing-unit division is applied, and "$0.00" is returned when nothing
     * matches or ordering info is null.
     */
    public static String getYourPriceDisplayText(Part part, int selectedQty)
    {
        if(part.getOrderingInfo() != null){
            String yourPriceDisplayText = "$0.00";


            if(part.getOrderingInfo().getQuantityBreakPriceList() != null && part.getOrderingInfo().getQuantityBreakPriceList().size() > 0){
                List<QuantityBreakPriceList> quantityBreakPriceLists = part.getOrderingInfo().getQuantityBreakPriceList();

                for (int i = 0; i < quantityBreakPriceLists.size(); i++) {
                    if(quantityBreakPriceLists.get(i) != null){
                        QuantityBreakPriceList qtyBreakPrice = quantityBreakPriceLists.get(i);

                        if(selectedQty <= qtyBreakPrice.getToQuantity()){
                            if(qtyBreakPrice.getWebSalePrice() != null && qtyBreakPrice.getPrice() != null) {

                                if (Double.parseDouble(qtyBreakPrice.getWebSalePrice()) < Double.parseDouble(qtyBreakPrice.getPrice())) {
                                    // An empty display text counts as missing, so the formatted
                                    // raw sale price is used instead.
                                    if (qtyBreakPrice.getWebSalePriceDisplayText() != null && !qtyBreakPrice.getWebSalePriceDisplayText().isEmpty()){
                                        yourPriceDisplayText = qtyBreakPrice.getWebSalePriceDisplayText();

                                        return  yourPriceDisplayText;
                                    }else {
                                        yourPriceDisplayText = getPriceDisplayTextWithUOM(part, qtyBreakPrice.getWebSalePrice());
                                        return  yourPriceDisplayText;
                                    }
                                }
                            }

                            if(qtyBreakPrice.getPrice() != null){
                                if (qtyBreakPrice.getPriceDisplayText() != null && !qtyBreakPrice.getPriceDisplayText().isEmpty()){
                                    yourPriceDisplayText = qtyBreakPrice.getPriceDisplayText();

                                    return  yourPriceDisplayText;
                                }else {
                                    yourPriceDisplayText = getPriceDisplayTextWithUOM(part, qtyBreakPrice.getPrice());
                                    return  yourPriceDisplayText;
                                }
                            }
                        }
                    }
                }
            }

            // The fallbacks follow getYourPrice's order; each one prefers the ordering info's own
            // non-empty display text over building one.
            if(part.getOrderingInfo().getWebSalePrice() != null && part.getOrderingInfo().getPrice() != null) {
                if (Double.parseDouble(part.getOrderingInfo().getWebSalePrice()) <  Double.parseDouble(part.getOrderingInfo().getPrice())) {
                    if(part.getOrderingInfo().getWebSalePriceDisplayText() != null && !part.getOrderingInfo().getWebSalePriceDisplayText().isEmpty()) {
                        yourPriceDisplayText = part.getOrderingInfo().getWebSalePriceDisplayText();

                        return  yourPriceDisplayText;
                    }
                    else{
                        yourPriceDisplayText = getPriceDisplayTextWithUOM(part, part.getOrderingInfo().getWebSalePrice());
                        return  yourPriceDisplayText;
                    }
                }
            }
            if(part.getOrderingInfo().getPrice() != null){
                if(part.getOrderingInfo().getPriceDisplayText() != null && !part.getOrderingInfo().getPriceDisplayText().isEmpty()) {
                    yourPriceDisplayText = part.getOrderingInfo().getPriceDisplayText();

                    return  yourPriceDisplayText;
                }
                else{
                    yourPriceDisplayText = getPriceDisplayTextWithUOM(part, part.getOrderingInfo().getPrice());
                    return  yourPriceDisplayText;
                }
            }
            // The part-level price has no display text of its own, so it is always formatted
            // through getPriceDisplayTextWithUOM.
            if (part.getPrice() != null){
                yourPriceDisplayText = getPriceDisplayTextWithUOM(part, part.getPrice());

                return  yourPriceDisplayText;
            }
        }

        return "$0.00";
    }

    /**
     * Returns the regular price to show beside a discounted one, or 0 when none applies. With
     * tiers present only the first covered tier is used. With an empty tier list and an account
     * that is not one-stop, the ordering info's regular price is returned when its sale price
     * undercuts it. A one-stop account then falls back to the part's own price, divided by the
     * pricing unit when that is above zero.
     */
    public static double getListPrice(Part part, int selectedQty)
    {
        if(part.getOrderingInfo() != null){
            double listPrice = 0d;
            Integer PricingUnit = 0;

            if(part.getOrderingInfo().getPricingUnit() != null){
                PricingUnit = part.getOrderingInfo().getPricingUnit();
            }

            if(part.getOrderingInfo().getQuantityBreakPriceList() != null && part.getOrderingInfo().getQuantityBreakPriceList().size() > 0){
                List<QuantityBreakPriceList> quantityBreakPriceLists = part.getOrderingInfo().getQuantityBreakPriceList();

                for (int i = 0; i < quantityBreakPriceLists.size(); i++) {
                    if(quantityBreakPriceLists.get(i) != null){
                        QuantityBreakPriceList qtyBreakPrice = quantityBreakPriceLists.get(i);

                        // Only a tier whose sale price undercuts its regular price yields a list
                        // price; the first matching tier with a regular price stops the loop, as
                        // in getYourPrice.
                        if(selectedQty <= qtyBreakPrice.getToQuantity()){
                            if(qtyBreakPrice.getWebSalePrice() != null && qtyBreakPrice.getPrice() != null) {

                                if (Double.parseDouble(qtyBreakPrice.getWebSalePrice()) < Double.parseDouble(qtyBreakPrice.getPrice())) {
                                    if (PricingUnit > 0)
                                        listPrice = Double.parseDouble(qtyBreakPrice.getPrice()) / PricingUnit;
                                    else
                                        listPrice = Double.parseDouble(qtyBreakPrice.getPrice());

                                    return listPrice;
                                }
                            }
                            if(qtyBreakPrice.getPrice() != null){
                                // The break ends tier scanning without returning a price, so
                                // control reaches the one-stop check below and otherwise returns
                                // 0.
                                break;
                            }
                        }
                    }
                }
            }else if(part.getOrderingInfo().getQuantityBreakPriceList() != null){

                // Reached only for a non-null but empty tier list; a null list skips both branches
                // and goes straight to the one-stop check.
                if (!(RuntimeData.getInstance().isOneStopAccount()))
                {
                    if(part.getOrderingInfo().getWebSalePrice() != null && part.getOrderingInfo().getPrice() != null) {
                        if (Double.parseDouble(part.getOrderingInfo().getWebSalePrice()) < Double.parseDouble(part.getOrderingInfo().getPrice())) {
                            if (part.getOrderingInfo().getPrice() != null) {
                                if (PricingUnit > 0)
                                    listPrice = Double.parseDouble(part.getOrderingInfo().getPrice()) / PricingUnit;
                                else
                                    listPrice = Double.parseDouble(part.getOrderingInfo().getPrice());

                                return listPrice;
                            }
                        }
                    }
                }
            }

            // one stop account
            if(RuntimeData.getInstance().isOneStopAccount()){
                // A one-stop account gets the part's own price here with no comparison against any
                // sale price; a null part price leads to the final 0.
                if (part.getPrice() != null){
                    if(PricingUnit > 0)
                        listPrice = Double.parseDouble(part.getPrice()) / PricingUnit;
                    else
                        listPrice = Double.parseDouble(part.getPrice());

                    return listPrice;
                }
            }
        }

        return 0d;
    }

    /**
     * Builds "$" plus the formatted amount plus a unit suffix. The suffix is everything from the
     * first space of the ordering info's price display text, so that text is expected to hold a
     * space; without one no suffix is added. Example: display text "$4.20
     * each" with price "3.99" gives "$3.99  each", since the copied suffix keeps its leading
     * space.
     */
    public static String getPriceDisplayTextWithUOM(Part part, String price)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("$");
        // The price string must parse as a double; a non-numeric value throws
        // NumberFormatException.
        sb.append(AppUtils.getDecimalCurrencyFormat(Double.parseDouble(price)));
        sb.append(" ");

        // Any non-null ordering-info display text takes precedence, even one with no space that
        // adds no suffix. The part's own unit is read only when that text or the ordering info is
        // null.
        if(part.getOrderingInfo() != null && part.getOrderingInfo().getPriceDisplayText() != null) {
            String text = part.getOrderingInfo().getPriceDisplayText();
            // indexOf finds the first space, so a text of several words keeps everything after the
            // first word: "$4.20 per 100 ft" gives the suffix " per 100 ft".
            sb.append(text.indexOf(" ") >= 0 ? text.substring(text.indexOf(" "), text.length()) : "");
        }
        else if(part.getPriceUOM() != null) {
            // The unit is lowercased and ends with a full stop, added only when missing. Example:
            // "EA" becomes "ea.". An empty unit string gets no full stop.
            sb.append(part.getPriceUOM().toLowerCase());
            // adding fullstop with uom
            if(!part.getPriceUOM().isEmpty() && part.getPriceUOM().charAt(part.getPriceUOM().length()-1) != '.'){
                sb.append(".");
            }
        }

        return sb.toString();
    }

    /**
     * Returns true when any restriction rule applies, checking in this order: ship-to restriction,
     * hard restriction, hazardous code without hazard allowance, phased out with no stock, truck
     * shipment without hazard allowance, and cut-to-length parts. The first two rules count only
     * when BuildConfig.ENABLE_RESTRICTED_ITEMS is true. isHardRestrictionAllow is a boxed Boolean
     * unboxed in a condition, so passing null throws NullPointerException.
     */
    public static boolean checkAnyRestrictedItemsExists(Part part, Boolean isHardRestrictionAllow, boolean isShipToLevelRestricted, boolean isHazardAllowed) {

        // giving first priority to ship to level restriction
        if (isShipToLevelRestricted && BuildConfig.ENABLE_RESTRICTED_ITEMS) {
            return true;
        }
        // Hard restricted
        // if hard restricted flag given true and can show part page false and link false then this item would be treated as restricted
        if(isHardRestrictionAllow && part.getRestriction() != null)
        {
            // Both page flags must be present and explicitly false; a null flag means the part is
            // not treated as hard restricted.
            if(part.getRestriction().getCanShowPartPage() != null && !part.getRestriction().getCanShowPartPage() &&
                    part.getRestriction().getCanShowPartPageLink() != null && !part.getRestriction().getCanShowPartPageLink() && BuildConfig.ENABLE_RESTRICTED_ITEMS){
                return true;
            }
        }
        // Hazard allowed
        // if hazard is not allowed and part HazardousTypeCode is not ok
        if(part.getHazardousTypeCode() != null && !part.getHazardousTypeCode().equals("OK")){ // HAZARDOUS
            // Any hazardous type code other than "OK" counts; a null code is treated as not
            // hazardous.
            if(!isHazardAllowed){
                return true;
            }
        }
        if (part.getPartStatusType() != null && part.getPartStatusType().equals("PHASED_OUT")) { // PHASED_OUT
            // A phased-out part with any positive in-stock quantity is not restricted by this
            // rule.
            if (!isItemInInventory(part)){
                return true;
            }
        }

        if(part.getOrderingInfo()  != null)
        {
            // Truck shipments follow the same hazard allowance as hazardous parts, so with hazard
            // allowed a truck shipment part passes. Cut-to-length parts return true regardless of
            // any flag.
            if(part.getOrderingInfo().getIsTruckShipment() && !isHazardAllowed)// Truck shipment Item is in cart and hazard is not allowed
            {
                return true;
            }
            else if((part.getOrderingInfo().getPartType() != null && part.getOrderingInfo().getPartType().equals("CUT_TO_LENGTH"))){ // cut to length
                return true;
            }
        }

        return false;
    }

    /**
     * Replaces a fixed set of HTML entities with app string resources. Order matters: "&quot;" is
     * replaced before "&amp;quot;", so the double-escaped form keeps its own mapping and is not
     * turned into an inch sign first.
     */
    public static String getSpecialCharacterReplaced(Context context, String text) {
        // Each replace is literal, replaces every occurrence and runs on the output of the
        // previous one. text must be non-null, and the resource strings are looked up on every
        // call.
        return text.replace("&deg;", context.getResources().getString(R.string.degree_sign)).
                replace("&quot;", context.getResources().getString(R.string.inch_sign)).
                replace("&acute;", context.getResources().getString(R.string.foot_sign)).
                replace("&plusmn;", context.getResources().getString(R.string.plus_minus_sign)).
                replace("&mu;", context.getResources().getString(R.string.mu_sign)).
                replace("&micro;", context.getResources().getString(R.string.micro_sign)).
                replace("&amp;ndash;", context.getResources().getString(R.string.hyphen_sign)).
                replace("&lt;", context.getResources().getString(R.string.less_than_sign)).
                replace("&gt;", context.getResources().getString(R.string.greater_than_sign)).
                replace("&amp;quot;", context.getResources().getString(R.string.double_quotes_sign));
    }

    /**
     * Returns the message string for the first restriction that applies, or the item_allowed
     * string when none does. The order differs from checkAnyRestrictedItemsExists: phased-out
     * status comes before hazard, and a hazardous code yields its message with no hazard
     * allowance. Cut-to-length is checked before truck shipment, and truck shipment yields its
     * message regardless of hazard.
     */
    public static String restrictedTextForItem(Context context, Part part, Boolean isHardRestrictionAllow, boolean isShipToLevelRestricted) {

        // giving first priority to ship to level restriction
        if (isShipToLevelRestricted && BuildConfig.ENABLE_RESTRICTED_ITEMS) {
            return context.getString(R.string.ship_to_level_restricted);
        }

        // Hard restricted
        // if hard restricted flag given true and can show part page false and link false then this item would be treated as restricted
        if (isHardRestrictionAllow && part.getRestriction() != null) {
            if (part.getRestriction().getCanShowPartPage() != null && !part.getRestriction().getCanShowPartPage() &&
                    part.getRestriction().getCanShowPartPageLink() != null && !part.getRestriction().getCanShowPartPageLink()) {
                // With the build flag off, a hard-restricted part falls through to the later
                // checks instead of returning.
                if (BuildConfig.ENABLE_RESTRICTED_ITEMS) {
                    return context.getString(R.string.hard_restricted);
                }
            }
        }

        // PhasedOut
        // a phased out item is treated as restricted unless it is in stock
        if (part.getPartStatusType() != null && part.getPartStatusType().equals("PHASED_OUT")) {
            if (!isItemInInventory(part)) {
                // phase out
                return context.getString(R.string.phased_out);
            }
        }

        // Hazardous
        if (part.getHazardousTypeCode() != null && !part.getHazardousTypeCode().equals("OK")) {
            return context.getString(R.string.hazardous);
        } else { // not hazardous
            // Cut-to-length and truck shipment are reached only for parts that are not hazardous,
            // and cut-to-length wins when both apply.
            if (part.getOrderingInfo() != null) {
                if ((part.getOrderingInfo().getPartType() != null && part.getOrderingInfo().getPartType().equals("CUT_TO_LENGTH"))) { // cut to length
                    return context.getString(R.string.cut_to_length);
                }
                if (part.getOrderingInfo().getIsTruckShipment())// Truck shipment
                {
                    return context.getString(R.string.truck_shipment);
                }
            }

        }
        return context.getString(R.string.item_allowed);
    }

    /**
     * Builds a multi-line ship-to address. isBrief drops the ship-to number line, the phone and
     * the tax-exempt line; omitLabels drops the ship-to label and the whole tax-exempt line. The
     * ship-to number line appears only for an address match type of "SHIP_TO", ignoring case. Each
     * field passes through Html.fromHtml, so markup and entities in the data are rendered as plain
     * characters when appended.
     */
    public static String shippingAddressFormat(Context context,
            ShipToInfo shipToInfo,
            boolean isBrief,
            boolean omitLabels) {
        StringBuilder strShippingAddress = new StringBuilder();
        // Trims the custom name on the caller's address object, so the change remains after the
        // call. The address and custom name must be non-null, and so must the address match type
        // when isBrief is false.
        shipToInfo.getAddress().setCustomName(shipToInfo.getAddress().getCustomName().trim());

        if (!isBrief) {
            if(shipToInfo.getAddress().getAddressMatchType().equalsIgnoreCase("SHIP_TO")){
                // A ship-to number of -1 is treated like a missing one and adds no number line.
                if(shipToInfo.getShipToNumber() != null && shipToInfo.getShipToNumber() != -1){
                    if (!omitLabels){
                        strShippingAddress.append(context.getString(R.string.ship_to));
                    }
                    strShippingAddress.append(shipToInfo.getShipToNumber());
                    strShippingAddress.append("\n");
                }
            }
        }
        
        if (!TextUtils.isEmpty(shipToInfo.getAddress().getCustomName())){
            strShippingAddress.append(Html.fromHtml(shipToInfo.getAddress().getCustomName()));
            strShippingAddress.append("\n");
        }
        if (!TextUtils.isEmpty(shipToInfo.getAddress().getStreetAddress1())){
            strShippingAddress.append(Html.fromHtml(shipToInfo.getAddress().getStreetAddress1()));
            strShippingAddress.append("\n");
        }

        // TextUtils.isEmpty treats whitespace-only text as non-empty, so the trimmed check keeps a
        // blank internal location from adding an empty line.
        if (!TextUtils.isEmpty(shipToInfo.getAddress().getInternalLocation()) && !trimString(shipToInfo.getAddress().getInternalLocation()).equals("")) {
            strShippingAddress.append(Html.fromHtml(trimString(shipToInfo.getAddress().getInternalLocation())));
            strShippingAddress.append("\n");
        }

        // City, state, postal code and country share one line, with a separator added only after
        // an earlier part is present. City Springfield, state IL, postal 62701 and country US give
        // "Springfield, IL 62701, US"; state and postal code alone give "IL 62701".
        if (!TextUtils.isEmpty(shipToInfo.getAddress().getCity())) {
            strShippingAddress.append(Html.fromHtml(shipToInfo.getAddress().getCity()));
        }
        if (!TextUtils.isEmpty(shipToInfo.getAddress().getState())) {
            if (!TextUtils.isEmpty(shipToInfo.getAddress().getCity())) {
                strShippingAddress.append(", ");
            }
            strShippingAddress.append(Html.fromHtml(shipToInfo.getAddress().getState()));
        }
        if (!TextUtils.isEmpty(shipToInfo.getAddress().getPostalCode())) {
            if ((!TextUtils.isEmpty(shipToInfo.getAddress().getCity())) || (!TextUtils.isEmpty(shipToInfo.getAddress().getState()))) {
                strShippingAddress.append(" ");
            }
            strShippingAddress.append(Html.fromHtml(shipToInfo.getAddress().getPostalCode()));
        }
        if (!TextUtils.isEmpty(shipToInfo.getAddress().getCountry())) {
            if ((!TextUtils.isEmpty(shipToInfo.getAddress().getCity())) || (!TextUtils.isEmpty(shipToInfo.getAddress().getState())) ||
                    (!TextUtils.isEmpty(shipToInfo.getAddress().getPostalCode()))) {
            strShippingAddress.append(", ");
            }
            strShippingAddress.append(Html.fromHtml(shipToInfo.getAddress().getCountry()));
        }
        // The phone and tax lines each start with a newline because the city line does not end
        // with one.
        if (!isBrief) {
            // Only the first phone is shown, when the phone list holds one.
            if (shipToInfo.getPhones() != null && !shipToInfo.getPhones().isEmpty() && shipToInfo.getPhones().get(0)!= null &&
                    !TextUtils.isEmpty(shipToInfo.getPhones().get(0).getNumber())) {
                strShippingAddress.append("\n");
                strShippingAddress.append(Html.fromHtml(shipToInfo.getPhones().get(0).getNumber()));
            }

            if (!omitLabels)
            {
                if (!TextUtils.isEmpty(shipToInfo.getAddress().getTaxExemptType())) {
                strShippingAddress.append("\n");
                strShippingAddress.append(context.getString(R.string.tax_exempt));
                // The tax-exempt type is camel-cased before HTML rendering, so "RESALE CERT"
                // becomes "Resale Cert".
                strShippingAddress.append(Html.fromHtml(convertToCamelCase(shipToInfo.getAddress().getTaxExemptType())));
                }
            }
        }
        return strShippingAddress.toString();
    }
    /**
     * Package-private helper shared by the address formatters; a null argument throws
     * NullPointerException.
     */
    static String trimString(String sourceString) {
        return sourceString.trim();
    }

    /**
     * Builds a multi-line bill-to address. A null billToInfo gives an empty string, and a null
     * address gives only the bill-to number part. Unlike shippingAddressFormat, fields are
     * appended as raw text without HTML rendering, the country gets its own line, and the phone
     * and tax lines are always included.
     */
    public static String getFormattedBillingAddress(Context context, BillToInfo billToInfo) {
        StringBuilder strBillToAddress = new StringBuilder();
        if (billToInfo == null) {
            return strBillToAddress.toString();
        }
            // Each later field starts with a newline, so when the number is missing or -1 the
            // result begins with a newline.
            if (billToInfo.getBillToNumber() != null && billToInfo.getBillToNumber() != -1) {
                strBillToAddress.append(context.getString(R.string.bill_to_number));
                strBillToAddress.append(billToInfo.getBillToNumber());

        }
        BillToInfoAddress billToInfoAddress = billToInfo.getAddress();
        if (billToInfoAddress == null) {
            return strBillToAddress.toString();
        }

        if (!TextUtils.isEmpty(billToInfo.getAddress().getStreetAddress1())) {
            strBillToAddress.append("\n");
            strBillToAddress.append(billToInfo.getAddress().getStreetAddress1());
        }
        if (!TextUtils.isEmpty(billToInfoAddress.getInternalLocation())) {
            strBillToAddress.append("\n");
            strBillToAddress.append(trimString(billToInfoAddress.getInternalLocation()));
        }
        if (!TextUtils.isEmpty(billToInfoAddress.getCity())) {
            strBillToAddress.append("\n");
            strBillToAddress.append(billToInfoAddress.getCity());
        }
        // The state follows the city after a space, or starts a new line when there is no city;
        // the postal code works the same way against city or state. City Springfield, state IL and
        // postal 62701 give the line "Springfield IL 62701", with no comma.
        if (!TextUtils.isEmpty(billToInfoAddress.getState())) {
            if (!TextUtils.isEmpty(billToInfoAddress.getCity())) {
                strBillToAddress.append(" ");
            } else {
                strBillToAddress.append("\n");
            }
            strBillToAddress.append(billToInfoAddress.getState());
        }
        if (!TextUtils.isEmpty(billToInfoAddress.getPostalCode())) {
            if ((!TextUtils.isEmpty(billToInfoAddress.getCity())) || (!TextUtils.isEmpty(billToInfoAddress.getState()))) {
                strBillToAddress.append(" ");
            }   else {
                strBillToAddress.append("\n");
            }
            strBillToAddress.append(billToInfoAddress.getPostalCode());
        }
        if (!TextUtils.isEmpty(billToInfoAddress.getCountry())) {
            strBillToAddress.append("\n");
            strBillToAddress.append(billToInfoAddress.getCountry());
        }
        if (billToInfo.getPhones() != null && !billToInfo.getPhones().isEmpty() && billToInfo.getPhones().get(0)!= null &&
                !TextUtils.isEmpty(billToInfo.getPhones().get(0).getNumber())) {
            strBillToAddress.append("\n");
            strBillToAddress.append(billToInfo.getPhones().get(0).getNumber());
        }
        if (!TextUtils.isEmpty(billToInfoAddress.getTaxExemptType())) {
            String taxExemptType = billToInfoAddress.getTaxExemptType();
            strBillToAddress.append("\n");
            strBillToAddress.append(context.getString(R.string.tax_exempt));
            // Single-letter flags are spelled out, ignoring case, before camel-casing, so "y"
            // becomes "Yes"; any other value is only camel-cased.
            if(taxExemptType != null && taxExemptType.equalsIgnoreCase("Y")){
                taxExemptType = "Yes";
            }
            if(taxExemptType != null && taxExemptType.equalsIgnoreCase("N")){
                taxExemptType = "No";
            }
            strBillToAddress.append(convertToCamelCase(taxExemptType));
        }

        return strBillToAddress.toString();
    }

    /**
     * Formats an order history shipping address: an optional ship-to line, then location name, two
     * street lines and a city, state and zip line, with no country or phone. A null header gives
     * an empty string, and a null address gives only the ship-to line.
     */
    public static String getFormattedShippingAddressForOrderHistoryItem(Context context, OrderAPIHistoryItemHeader orderAPIHistoryItemHeader) {
        StringBuilder strShippingAddress = new StringBuilder();
        if (orderAPIHistoryItemHeader == null) {
            return strShippingAddress.toString();
        }

        OrderAPIHistoryItemAddress orderAPIHistoryItemAddress = orderAPIHistoryItemHeader.getShippingAddress();

        // Unlike shippingAddressFormat, the label is always added here and the id is a string, so
        // only an empty id omits the line.
        if (!TextUtils.isEmpty(orderAPIHistoryItemHeader.getShipToId())) {
            strShippingAddress.append(context.getString(R.string.ship_to));
            strShippingAddress.append(orderAPIHistoryItemHeader.getShipToId());
        }
        if (orderAPIHistoryItemAddress == null) {
            return strShippingAddress.toString();
        }
        if (!TextUtils.isEmpty(orderAPIHistoryItemAddress.getLocationName())) {
            strShippingAddress.append("\n");
            strShippingAddress.append(orderAPIHistoryItemAddress.getLocationName());
        }
        if (!TextUtils.isEmpty(orderAPIHistoryItemAddress.getAddress1())) {
            strShippingAddress.append("\n");
            strShippingAddress.append(orderAPIHistoryItemAddress.getAddress1());
        }
        if (!TextUtils.isEmpty(orderAPIHistoryItemAddress.getAddress2())) {
            strShippingAddress.append("\n");
            strShippingAddress.append(orderAPIHistoryItemAddress.getAddress2());
        }
        if(!TextUtils.isEmpty(orderAPIHistoryItemAddress.getCity())) {
            strShippingAddress.append("\n");
            strShippingAddress.append(orderAPIHistoryItemAddress.getCity());
        }
        // Uses the same separator rule as getFormattedBillingAddress: "Springfield IL 62701" when
        // all three exist; otherwise the first present part starts a new line.
        if(!TextUtils.isEmpty(orderAPIHistoryItemAddress.getState())) {
            if(!TextUtils.isEmpty(orderAPIHistoryItemAddress.getCity()))
            {
                strShippingAddress.append(" ");
            }
            else{
                strShippingAddress.append("\n");
            }

            strShippingAddress.append(orderAPIHistoryItemAddress.getState());
        }
        if(!TextUtils.isEmpty(orderAPIHistoryItemAddress.getZip())) {

            if((!TextUtils.isEmpty(orderAPIHistoryItemAddress.getCity())) || (!TextUtils.isEmpty(orderAPIHistoryItemAddress.getState())))
            {
                strShippingAddress.append(" ");
            }
            else{
                strShippingAddress.append("\n");
            }
            strShippingAddress.append(orderAPIHistoryItemAddress.getZip());
        }
        return strShippingAddress.toString();
    }

    /**
     * Capitalizes the first letter of each space-separated word and lowercases the rest, keeping
     * inner runs of spaces. A space is appended after each piece until the built text reaches the
     * input's length, so empty split pieces restore extra spaces. For example, "HELLO  WORLD"
     * splits into "HELLO", "" and "WORLD" and gives "Hello  World". An empty string returns empty,
     * and null throws NullPointerException.
     */
    public static String convertToCamelCase(String str) {
        StringBuilder ret = new StringBuilder(str.length());
        for (String word : str.split(" ")) {
            if (!word.isEmpty()) {
                ret.append(word.substring(0, 1).toUpperCase());
                ret.append(word.substring(1).toLowerCase());
            }
            if (!(ret.length() == str.length()))
                ret.append(" ");
        }
        return ret.toString();
    }

    /**
     * True only when ordering info exists and its in-stock quantity is above zero; a null part or
     * null ordering info counts as not in stock.
     */
    public static boolean isItemInInventory(Part part)
    {
        if(part != null && part.getOrderingInfo() != null && (part.getOrderingInfo().getInStockQuantity() > 0)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Compares stock with the part's own qty and needs stock strictly greater: stock 5 with qty 5
     * returns false.
     */
    public static boolean isItemInInventoryWithQty(Part part)
    {
        if(part != null && part.getOrderingInfo() != null && (part.getOrderingInfo().getInStockQuantity() > part.getQty())){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Returns true as soon as any part in any cart entry has a hazardous type code other than "OK"
     * or is a truck shipment, with no hazard allowance considered. Entries with a null part list
     * are skipped, but the list itself must be non-null.
     */
    public static boolean isCartContainsRestrictedItemHazTruckItems(List<PartDetails> partDetailsList) {

        for (int l = 0; l < partDetailsList.size(); l++) {
            List<Part> partList = partDetailsList.get(l).getPartList();
            if (partList != null) {
                for (int j = 0; j < partList.size(); j++) {
                    // hazardous
                    if (partList.get(j).getHazardousTypeCode() != null && !partList.get(j).getHazardousTypeCode().equals("OK")) {
                        return true;
                    }
                    if(partList.get(j).getOrderingInfo() != null)
                    {
                        if(partList.get(j).getOrderingInfo().getIsTruckShipment())// Truck shipment
                        {
                            return true;
                        }
                    }

                }
            }
        }
        return false;
    }

    /**
     * Returns true at the first cart entry with a blocking condition, checking entries in order. A
     * null or empty list returns false.
     */
    public static boolean isCartContainsAnyRestrictedItemPhasedOutWithInventory(List<PartDetails> partDetailsList) {

        if (partDetailsList != null && partDetailsList.size() > 0) {
            for (int l = 0; l < partDetailsList.size(); l++) {
                PartDetails partDetails = partDetailsList.get(l);

                // A part state of 3, 4 or 5 returns true before the entry's parts are looked at.
                if(partDetails.getPartState() == 3)
                {
                    return true;
                }
                else if (partDetails.getPartState() == 4) {
                    return true;
                }
                else if (partDetails.getPartState() == 5) {
                    return  true;
                }

                if(partDetails.getPartList() != null){
                    for (int i = 0; i < partDetails.getPartList().size(); i++) {
                        if (partDetails.getPartList().get(i).getPartStatusType() != null && partDetails.getPartList().get(i).getPartStatusType().equals("PHASED_OUT")){

                            // In this pass a phased-out part is judged against its own qty through
                            // isItemInInventoryWithQty, which needs stock strictly above that qty.
                            if(!isItemInInventoryWithQty(partDetails.getPartList().get(i))){
                                return true;
                            }
                        }

                        if (partDetails.getPartList().get(i).getOrderingInfo() != null)
                        {
                            // cut to length
                            if(partDetails.getPartList().get(i).getOrderingInfo().getPartType() != null && partDetails.getPartList().get(i).getOrderingInfo().getPartType().equals("CUT_TO_LENGTH"))
                            {
                                return true;
                            }
                        }
                    }
                }

                // This second pass compares the entry's quantity instead of the part's and returns
                // true when it exceeds the stock: entry qty 6 with stock 5 is true, while 5 with 5
                // is not. It skips null parts and parts with a null stock quantity.
                if(partDetails.getPartList() != null && partDetails.getPartList().size() > 0){
                    List<Part> partList = partDetails.getPartList();
                    for (int j = 0; j < partList.size(); j++) {
                        if(partList.get(j) != null && partList.get(j).getOrderingInfo() != null){
                            if(partList.get(j).getOrderingInfo().getInStockQuantity() != null &&
                                    ("PHASED_OUT".equals(partList.get(j).getPartStatusType()))
                                    && (partDetails.getQty() > partList.get(j).getOrderingInfo().getInStockQuantity())){
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true when any part's in-stock display text is exactly "Back Ordered" or "Drop Ship
     * from Mfr."; the match is case-sensitive, so other wording is not detected. Entries with a
     * null or empty part list are skipped, but the list itself must be non-null.
     */
    public static boolean isCartContainsBackOrderedItem(List<PartDetails> partDetailsList) {

        for (int i = 0; i < partDetailsList.size(); i++) {
            List<Part> partList = partDetailsList.get(i).getPartList();

            if(partList != null && partList.size() > 0 ){
                for (int j = 0; j < partList.size(); j++) {
                    if((partList.get(j).getOrderingInfo() != null && partList.get(j).getOrderingInfo().getInStockDisplayText() != null) && ((partList.get(j).getOrderingInfo().getInStockDisplayText().equals("Back Ordered")) ||
                            (partList.get(j).getOrderingInfo().getInStockDisplayText().equals("Drop Ship from Mfr.")))){
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
