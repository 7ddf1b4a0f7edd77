/*
 * Part of the stand-in for the app's REST server (see StandInServer): answers the calls of
 * network.CMIApiService from the data file, in the JSON shapes of the app's data classes, and
 * keeps the orders, order labels and carts the app sends.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The customer's shop: parts, prices, the customer with its ship-tos and cards, shipping
 * methods, promo codes, orders, order labels and saved carts.
 */
class Shop {

    /**
     * The orderVisibility header value that lists the orders of every contact on the account, not
     * only those of the signed-in contact.
     */
    private static final String SHOW_ALL_ORDERS = "show_all_order";
    /**
     * The orderType values that orders accepts; any other value gets a 400 reply, and a missing
     * orderType is taken as ALL.
     */
    private static final List<String> ORDER_TYPES = Arrays.asList("ALL", "OPEN", "INPROCESS", "DELIVERED");

    /**
     * The parsed data file. Parts, the customer, shipping methods, promo codes and settings are
     * read from it on each call and are not changed; orders and labels are copied out of it into
     * the fields below.
     */
    private final JsonObject mData;
    /**
     * Deep copies of the data file's orders, followed by every order submitted since; order,
     * orders, orderHistory and trackPackage all search this list.
     */
    private final List<JsonObject> mOrders = new ArrayList<>();
    /**
     * Order labels by ship-to number, then by part number.
     */
    private final Map<Integer, Map<String, JsonObject>> mLabels = new HashMap<>();
    /**
     * Carts sent to the website, in the order they arrived.
     */
    private final List<JsonObject> mCarts = new ArrayList<>();
    /**
     * One above the highest order number in the data file, counting only each number's digits.
     * With orders S100233 and S100240 it starts at 100241; with no orders it starts at 0.
     */
    private int mNextOrderNumber;
    /**
     * One above the highest labelId among the data file's labels, handed to labels that are saved
     * without an id.
     */
    private int mNextLabelId;
    /**
     * Ids of saved carts count up from here, so the first cart saved is SC700001.
     */
    private int mNextCartId = 700001;

    Shop(JsonObject data) {
        mData = data;
        for (JsonElement order : data.getAsJsonArray("orders")) {
            mOrders.add(order.getAsJsonObject().deepCopy());
            mNextOrderNumber = Math.max(mNextOrderNumber, Integer.parseInt(digits(str(order.getAsJsonObject(), "number"))) + 1);
        }
        for (JsonElement element : data.getAsJsonArray("orderLabels")) {
            JsonObject label = element.getAsJsonObject().deepCopy();
            // The ship-to number is taken out of the stored copy, because it becomes the map key.
            // A later label for the same ship-to and part replaces an earlier one.
            int shipToNumber = label.remove("shipToNumber").getAsInt();
            labels(shipToNumber).put(str(label, "partNumber"), label);
            mNextLabelId = Math.max(mNextLabelId, label.get("labelId").getAsInt() + 1);
        }
    }

    /**
     * Answers one call of CMIApiService; the caller has checked the token.
     */
    StandInServer.Reply answer(String method, String path, Map<String, String> query, Headers headers, JsonElement body) {
        // A body that is missing or is not a JSON object is read as an empty object, so handlers
        // see its keys as null or 0 instead of failing on the body's type.
        JsonObject request = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        // Paths come without a leading slash. Fixed calls match on method and path exactly; the
        // two calls that carry an id or an action in the path fall through to the prefix checks
        // below.
        switch (method + " " + path) {
            case "GET orders":
                return orders(query.get("orderType"), query.get("timeline"), headers.getFirst("orderVisibility"));
            case "GET parts/search":
                return partResult("PartSearchResult", "parts", find(new String[]{query.get("searchTerm")}));
            case "GET parts/details":
                return partResult("PartSearchResult", "parts", find(query.get("partNumbers").split(",")));
            case "GET parts/customer-parts":
                // The filter arrives in single quotes. One leading and one trailing quote are
                // stripped, so 'AB-12' looks up AB-12.
                return partResult(null, "customerParts", findCustomerPart(query.get("filter").replaceAll("^'|'$", "")));
            case "GET customer/ship-tos":
            case "GET customer/user-info":
                return customerReply(false);
            case "GET customer/payment-info":
                return customerReply(true);
            case "POST checkout/shipping-methods":
                return shippingMethods(request);
            case "POST checkout/basket-price":
                return basketPrice(request);
            case "POST orders/submit":
                return submitOrder(request);
            case "GET orders/history":
                return orderHistory(headers.getFirst("orderNumber"));
            case "POST orders/track-package":
                return trackPackage(str(request, "InquiryNumber1"));
            case "POST order-labels/search":
                return orderLabels(request, headers.getFirst("shipToId"));
            default:
                break;
        }
        // The ship-to number is the rest of the path after "order-labels/", which is 13 characters
        // long, so order-labels/204 stores labels for ship-to 204. A rest that is not a whole
        // number makes parseInt throw.
        if (method.equals("PUT") && path.startsWith("order-labels/"))
            return putOrderLabels(Integer.parseInt(path.substring(13)), query.get("xrefShipToNumber"), request);
        // The rest of the path after "carts/" is the action; sendCartToWeb accepts only create.
        if (method.equals("POST") && path.startsWith("carts/"))
            return sendCartToWeb(path.substring(6), request);
        // Any other method and path gets a 404 reply, with a NOT_FOUND message that names the
        // call.
        return StandInServer.Reply.json(404, withMessages(new JsonObject(), "NOT_FOUND", "No call " + method + " /" + path + "."));
    }

    /**
     * The carts sent to the website, oldest first.
     */
    List<JsonObject> savedCarts() {
        // A new list, so carts saved later do not appear in a list already handed out; the cart
        // objects inside it are the stored ones.
        return new ArrayList<>(mCarts);
    }

    // Parts

    private StandInServer.Reply partResult(String wrapper, String listKey, JsonArray parts) {
        JsonObject result = new JsonObject();
        result.add("appMessages", new JsonArray());
        // hasRestrictedParts is true when any listed part carries a restriction block. partJson
        // adds that block only for parts restricted for the customer's group.
        boolean hasRestrictedParts = false;
        for (JsonElement part : parts)
            hasRestrictedParts |= part.getAsJsonObject().has("restriction");
        result.addProperty("hasRestrictedParts", hasRestrictedParts);
        result.addProperty("numberOfItems", parts.size());
        result.add("responseTimes", new JsonArray());
        // No list at all tells the app nothing was found (search: ask the customer part lookup;
        // that lookup: not found).
        if (parts.size() > 0)
            result.add(listKey, parts);
        // Search and details replies sit under PartSearchResult; the customer part reply is sent
        // without a wrapper.
        return StandInServer.Reply.json(200, wrapper != null ? wrap(wrapper, result) : result);
    }

    /**
     * Parts whose number, manufacturer number or promotion number is one of the terms; a
     * promotion number answers the part as a PROMOTION alternate.
     */
    private JsonArray find(String[] terms) {
        // Each term is trimmed and compared, ignoring case, with every part. Results follow the
        // order of the terms and then the data order, so a repeated term lists its part twice.
        JsonArray found = new JsonArray();
        for (String term : terms) {
            for (JsonElement element : mData.getAsJsonArray("parts")) {
                JsonObject part = element.getAsJsonObject();
                // A match on the part number or the manufacturer number wins. The promotion number
                // is tried only when neither matches, so a part is listed at most once per term.
                if (term.trim().equalsIgnoreCase(str(part, "number")) || term.trim().equalsIgnoreCase(str(part, "manufacturerPartNumber"))) {
                    found.add(partJson(part));
                } else if (term.trim().equalsIgnoreCase(str(part, "promotionNumber"))) {
                    JsonObject json = partJson(part);
                    json.addProperty("alternateNumberType", "PROMOTION");
                    json.addProperty("alternatePartNumber", str(part, "promotionNumber"));
                    found.add(json);
                }
            }
        }
        return found;
    }

    private JsonArray findCustomerPart(String customerPartNumber) {
        // Every customer part entry with this number, ignoring case, is answered as its base part
        // marked CUSTOMER, with the customer's number as the alternate.
        JsonArray found = new JsonArray();
        for (JsonElement element : mData.getAsJsonArray("customerParts")) {
            JsonObject customerPart = element.getAsJsonObject();
            if (customerPartNumber.equalsIgnoreCase(str(customerPart, "customerPartNumber"))) {
                JsonObject json = partJson(part(str(customerPart, "basePartNumber")));
                json.addProperty("alternateNumberType", "CUSTOMER");
                json.addProperty("alternatePartNumber", str(customerPart, "customerPartNumber"));
                found.add(json);
            }
        }
        return found;
    }

    /**
     * A part of the data in the app's Part shape.
     */
    private JsonObject partJson(JsonObject part) {
        JsonObject json = new JsonObject();
        String unit = str(part, "unit");
        int stock = part.get("stock").getAsInt();
        // A part is drop shipped exactly when the data gives it a dropShipLeadTime. That alone
        // sets isDropShip, the lead-time icon and the drop-ship text, whatever the stock.
        boolean isDropShip = part.has("dropShipLeadTime");
        json.addProperty("basePartNumber", str(part, "number"));
        json.addProperty("referenceNumber", part.get("referenceNumber").getAsInt());
        json.addProperty("description", str(part, "description"));
        json.addProperty("shortDescription", str(part, "description"));
        JsonObject brand = new JsonObject();
        brand.addProperty("name", str(part, "brand"));
        json.add("brand", brand);
        json.addProperty("manufacturerPartNumber", str(part, "manufacturerPartNumber"));
        // Parts without a status in the data count as ACTIVE.
        json.addProperty("partStatusType", part.has("status") ? str(part, "status") : "ACTIVE");
        json.addProperty("hazardousTypeCode", "OK");
        // The shown price is the first quantity break's price, which is what unitPrice gives for
        // quantity 1.
        json.addProperty("price", money(unitPrice(part, 1)));
        json.addProperty("priceUOM", unit);
        json.addProperty("inStock", stock > 0);
        json.addProperty("isWebSellable", true);
        if (part.has("countryOfOrigin"))
            json.add("countriesOfOrigin", array(part.get("countryOfOrigin")));
        JsonObject image = new JsonObject();
        image.addProperty("type", "IMAGE");
        image.addProperty("smallImageLink", str(part, "image"));
        image.addProperty("largeImageLink", str(part, "image"));
        json.add("allImages", array(image));
        if (isDropShip) {
            JsonObject icon = new JsonObject();
            icon.addProperty("type", "ICON");
            // The icon name carries the data's lead-time text unchanged.
            icon.addProperty("smallImageLink", "sw_ds_lead_time_" + str(part, "dropShipLeadTime") + "_days");
            json.add("icons", array(icon));
        }
        if (part.has("safetyDataSheet"))
            json.addProperty("pathForMSDS", str(part, "safetyDataSheet"));
        if (part.has("specs")) {
            JsonArray specifications = new JsonArray();
            for (Map.Entry<String, JsonElement> spec : part.getAsJsonObject("specs").entrySet()) {
                JsonObject specification = new JsonObject();
                specification.addProperty("name", spec.getKey());
                specification.addProperty("value", spec.getValue().getAsString());
                specifications.add(specification);
            }
            json.add("specifications", specifications);
        }
        JsonObject orderingInfo = new JsonObject();
        orderingInfo.addProperty("minimumOrderQuantity", part.get("minimumOrderQuantity").getAsInt());
        orderingInfo.addProperty("inStockQuantity", stock);
        // A number is shown by the app as "in stock"; these two texts are the ones it looks for.
        orderingInfo.addProperty("inStockDisplayText", isDropShip ? "Drop Ship from Mfr." : stock > 0 ? String.valueOf(stock) : "Back Ordered");
        orderingInfo.addProperty("isDropShip", isDropShip);
        orderingInfo.addProperty("isTruckShipment", false);
        // canOrderPart and the restriction block below rest on the same test, so a restricted part
        // is never orderable.
        orderingInfo.addProperty("canOrderPart", !isRestricted(part));
        orderingInfo.addProperty("partType", "STANDARD");
        orderingInfo.addProperty("price", money(unitPrice(part, 1)));
        orderingInfo.addProperty("priceDisplayText", "$" + money(unitPrice(part, 1)) + " " + unit);
        orderingInfo.addProperty("pricingUnit", 1);
        JsonArray breaks = new JsonArray();
        JsonArray prices = part.getAsJsonArray("prices");
        for (int i = 0; i < prices.size(); i++) {
            JsonObject price = prices.get(i).getAsJsonObject();
            int from = price.get("from").getAsInt();
            // Each break runs up to one below the start of the next break, and the last break runs
            // to 9999. Breaks from 1, 10 and 50 become 1-9, 10-49 and 50-9999, and the last is
            // shown as 50+.
            int to = i + 1 < prices.size() ? prices.get(i + 1).getAsJsonObject().get("from").getAsInt() - 1 : 9999;
            JsonObject quantityBreak = new JsonObject();
            quantityBreak.addProperty("fromQuantity", from);
            quantityBreak.addProperty("toQuantity", to);
            quantityBreak.addProperty("price", money(price.get("price").getAsDouble()));
            quantityBreak.addProperty("priceDisplayText", "$" + money(price.get("price").getAsDouble()) + " " + unit);
            quantityBreak.addProperty("pricingUnit", 1);
            quantityBreak.addProperty("partType", "STANDARD");
            quantityBreak.addProperty("quantityRangeDisplayText", to == 9999 ? from + "+" : from + "-" + to);
            breaks.add(quantityBreak);
        }
        orderingInfo.add("quantityBreakPriceList", breaks);
        json.add("orderingInfo", orderingInfo);
        if (isRestricted(part)) {
            JsonObject restriction = new JsonObject();
            restriction.addProperty("allowedForCMI", false);
            restriction.addProperty("allowedForVMI", false);
            restriction.addProperty("canShowPartPage", false);
            restriction.addProperty("canShowPartPageLink", false);
            restriction.addProperty("displayMessage", str(part, "restrictionMessage"));
            json.add("restriction", restriction);
        }
        return json;
    }

    private JsonObject part(String number) {
        // Looks a part up by number, ignoring case; null when the data has no such part.
        for (JsonElement part : mData.getAsJsonArray("parts"))
            if (str(part.getAsJsonObject(), "number").equalsIgnoreCase(number))
                return part.getAsJsonObject();
        return null;
    }

    /**
     * The price of the quantity break the quantity falls in; the breaks are listed by rising
     * quantity.
     */
    private static double unitPrice(JsonObject part, int quantity) {
        double unitPrice = 0;
        // The first break is always taken, then each later break whose from the quantity reaches
        // replaces it. With breaks from 1 at 2.00, from 10 at 1.80 and from 50 at 1.50, quantity
        // 12 gives 1.80, quantity 5 gives 2.00 and quantity 60 gives 1.50.
        for (JsonElement price : part.getAsJsonArray("prices"))
            if (unitPrice == 0 || quantity >= price.getAsJsonObject().get("from").getAsInt())
                unitPrice = price.getAsJsonObject().get("price").getAsDouble();
        return unitPrice;
    }

    /**
     * Restricted for the customer's restriction group.
     */
    private boolean isRestricted(JsonObject part) {
        // contains compares JSON values, so the customer's restrictionGroupId must appear in the
        // part's list as the same kind of JSON value; a number does not equal the same digits
        // written as a string. Parts without restrictionGroups are never restricted.
        return part.has("restrictionGroups")
                && part.getAsJsonArray("restrictionGroups").contains(billToInfo().get("restrictionGroupId"));
    }

    // Customer

    private JsonObject billToInfo() {
        return mData.getAsJsonObject("customer").getAsJsonObject("billToInfo");
    }

    private JsonObject contact() {
        // The signed-in contact is always the customer's first contact.
        return mData.getAsJsonObject("customer").getAsJsonArray("contacts").get(0).getAsJsonObject();
    }

    /**
     * The ship-to with the number; 0 or less is the contact's default ship-to. Null when the
     * account has no such ship-to.
     */
    private JsonObject shipTo(int number) {
        // Ship-to numbers are compared as ints, so shipToNumber in the data must be numeric.
        int wanted = number > 0 ? number : contact().get("defaultShipToNumber").getAsInt();
        for (JsonElement shipTo : mData.getAsJsonObject("customer").getAsJsonArray("shipToInfos"))
            if (shipTo.getAsJsonObject().get("shipToNumber").getAsInt() == wanted)
                return shipTo.getAsJsonObject();
        return null;
    }

    private static String countryCode(JsonObject shipTo) {
        // The ship-to must not be null; callers pass a ship-to that was already found.
        return str(shipTo.getAsJsonObject("address"), "countryCode");
    }

    /**
     * The customer with its contact's default ship-to filled in; the stored cards only when
     * asked, their expiry year counted from this year.
     */
    private StandInServer.Reply customerReply(boolean withCards) {
        // The reply is built on a copy, so the data keeps expiresInYears and creditCardInfos for
        // paymentProblem, which reads the stored contact.
        JsonObject customer = mData.getAsJsonObject("customer").deepCopy();
        JsonObject contact = customer.getAsJsonArray("contacts").get(0).getAsJsonObject();
        // The cards are taken out of the copy on every call and put back only for payment-info, so
        // the ship-tos and user-info replies carry no cards.
        JsonArray cards = contact.remove("creditCardInfos").getAsJsonArray();
        if (withCards) {
            for (JsonElement card : cards) {
                int years = card.getAsJsonObject().remove("expiresInYears").getAsInt();
                // A card stored with expiresInYears 2 is answered with the current year plus two,
                // as text.
                card.getAsJsonObject().addProperty("expiryYear", String.valueOf(LocalDate.now().getYear() + years));
            }
            contact.add("creditCardInfos", cards);
        }
        contact.add("defaultShipToInfo", shipTo(0).deepCopy());
        JsonObject result = new JsonObject();
        result.add("customers", array(customer));
        result.add("appMessages", new JsonArray());
        return StandInServer.Reply.json(200, wrap("CustomerServiceResult", result));
    }

    // Checkout

    private StandInServer.Reply shippingMethods(JsonObject request) {
        JsonObject shippingMethod = new JsonObject();
        // On a basket problem, the reply holds only that text in messages, with no ship vias and
        // no scenario.
        String problem = basketProblem(request);
        if (problem != null) {
            shippingMethod.addProperty("messages", problem);
        } else {
            JsonObject shipTo = shipTo(intOf(request, "shipToNumber"));
            JsonArray shipVias = new JsonArray();
            boolean isM1Offered = false;
            // The methods offered for the ship-to's country, in data order. m1Offered is Y when
            // any of them has method M1.
            for (JsonObject method : methodsFor(countryCode(shipTo))) {
                JsonObject shipVia = new JsonObject();
                shipVia.addProperty("code", str(method, "code"));
                shipVia.addProperty("method", str(method, "method"));
                shipVia.addProperty("description", str(method, "description"));
                shipVias.add(shipVia);
                isM1Offered |= "M1".equals(str(method, "method"));
            }
            int dropShipLines = 0, backOrderLines = 0;
            JsonArray partDetails = request.getAsJsonArray("partDetails");
            for (JsonElement partDetail : partDetails) {
                JsonObject part = part(str(partDetail.getAsJsonObject(), "basePartNumber"));
                if (part.has("dropShipLeadTime"))
                    dropShipLines++;
                else if (intOf(partDetail.getAsJsonObject(), "qty") > part.get("stock").getAsInt())
                    backOrderLines++;
            }
            shippingMethod.addProperty("m1Offered", isM1Offered ? "Y" : "N");
            // DROP_SHIP only when every line is drop shipped. Otherwise BACK_ORDER when any other
            // line asks for more than its stock, else STANDARD. Two lines, one drop shipped and
            // one asking 12 with 5 in stock, give BACK_ORDER.
            shippingMethod.addProperty("scenario", dropShipLines == partDetails.size() ? "DROP_SHIP" : backOrderLines > 0 ? "BACK_ORDER" : "STANDARD");
            shippingMethod.addProperty("consolidateLocation", str(mData, "distributionCenter"));
            shippingMethod.addProperty("consolidateState", str(shipTo.getAsJsonObject("address"), "state"));
            shippingMethod.addProperty("consolidateDays", "0");
            shippingMethod.addProperty("liftGateAmount", "0.00");
            shippingMethod.addProperty("messages", "");
            JsonObject vias = new JsonObject();
            vias.add("shipVia", shipVias);
            shippingMethod.add("shipVias", vias);
        }
        JsonObject service = new JsonObject();
        service.add("ShippingMethod", shippingMethod);
        service.add("appMessages", new JsonArray());
        return StandInServer.Reply.json(200, wrap("ShippingMethodsService", service));
    }

    private List<JsonObject> methodsFor(String countryCode) {
        // A method applies when its countries array holds the country code as a string.
        List<JsonObject> methods = new ArrayList<>();
        for (JsonElement method : mData.getAsJsonArray("shippingMethods"))
            if (method.getAsJsonObject().getAsJsonArray("countries").contains(new JsonPrimitive(countryCode)))
                methods.add(method.getAsJsonObject());
        return methods;
    }

    private JsonObject method(String method, String countryCode) {
        // The first method of that name offered for the country, or null when none is offered
        // there.
        for (JsonObject candidate : methodsFor(countryCode))
            if (str(candidate, "method").equals(method))
                return candidate;
        return null;
    }

    /**
     * What makes a basket (ship-to, lines, shipping methods) impossible to price, or null.
     */
    private String basketProblem(JsonObject request) {
        // The checks run in this order and the first failure is returned, so a bad ship-to hides
        // an empty basket, and the first bad line hides any later ones.
        JsonObject shipTo = shipTo(intOf(request, "shipToNumber"));
        if (shipTo == null)
            return "Ship-to " + intOf(request, "shipToNumber") + " is not on this account.";
        if (!request.has("partDetails") || request.getAsJsonArray("partDetails").size() == 0)
            return "The basket is empty.";
        for (JsonElement element : request.getAsJsonArray("partDetails")) {
            JsonObject partDetail = element.getAsJsonObject();
            String number = str(partDetail, "basePartNumber");
            // A line without a basePartNumber is reported as part null.
            if (number == null || part(number) == null)
                return "Part " + number + " is not available.";
            if (intOf(partDetail, "qty") <= 0)
                return "The quantity of part " + number + " must be at least 1.";
            String shipVia = str(partDetail, "shipViaType");
            // A missing or empty shipViaType passes; a named one must be offered for the ship-to's
            // country.
            if (shipVia != null && !shipVia.isEmpty() && method(shipVia, countryCode(shipTo)) == null)
                return "Shipping method " + shipVia + " is not offered for ship-to " + str(shipTo, "shipToNumber") + ".";
        }
        return null;
    }

    private StandInServer.Reply basketPrice(JsonObject request) {
        JsonObject service = new JsonObject();
        String problem = basketProblem(request);
        if (problem != null) {
            // A problem still gets a 200 reply, with BASKET_PRICE_FAILED in appMessages and no
            // basket.
            withMessages(service, "BASKET_PRICE_FAILED", problem);
        } else {
            JsonArray checkoutMessages = new JsonArray();
            service.add("BasketPricingBasket", basket(request, checkoutMessages));
            service.add("CheckoutMessages", checkoutMessages);
            service.add("appMessages", new JsonArray());
        }
        return StandInServer.Reply.json(200, wrap("BasketPricingService", service));
    }

    /**
     * Prices a basket that basketProblem lets through: quantity-break prices, promo codes off
     * the subtotal, tax on the taxable lines to a US ship-to and the chosen method's freight.
     * Adds the checkout messages (shipping, back orders, drop ships) to the list.
     */
    private JsonObject basket(JsonObject request, JsonArray checkoutMessages) {
        // Both callers run basketProblem first, so the ship-to and every part are found here.
        JsonObject shipTo = shipTo(intOf(request, "shipToNumber"));
        JsonArray lines = new JsonArray(), lineMessages = new JsonArray();
        double subtotal = 0, taxable = 0;
        String shipVia = null;
        for (JsonElement element : request.getAsJsonArray("partDetails")) {
            JsonObject partDetail = element.getAsJsonObject();
            JsonObject part = part(str(partDetail, "basePartNumber"));
            int quantity = intOf(partDetail, "qty");
            // Each line's unit price comes from the break its own quantity falls in. The extended
            // price is rounded to cents per line before it is added to the subtotal.
            double unitPrice = unitPrice(part, quantity), extended = round(unitPrice * quantity);
            boolean isDropShip = part.has("dropShipLeadTime");
            // The back-ordered quantity is what the line asks beyond stock, and 0 for drop-ship
            // parts: 12 asked with 5 in stock back-orders 7.
            int backOrdered = isDropShip ? 0 : Math.max(0, quantity - part.get("stock").getAsInt());
            // The part's regCode is sent only when the part lists the ship-to's country as
            // restricted.
            boolean isShipToRestricted = part.has("restrictedShipToCountries")
                    && part.getAsJsonArray("restrictedShipToCountries").contains(new JsonPrimitive(countryCode(shipTo)));
            JsonObject line = new JsonObject();
            line.addProperty("lineId", String.valueOf(lines.size() + 1));
            line.addProperty("referenceNumber", str(part, "referenceNumber"));
            line.addProperty("baseNumber", str(part, "number"));
            line.addProperty("AKA", str(partDetail, "orderedAs"));
            line.addProperty("unitPrice", money(unitPrice));
            line.addProperty("listPrice", money(unitPrice(part, 1)));
            line.addProperty("netPrice", money(unitPrice));
            line.addProperty("extendedPrice", money(extended));
            line.addProperty("unitOfMeasure", str(part, "unit"));
            line.addProperty("sellMinimumQuantity", str(part, "minimumOrderQuantity"));
            line.addProperty("availableQuantity", str(part, "stock"));
            line.addProperty("dropShipFlag", isDropShip ? "Y" : "N");
            line.addProperty("backOrderedQuantity", String.valueOf(backOrdered));
            line.addProperty("hazardousCode", "OK");
            line.addProperty("truckFlag", "N");
            line.addProperty("manufacturerPartNumber", str(part, "manufacturerPartNumber"));
            line.addProperty("status", part.has("status") ? str(part, "status") : "ACTIVE");
            line.addProperty("shipToRegCodes", isShipToRestricted ? str(part, "regCode") : "");
            lines.add(line);
            subtotal += extended;
            // A line is taxable unless its taxableFlag is exactly N, so a line without the flag is
            // taxable.
            if (!"N".equals(str(partDetail, "taxableFlag")))
                taxable += extended;
            String lineShipVia = str(partDetail, "shipViaType");
            // The last line with a non-empty shipViaType chooses the single freight charge for the
            // whole basket.
            if (lineShipVia != null && !lineShipVia.isEmpty())
                shipVia = lineShipVia;
            if (backOrdered > 0)
                lineMessages.add(checkoutMessage("BO", "Back-ordered items",
                        backOrdered + " of part " + str(part, "number") + " ship when stock arrives."));
            // The lead time in the message has its underscores shown as dashes.
            if (isDropShip)
                lineMessages.add(checkoutMessage("DSLEADTIME", "Drop-ship items", "Part " + str(part, "number")
                        + " ships from the manufacturer in " + str(part, "dropShipLeadTime").replace('_', '-') + " business days."));
        }
        JsonArray campaigns = new JsonArray();
        double discount = 0;
        String csvPromoCodes = str(request, "csvPromoCodes");
        // Codes are split on commas and trimmed, and blank entries are skipped. Every other code
        // gets a campaign entry, whether it is valid or not.
        for (String code : csvPromoCodes != null ? csvPromoCodes.split(",") : new String[0]) {
            if (code.trim().isEmpty())
                continue;
            JsonObject campaign = new JsonObject();
            campaign.addProperty("code", code.trim());
            JsonObject promo = null;
            // When several promo codes in the data match, ignoring case, the last one is used.
            for (JsonElement candidate : mData.getAsJsonArray("promoCodes"))
                if (str(candidate.getAsJsonObject(), "code").equalsIgnoreCase(code.trim()))
                    promo = candidate.getAsJsonObject();
            if (promo == null) {
                campaign.addProperty("messages", "Promo code " + code.trim() + " is not valid.");
            } else if (promo.has("minimumSubtotal") && subtotal < promo.get("minimumSubtotal").getAsDouble()) {
                campaign.addProperty("description", str(promo, "description"));
                campaign.addProperty("messages", "Promo code " + code.trim() + " needs a subtotal of $"
                        + money(promo.get("minimumSubtotal").getAsDouble()) + ".");
            } else {
                campaign.addProperty("description", str(promo, "description"));
                // Discounts add up, and each percentage is taken of the full subtotal. A 10
                // percent code and a 5.00 code on a subtotal of 80.00 take 8.00 + 5.00 = 13.00
                // off.
                discount += promo.has("percentOff") ? subtotal * promo.get("percentOff").getAsDouble() / 100
                        : promo.get("amountOff").getAsDouble();
            }
            campaigns.add(campaign);
        }
        subtotal = round(subtotal);
        // The discount is capped at the subtotal, so the discounted subtotal is never below zero.
        discount = round(Math.min(discount, subtotal));
        double subtotalWithDiscount = round(subtotal - discount);
        // Tax applies only to US ship-tos and shrinks in proportion to the discount. A subtotal of
        // 100.00, with 60.00 taxable and a 10.00 discount, taxes 60 × 90 / 100 = 54.00 at the
        // data's taxRate. The subtotal > 0 test keeps the division from dividing by zero.
        double tax = "US".equals(countryCode(shipTo)) && subtotal > 0
                ? round(taxable * subtotalWithDiscount / subtotal * mData.get("taxRate").getAsDouble()) : 0;
        JsonObject method = shipVia != null ? method(shipVia, countryCode(shipTo)) : null;
        // Without a chosen method, freight is 0 and no shipping message is added.
        double freight = method != null ? method.get("freight").getAsDouble() : 0;
        if (method != null)
            checkoutMessages.add(checkoutMessage("REGULAR", "Ships by " + str(method, "description") + ".", ""));
        // The app shows the last message's kind, so the shipping line goes first.
        checkoutMessages.addAll(lineMessages);
        JsonObject basket = new JsonObject();
        basket.addProperty("subTotalWithoutDiscount", money(subtotal));
        basket.addProperty("savings", money(discount));
        basket.addProperty("subtotalWithDiscount", money(subtotalWithDiscount));
        basket.addProperty("tax", money(tax));
        basket.addProperty("freightAmount", money(freight));
        // The grand total is the sum of the three rounded amounts, formatted to two places.
        basket.addProperty("grandTotalWithDiscount", money(subtotalWithDiscount + tax + freight));
        basket.addProperty("onAccountCode", str(billToInfo().getAsJsonObject("paymentTermCode"), "code"));
        // The card code is fixed at 45, the payment terms that paymentProblem takes as a card
        // payment; the on-account code comes from the account's payment term.
        basket.addProperty("creditCardCode", "45");
        basket.addProperty("cartAllowM1", "Y");
        basket.addProperty("numberOfLines", String.valueOf(lines.size()));
        basket.addProperty("numberOfCampaigns", String.valueOf(campaigns.size()));
        // The campaigns block is present only when at least one code was given.
        if (campaigns.size() > 0)
            basket.add("BasketPricingCampaigns", wrap("BasketPricingCampaign", campaigns));
        basket.add("BasketPricingLines", wrap("BasketPricingLine", lines));
        return basket;
    }

    private static JsonObject checkoutMessage(String type, String header, String description) {
        JsonObject message = new JsonObject();
        message.addProperty("messageType", type);
        message.addProperty("header", header);
        message.addProperty("description", description);
        return message;
    }

    /**
     * Prices the order again as a basket, checks the payment and keeps the order as SUBMITTED
     * under a new number.
     */
    private StandInServer.Reply submitOrder(JsonObject request) {
        // A missing header gives shipToId 0, which shipTo reads as the default ship-to.
        JsonObject header = request.has("orderHeaderInfo") ? request.getAsJsonObject("orderHeaderInfo") : new JsonObject();
        JsonObject basketRequest = new JsonObject();
        basketRequest.addProperty("shipToNumber", intOf(header, "shipToId"));
        basketRequest.add("partDetails", request.get("partDetails"));
        StringBuilder promoCodes = new StringBuilder();
        // The campaign codes are joined again as a comma list. The trailing comma this leaves adds
        // no empty code, because basket skips blank entries.
        if (request.has("BasketPricingCampaigns") && request.getAsJsonObject("BasketPricingCampaigns").has("BasketPricingCampaign"))
            for (JsonElement campaign : request.getAsJsonObject("BasketPricingCampaigns").getAsJsonArray("BasketPricingCampaign"))
                promoCodes.append(str(campaign.getAsJsonObject(), "code")).append(',');
        basketRequest.addProperty("csvPromoCodes", promoCodes.toString());
        // The basket is checked before the payment, so a payment problem is reported only for a
        // basket that can be priced. Either problem gives ORDER_FAILED in a 200 reply.
        String problem = basketProblem(basketRequest);
        if (problem == null)
            problem = paymentProblem(request.has("paymentInfo") ? request.getAsJsonObject("paymentInfo") : null);
        JsonObject result = new JsonObject();
        if (problem != null)
            return StandInServer.Reply.json(200, wrap("OrderServiceResult", withMessages(result, "ORDER_FAILED", problem)));
        // The total is priced again on the server, and the checkout messages of this pricing are
        // discarded.
        String total = str(basket(basketRequest, new JsonArray()), "grandTotalWithDiscount");
        JsonObject order = new JsonObject();
        // The order takes the current number, which then moves up by one for the next order.
        order.addProperty("number", "S" + mNextOrderNumber++);
        // SUBMITTED counts as OPEN in orders, and the order is dated today, so it is listed at
        // once.
        order.addProperty("status", "SUBMITTED");
        order.addProperty("statusCode", "5");
        order.addProperty("date", LocalDate.now().toString());
        order.addProperty("contactNumber", contact().get("contactNumber").getAsLong());
        // The order stores the real ship-to number even when shipToId 0 asked for the default.
        order.addProperty("shipToNumber", shipTo(intOf(header, "shipToId")).get("shipToNumber").getAsInt());
        order.addProperty("poNumber", str(header, "ponumber"));
        JsonArray lines = new JsonArray();
        for (JsonElement partDetail : request.getAsJsonArray("partDetails")) {
            JsonObject line = new JsonObject();
            // The part number is stored as the data writes it, not as the request spelled it.
            line.addProperty("partNumber", str(part(str(partDetail.getAsJsonObject(), "basePartNumber")), "number"));
            line.addProperty("qty", intOf(partDetail.getAsJsonObject(), "qty"));
            lines.add(line);
        }
        order.add("lines", lines);
        order.add("packslips", new JsonArray());
        order.addProperty("total", total);
        mOrders.add(order);
        // The message is built with withMessages and its type is then changed from ERROR to INFO.
        JsonObject message = withMessages(new JsonObject(), "ORDER_SUCCESS",
                "Thank you for your order. Your order number is " + str(order, "number") + ".").getAsJsonArray("appMessages").get(0).getAsJsonObject();
        message.addProperty("messageType", "INFO");
        result.add("appMessages", array(message));
        return StandInServer.Reply.json(200, wrap("OrderServiceResult", result));
    }

    /**
     * Payment terms 21 bill the account, which the account's payment term must allow; 45 pays
     * with a card on file that has not expired.
     */
    private String paymentProblem(JsonObject paymentInfo) {
        // Missing payment info or missing payment terms ends with "Please choose a payment."
        String terms = paymentInfo != null ? str(paymentInfo, "paymentTerms") : null;
        if ("21".equals(terms))
            return "21".equals(str(billToInfo().getAsJsonObject("paymentTermCode"), "code")) ? null
                    : "This account can't be billed; please choose a card.";
        if (!"45".equals(terms))
            return "Please choose a payment.";
        JsonObject card = paymentInfo.has("creditCardInfo") ? paymentInfo.getAsJsonObject("creditCardInfo") : null;
        // The card is matched on maskedNumber among the contact's stored cards. A request without
        // creditCardInfo matches nothing and gets "not on file".
        for (JsonElement element : contact().getAsJsonArray("creditCardInfos")) {
            JsonObject stored = element.getAsJsonObject();
            if (card != null && str(stored, "maskedNumber").equals(str(card, "maskedNumber"))) {
                LocalDate now = LocalDate.now();
                int year = now.getYear() + stored.get("expiresInYears").getAsInt();
                int month = Integer.parseInt(str(stored, "expiryMonth"));
                // A card is valid through its expiry month. With expiresInYears 0 and expiryMonth
                // 4, it passes throughout April and fails from May; any later year passes.
                return year > now.getYear() || (year == now.getYear() && month >= now.getMonthValue()) ? null
                        : "The card ending " + str(stored, "maskedNumber").replace("*", "") + " has expired.";
            }
        }
        return "The card is not on file.";
    }

    // Orders

    private StandInServer.Reply orders(String orderType, String timeline, String visibility) {
        String type = orderType != null ? orderType : "ALL";
        JsonObject answer = new JsonObject();
        answer.addProperty("userId", str(contact(), "emailAddress"));
        if (!ORDER_TYPES.contains(type))
            return StandInServer.Reply.json(400, withMessages(answer, "BAD_ORDER_TYPE", "Unknown order type " + type + "."));
        // timeline is a number of days, 30 when missing. Orders dated exactly on the first day of
        // that window are included.
        LocalDate from = LocalDate.now().minusDays(timeline != null ? Integer.parseInt(timeline) : 30);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : mOrders) {
            String status = str(order, "status");
            // OPEN also takes SUBMITTED, so orders submitted through submitOrder appear among the
            // open orders.
            boolean isOfType = type.equals("ALL")
                    || (type.equals("OPEN") && (status.equals("Open") || status.equals("SUBMITTED")))
                    || (type.equals("INPROCESS") && status.equals("In Process"))
                    || (type.equals("DELIVERED") && status.equals("Delivered"));
            // Without the show-all value, only orders placed by the signed-in contact are listed.
            boolean isVisible = SHOW_ALL_ORDERS.equals(visibility)
                    || order.get("contactNumber").getAsLong() == contact().get("contactNumber").getAsLong();
            if (isOfType && isVisible && !orderDate(order).isBefore(from)) {
                JsonObject item = new JsonObject();
                item.addProperty("orderNo", str(order, "number"));
                item.addProperty("orderStatus", status);
                item.addProperty("orderDate", orderDate(order).toString());
                found.add(item);
            }
        }
        // Newest first.
        found.sort((a, b) -> (str(b, "orderDate") + str(b, "orderNo")).compareTo(str(a, "orderDate") + str(a, "orderNo")));
        JsonArray list = new JsonArray();
        for (JsonObject item : found)
            list.add(item);
        answer.add("orderCntDtls", wrap("orderDetailsList", list));
        answer.add("appMessages", new JsonArray());
        return StandInServer.Reply.json(200, answer);
    }

    private JsonObject order(String number) {
        for (JsonObject order : mOrders)
            if (str(order, "number").equalsIgnoreCase(number))
                return order;
        return null;
    }

    private static LocalDate orderDate(JsonObject order) {
        // Data orders may give daysAgo instead of a fixed date; such an order is dated that many
        // days before today on every call.
        return order.has("date") ? LocalDate.parse(str(order, "date")) : LocalDate.now().minusDays(order.get("daysAgo").getAsInt());
    }

    private StandInServer.Reply orderHistory(String number) {
        JsonObject order = order(number);
        // An unknown order number gets a 404 reply with ORDER_NOT_FOUND.
        if (order == null)
            return StandInServer.Reply.json(404, withMessages(new JsonObject(), "ORDER_NOT_FOUND", "There is no order " + number + "."));
        JsonObject shipTo = shipTo(order.get("shipToNumber").getAsInt());
        JsonObject shipToAddress = shipTo.getAsJsonObject("address");
        JsonObject address = new JsonObject();
        address.addProperty("locationName", str(shipToAddress, "customName"));
        address.addProperty("address1", str(shipToAddress, "streetAddress1"));
        address.addProperty("address2", str(shipToAddress, "internalLocation"));
        address.addProperty("city", str(shipToAddress, "city"));
        address.addProperty("state", str(shipToAddress, "state"));
        address.addProperty("zip", str(shipToAddress, "postalCode"));
        double total = 0;
        int itemCount = 0;
        for (JsonElement line : order.getAsJsonArray("lines")) {
            int quantity = intOf(line.getAsJsonObject(), "qty");
            // The total is computed again from the lines at the break prices, rounded per line. It
            // is used only when the order stores no total; submitted orders do store one.
            total += round(unitPrice(part(str(line.getAsJsonObject(), "partNumber")), quantity) * quantity);
            itemCount += quantity;
        }
        JsonObject header = new JsonObject();
        header.addProperty("orderNumber", str(order, "number"));
        // appOrderID is W followed by the order number's digits: S100241 gives W100241.
        header.addProperty("appOrderID", "W" + digits(str(order, "number")));
        header.addProperty("orderedDate", orderDate(order).toString());
        header.addProperty("orderStatus", str(order, "statusCode"));
        header.addProperty("orderStatusDesc", str(order, "status"));
        header.addProperty("orderGrandTotalAmount", order.has("total") ? str(order, "total") : money(total));
        header.addProperty("purchaseOrderNumber", str(order, "poNumber"));
        header.addProperty("itemCount", String.valueOf(itemCount));
        header.add("address", address);
        // The ship-to is marked tax exempt with Y when its taxExemptType is yes, ignoring case.
        header.addProperty("shipToTaxExem", "yes".equalsIgnoreCase(str(shipTo, "taxExemptType")) ? "Y" : "N");
        header.addProperty("legacyShipTo", str(shipTo, "shipToNumber"));
        JsonArray packslips = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("packslips")) {
            JsonObject packslip = element.getAsJsonObject();
            JsonArray items = new JsonArray();
            int count = 0;
            for (JsonElement line : packslip.getAsJsonArray("lines")) {
                items.add(packslipItem(str(order, "number"), line.getAsJsonObject()));
                // itemsCount is the sum of the quantities on the slip's lines.
                count += intOf(line.getAsJsonObject(), "qty");
            }
            JsonArray trackingNumbers = new JsonArray();
            for (JsonElement tracking : packslip.getAsJsonArray("tracking")) {
                JsonObject trackingItem = new JsonObject();
                trackingItem.addProperty("carrier", str(tracking.getAsJsonObject(), "carrier"));
                trackingItem.addProperty("packages", str(tracking.getAsJsonObject(), "number"));
                trackingNumbers.add(trackingItem);
            }
            JsonObject packslipItem = new JsonObject();
            packslipItem.addProperty("packingSlipNumber", str(packslip, "number"));
            packslipItem.addProperty("packingSlipStatus", str(packslip, "status"));
            packslipItem.addProperty("itemsCount", String.valueOf(count));
            packslipItem.add("items", items);
            // The expected delivery date is counted back from today, like daysAgo.
            packslipItem.addProperty("expectedDelDate", LocalDate.now().minusDays(packslip.get("expectedDaysAgo").getAsInt()).toString());
            packslipItem.add("trackingNumbrs", trackingNumbers);
            packslips.add(packslipItem);
        }
        JsonObject item = new JsonObject();
        item.add("header", header);
        item.add("details", wrap("packslips", packslips));
        JsonObject history = new JsonObject();
        history.addProperty("orderCount", 1);
        history.add("order", array(item));
        JsonObject answer = new JsonObject();
        answer.add("orderApiHistory", history);
        answer.add("appMessages", new JsonArray());
        return StandInServer.Reply.json(200, answer);
    }

    private JsonObject packslipItem(String orderNumber, JsonObject line) {
        JsonObject part = part(str(line, "partNumber"));
        int quantity = intOf(line, "qty");
        JsonArray customerNumbers = new JsonArray();
        // Lists every customer part number whose base part equals this part's number exactly. This
        // comparison does not ignore case, unlike part.
        for (JsonElement customerPart : mData.getAsJsonArray("customerParts"))
            if (str(customerPart.getAsJsonObject(), "basePartNumber").equals(str(part, "number")))
                customerNumbers.add(str(customerPart.getAsJsonObject(), "customerPartNumber"));
        JsonObject item = new JsonObject();
        item.addProperty("orderNumber", orderNumber);
        item.addProperty("webDesc", str(part, "description"));
        item.addProperty("pricePerItem", money(unitPrice(part, quantity)));
        // itemsPrice is not rounded first; money's two-place formatting rounds it.
        item.addProperty("itemsPrice", money(unitPrice(part, quantity) * quantity));
        item.addProperty("legacyPartNumber", str(part, "number"));
        item.addProperty("shippedQuanitity", String.valueOf(quantity));
        item.addProperty("img", str(part, "image"));
        item.addProperty("unitOfMeasure", str(part, "unit"));
        item.addProperty("brandName", str(part, "brand"));
        item.addProperty("listPrice", money(unitPrice(part, 1)));
        item.add("akaCust", customerNumbers);
        item.add("akaMfr", array(part.get("manufacturerPartNumber")));
        item.add("akaBarUPC", new JsonArray());
        return item;
    }

    /**
     * A page naming each tracking number of the comma-separated list with its shipment.
     */
    private StandInServer.Reply trackPackage(String numbers) {
        StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head><title>Package tracking</title></head><body>\n<h1>Package tracking</h1>\n");
        // Numbers are split on commas and trimmed, blank entries are skipped, and each number is
        // HTML-escaped before it is written.
        for (String number : numbers != null ? numbers.split(",") : new String[0]) {
            if (number.trim().isEmpty())
                continue;
            page.append("<h2>").append(html(number.trim())).append("</h2>\n<p>");
            String shipment = "No shipment was found for this tracking number.";
            // When a tracking number appears on several packing slips, the last one found in order
            // and slip order is shown.
            for (JsonObject order : mOrders)
                for (JsonElement packslip : order.getAsJsonArray("packslips"))
                    for (JsonElement tracking : packslip.getAsJsonObject().getAsJsonArray("tracking"))
                        if (str(tracking.getAsJsonObject(), "number").equalsIgnoreCase(number.trim()))
                            shipment = "Carrier: " + html(str(tracking.getAsJsonObject(), "carrier"))
                                    + "<br>Order: " + html(str(order, "number"))
                                    + "<br>Packing slip: " + html(str(packslip.getAsJsonObject(), "number"))
                                    + "<br>Status: " + html(str(packslip.getAsJsonObject(), "status"))
                                    + "<br>Expected delivery: " + LocalDate.now().minusDays(packslip.getAsJsonObject().get("expectedDaysAgo").getAsInt());
            page.append(shipment).append("</p>\n");
        }
        // A missing or blank list gets this note in place of any heading.
        if (numbers == null || numbers.trim().isEmpty())
            page.append("<p>No tracking number was given.</p>\n");
        return new StandInServer.Reply(200, "text/html; charset=utf-8", page.append("</body></html>\n").toString());
    }

    // Order labels and carts

    private Map<String, JsonObject> labels(int shipToNumber) {
        // An empty map is created on first use, so callers always get a map stored under the
        // ship-to that they can add to. LinkedHashMap keeps first insertion order, and replacing a
        // part's label keeps its place.
        if (!mLabels.containsKey(shipToNumber))
            mLabels.put(shipToNumber, new LinkedHashMap<String, JsonObject>());
        return mLabels.get(shipToNumber);
    }

    /**
     * The stored labels of the asked part numbers, for the ship-to of the shipToId header.
     */
    private StandInServer.Reply orderLabels(JsonObject request, String shipToId) {
        // A missing shipToId header means the default ship-to; an unknown ship-to gives an empty
        // parts list.
        JsonObject shipTo = shipTo(shipToId != null ? Integer.parseInt(shipToId) : 0);
        JsonArray parts = new JsonArray();
        JsonObject label = request.getAsJsonObject("CMILabel");
        if (shipTo != null && label != null && label.has("parts")) {
            Map<String, JsonObject> stored = labels(shipTo.get("shipToNumber").getAsInt());
            // Only the asked parts that have a stored label are returned, in request order, as
            // deep copies, so changes to the reply do not touch the stored labels.
            for (JsonElement part : label.getAsJsonArray("parts"))
                if (stored.containsKey(str(part.getAsJsonObject(), "partNumber")))
                    parts.add(stored.get(str(part.getAsJsonObject(), "partNumber")).deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("contactId", str(contact(), "contactNumber"));
        answer.add("parts", parts);
        answer.add("appMessages", new JsonArray());
        return StandInServer.Reply.json(200, answer);
    }

    /**
     * Stores the labels for the ship-to (0 is the default ship-to), giving new ones a label id.
     */
    private StandInServer.Reply putOrderLabels(int shipToNumber, String xrefShipToNumber, JsonObject request) {
        JsonObject shipTo = shipTo(shipToNumber);
        JsonObject label = request.getAsJsonObject("CMILabel");
        String problem = null;
        // The cross-reference number is checked only when the query gives a non-empty one.
        if (shipTo == null)
            problem = "Ship-to " + shipToNumber + " is not on this account.";
        else if (xrefShipToNumber != null && !xrefShipToNumber.isEmpty() && !xrefShipToNumber.equals(str(shipTo, "xrefShipToNumber")))
            problem = "Ship-to " + shipToNumber + " has another cross-reference number than " + xrefShipToNumber + ".";
        else if (label == null || !label.has("parts") || label.getAsJsonArray("parts").size() == 0)
            problem = "There are no labels to save.";
        else
            for (JsonElement element : label.getAsJsonArray("parts")) {
                JsonObject part = element.getAsJsonObject();
                if (part(str(part, "partNumber")) == null)
                    problem = "Part " + str(part, "partNumber") + " is not available.";
                else if (intOf(part, "max") > 0 && intOf(part, "min") > intOf(part, "max"))
                    problem = "The minimum of part " + str(part, "partNumber") + " is above its maximum.";
            }
        JsonObject answer = new JsonObject();
        if (problem != null) {
            // A problem still gets a 200 reply, with the message list under appMessage and the
            // plain text under appMessages.
            answer.add("appMessage", withMessages(new JsonObject(), "LABEL_FAILED", problem).get("appMessages"));
            answer.addProperty("appMessages", problem);
            return StandInServer.Reply.json(200, answer);
        }
        // Labels are stored under the real ship-to number, even when the path gave 0 for the
        // default ship-to.
        Map<String, JsonObject> stored = labels(shipTo.get("shipToNumber").getAsInt());
        for (JsonElement element : label.getAsJsonArray("parts")) {
            JsonObject part = element.getAsJsonObject().deepCopy();
            // A part without a labelId, or with labelId 0, gets the next id; a given id is kept. A
            // label for a part already stored replaces the old one.
            if (intOf(part, "labelId") == 0)
                part.addProperty("labelId", mNextLabelId++);
            stored.put(str(part, "partNumber"), part);
        }
        answer.add("appMessage", new JsonArray());
        answer.addProperty("appMessages", "");
        return StandInServer.Reply.json(200, answer);
    }

    /**
     * Keeps the cart under a new id and answers its address on the website.
     */
    private StandInServer.Reply sendCartToWeb(String action, JsonObject request) {
        JsonObject cart = request.has("CartData") ? request.getAsJsonObject("CartData").deepCopy() : null;
        String problem = null;
        // Only the create action is accepted. When several cart items are unknown, the last one's
        // message is reported.
        if (!action.equals("create"))
            problem = "Unknown cart action " + action + ".";
        else if (cart == null || !cart.has("cartItems") || cart.getAsJsonArray("cartItems").size() == 0)
            problem = "The cart is empty.";
        else
            for (JsonElement item : cart.getAsJsonArray("cartItems"))
                if (part(str(item.getAsJsonObject(), "partNumber")) == null)
                    problem = "Part " + str(item.getAsJsonObject(), "partNumber") + " is not available.";
        JsonObject saved = new JsonObject();
        if (problem != null) {
            withMessages(saved, "CART_FAILED", problem);
        } else {
            // Cart ids run SC700001, SC700002 and so on.
            String cartId = "SC" + mNextCartId++;
            JsonObject header = cart.has("cartHeader") ? cart.getAsJsonObject("cartHeader") : new JsonObject();
            header.addProperty("cartId", cartId);
            header.addProperty("cartLastModifiedTime", Instant.now().toString());
            // The cart's web address is the data's webCartUrl followed by the cart id.
            header.addProperty("crtUrl", str(mData, "webCartUrl") + cartId);
            cart.add("cartHeader", header);
            mCarts.add(cart);
            // The reply carries a copy of the cart, so changes to the reply do not touch the kept
            // cart.
            saved.add("CartData", cart.deepCopy());
            saved.add("appMessages", new JsonArray());
        }
        JsonObject answer = wrap("SaveCPCartResponce", saved);
        // The same appMessages list appears both inside SaveCPCartResponce and at the top level.
        answer.add("appMessages", saved.get("appMessages"));
        return StandInServer.Reply.json(200, answer);
    }

    // JSON helpers

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject wrapper = new JsonObject();
        wrapper.add(key, value);
        return wrapper;
    }

    private static JsonArray array(Object element) {
        JsonArray array = new JsonArray();
        // Anything that is not a JsonElement must be a String, or the cast throws.
        if (element instanceof JsonElement)
            array.add((JsonElement) element);
        else
            array.add((String) element);
        return array;
    }

    /**
     * Puts one error message in the object's appMessages.
     */
    private static JsonObject withMessages(JsonObject object, String code, String text) {
        // Replaces any appMessages the object already holds with one ERROR message.
        JsonObject message = new JsonObject();
        message.addProperty("code", code);
        message.addProperty("message", text);
        message.addProperty("isHTML", "N");
        message.addProperty("messageType", "ERROR");
        object.add("appMessages", array(message));
        return object;
    }

    private static String str(JsonObject object, String key) {
        // Null for a null object, a missing key or a JSON null. Numbers come back as text, so 204
        // gives "204".
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    private static int intOf(JsonObject object, String key) {
        // 0 for a missing key or a JSON null, which callers read as not given; the object itself
        // must not be null.
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsInt() : 0;
    }

    private static double round(double amount) {
        // Rounds to cents: 12.3456 becomes 1234.56, then 1235, then 12.35.
        return Math.round(amount * 100) / 100.0;
    }

    private static String money(double amount) {
        // Locale.US keeps a dot as the decimal separator whatever the default locale is, so 7.5
        // gives "7.50".
        return String.format(Locale.US, "%.2f", amount);
    }

    private static String digits(String text) {
        // Keeps only the digits, so S100241 gives 100241.
        return text.replaceAll("\\D", "");
    }

    private static String html(String text) {
        // The ampersand is replaced first, so the entities written by the later replacements are
        // not escaped a second time. Quotes are left as they are.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
