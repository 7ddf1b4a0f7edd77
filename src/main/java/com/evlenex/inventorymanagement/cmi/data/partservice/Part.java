/*
 * Holds one part record as Gson reads it from JSON or writes it back. Each field carries a
 * @SerializedName key equal to its field name, so renaming a field in Java leaves the JSON key
 * unchanged. @Expose marks every field for inclusion when the Gson instance is built to skip
 * unexposed fields. There is no logic: each getter returns the stored reference and each setter
 * replaces it, so lists and nested objects are shared between whoever set them and whoever reads
 * them. Keys missing from the JSON leave a field at its initializer, which is null for every
 * reference field and 1 for qty.
 */
package com.evlenex.inventorymanagement.cmi.data.partservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evlenex.inventorymanagement.cmi.data.listservice.Restriction;

import java.io.Serializable;
import java.util.List;

/**
 * Gson creates instances through the implicit no-argument constructor, so field initializers such
 * as qty = 1 take effect before any JSON value is applied.
 */
public class Part implements Serializable {

    /**
     * The explicit null is the same as the default for a reference field. A JSON array replaces
     * it, but an absent key leaves it null, so callers must null-check before iterating.
     */
    @SerializedName("allImages")
    @Expose
    private List<AllImage> allImages = null;
    /**
     * Because the element type is Object, default Gson settings read each element as a generic
     * structure: a JSON object becomes a map, an array becomes a list and a number becomes a
     * Double. For example, {"qty": 5} yields a map whose qty value is 5.0. The same holds for the
     * other List<Object> alternate lists below.
     */
    @SerializedName("alternateCustomerParts")
    @Expose
    private List<Object> alternateCustomerParts = null;
    @SerializedName("alternateExactMatchParts")
    @Expose
    private List<Object> alternateExactMatchParts = null;
    @SerializedName("alternateFunctionalEquivalentParts")
    @Expose
    private List<Object> alternateFunctionalEquivalentParts = null;
    @SerializedName("alternateInterchangeParts")
    @Expose
    private List<Object> alternateInterchangeParts = null;
    /**
     * Unlike the Object-typed alternate lists, this list and alternateUndefinedParts are bound to
     * concrete element classes, so each entry is mapped field by field into an AlternatePart or
     * AlternateUndefinedPart.
     */
    @SerializedName("alternateParts")
    @Expose
    private List<AlternatePart> alternateParts = null;
    @SerializedName("alternatePromotionsParts")
    @Expose
    private List<Object> alternatePromotionsParts = null;
    @SerializedName("alternateQuestionParts")
    @Expose
    private List<Object> alternateQuestionParts = null;
    @SerializedName("alternateUndefinedParts")
    @Expose
    private List<AlternateUndefinedPart> alternateUndefinedParts = null;
    @SerializedName("alternateNumberType")
    @Expose
    private String alternateNumberType;
    @SerializedName("alternatePartNumber")
    @Expose
    private String alternatePartNumber;
    @SerializedName("basePartNumber")
    @Expose
    private String basePartNumber;
    @SerializedName("brand")
    @Expose
    private Brand brand;
    /**
     * The flags in this class are boxed Booleans, so a missing key leaves null rather than false.
     * Unboxing one directly, as in an if condition, throws NullPointerException when the key was
     * absent.
     */
    @SerializedName("canRecommendAlternateParts")
    @Expose
    private Boolean canRecommendAlternateParts;
    @SerializedName("categoryHierarchy")
    @Expose
    private List<CategoryHierarchy> categoryHierarchy = null;
    /**
     * This is a plain list of strings taken element for element from the JSON array; an empty
     * array gives an empty list, while an absent key gives null.
     */
    @SerializedName("countriesOfOrigin")
    @Expose
    private List<String> countriesOfOrigin = null;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("hasCADDrawing")
    @Expose
    private Boolean hasCADDrawing;
    @SerializedName("hasMoreProfitableAlternateParts")
    @Expose
    private Boolean hasMoreProfitableAlternateParts;
    @SerializedName("hazardousType")
    @Expose
    private String hazardousType;
    @SerializedName("hazardousTypeCode")
    @Expose
    private String hazardousTypeCode;
    @SerializedName("hazardousTypeDisplayValue")
    @Expose
    private String hazardousTypeDisplayValue;
    @SerializedName("icons")
    @Expose
    private List<Icons> icons = null;
    @SerializedName("inStock")
    @Expose
    private Boolean inStock;
    @SerializedName("isMadeInUSA")
    @Expose
    private Boolean isMadeInUSA;
    @SerializedName("isNew")
    @Expose
    private Boolean isNew;
    @SerializedName("isNonNAFTA")
    @Expose
    private Boolean isNonNAFTA;
    @SerializedName("isStandardPkgRequired")
    @Expose
    private Boolean isStandardPkgRequired;
    @SerializedName("isStockInCFC")
    @Expose
    private Boolean isStockInCFC;
    @SerializedName("isVerifiedCompetitorMatch")
    @Expose
    private Boolean isVerifiedCompetitorMatch;
    @SerializedName("isWebSellable")
    @Expose
    private Boolean isWebSellable;
    @SerializedName("isWorkOrderable")
    @Expose
    private Boolean isWorkOrderable;
    @SerializedName("hasTariff")
    @Expose
    private Boolean hasTariff;
    @SerializedName("manufacturerPartNumber")
    @Expose
    private String manufacturerPartNumber;
    @SerializedName("metaData")
    @Expose
    private MetaData metaData;
    /**
     * This is a boxed Integer like the other counts here, so null means the JSON carried no value,
     * which differs from zero.
     */
    @SerializedName("minQuantity")
    @Expose
    private Integer minQuantity;
    @SerializedName("mostProfitableAlternatePartScore")
    @Expose
    private Integer mostProfitableAlternatePartScore;
    @SerializedName("orderingInfo")
    @Expose
    private OrderingInfo orderingInfo;
    @SerializedName("packageQuantity")
    @Expose
    private Integer packageQuantity;
    @SerializedName("partStatusType")
    @Expose
    private String partStatusType;
    @SerializedName("pathForMSDS")
    @Expose
    private String pathForMSDS;
    /**
     * The price stays as the JSON string, not a number, so any arithmetic needs explicit parsing.
     * priceDisplayValue and priceUOM are separate strings and are not derived from this one
     * anywhere in the class.
     */
    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("prop65Warning")
    @Expose
    private String prop65Warning;
    @SerializedName("priceDisplayValue")
    @Expose
    private String priceDisplayValue;
    @SerializedName("priceUOM")
    @Expose
    private String priceUOM;
    @SerializedName("productFeatures")
    @Expose
    private ProductFeatures productFeatures;
    @SerializedName("productImageInfo")
    @Expose
    private ProductImageInfo productImageInfo;
    @SerializedName("publications")
    @Expose
    private List<Publication> publications = null;
    /**
     * The value is an Integer here, whereas PartDetails keeps its reference number as a String, so
     * moving the value between the two needs a conversion that handles null.
     */
    @SerializedName("referenceNumber")
    @Expose
    private Integer referenceNumber;
    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;
    /**
     * This field uses the Restriction type from the list-service package, so changes to that class
     * also change the JSON shape of this part.
     */
    @SerializedName("restriction")
    @Expose
    private Restriction restriction;
    @SerializedName("specifications")
    @Expose
    private List<Specification> specifications = null;
    @SerializedName("standardPkgQty")
    @Expose
    private Integer standardPkgQty;
    @SerializedName("stockQuantity")
    @Expose
    private Integer stockQuantity;
    @SerializedName("substituteParts")
    @Expose
    private List<SubstitutePart> substituteParts = null;
    @SerializedName("subTitle")
    @Expose
    private String subTitle;
    @SerializedName("supplier")
    @Expose
    private Supplier supplier;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("orderQtyText")
    @Expose
    private String orderQtyText;

    /**
     * qty is a primitive initialized to 1, so a part whose JSON has no qty key keeps quantity 1.
     * Because the field is exposed, the value, including that default, is written back out when
     * the part is serialized.
     */
    @SerializedName("qty")
    @Expose
    private int qty = 1;

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this part.
     */
    public List<AllImage> getAllImages() {
        return allImages;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * through getAllImages.
     */
    public void setAllImages(List<AllImage> allImages) {
        this.allImages = allImages;
    }

    public List<Object> getAlternateCustomerParts() {
        return alternateCustomerParts;
    }

    public void setAlternateCustomerParts(List<Object> alternateCustomerParts) {
        this.alternateCustomerParts = alternateCustomerParts;
    }

    public List<Object> getAlternateExactMatchParts() {
        return alternateExactMatchParts;
    }

    public void setAlternateExactMatchParts(List<Object> alternateExactMatchParts) {
        this.alternateExactMatchParts = alternateExactMatchParts;
    }

    public List<Object> getAlternateFunctionalEquivalentParts() {
        return alternateFunctionalEquivalentParts;
    }

    public void setAlternateFunctionalEquivalentParts(List<Object> alternateFunctionalEquivalentParts) {
        this.alternateFunctionalEquivalentParts = alternateFunctionalEquivalentParts;
    }

    public List<Object> getAlternateInterchangeParts() {
        return alternateInterchangeParts;
    }

    public void setAlternateInterchangeParts(List<Object> alternateInterchangeParts) {
        this.alternateInterchangeParts = alternateInterchangeParts;
    }

    /**
     * Returns null when the JSON had no alternateParts key. This is separate from the Object-typed
     * alternate lists, which need map-style access.
     */
    public List<AlternatePart> getAlternateParts() {
        return alternateParts;
    }

    public void setAlternateParts(List<AlternatePart> alternateParts) {
        this.alternateParts = alternateParts;
    }

    public List<Object> getAlternatePromotionsParts() {
        return alternatePromotionsParts;
    }

    public void setAlternatePromotionsParts(List<Object> alternatePromotionsParts) {
        this.alternatePromotionsParts = alternatePromotionsParts;
    }

    public List<Object> getAlternateQuestionParts() {
        return alternateQuestionParts;
    }

    public void setAlternateQuestionParts(List<Object> alternateQuestionParts) {
        this.alternateQuestionParts = alternateQuestionParts;
    }

    public List<AlternateUndefinedPart> getAlternateUndefinedParts() {
        return alternateUndefinedParts;
    }

    public void setAlternateUndefinedParts(List<AlternateUndefinedPart> alternateUndefinedParts) {
        this.alternateUndefinedParts = alternateUndefinedParts;
    }

    public String getAlternateNumberType() {
        return alternateNumberType;
    }

    public void setAlternateNumberType(String alternateNumberType) {
        this.alternateNumberType = alternateNumberType;
    }

    public String getAlternatePartNumber() {
        return alternatePartNumber;
    }

    public void setAlternatePartNumber(String alternatePartNumber) {
        this.alternatePartNumber = alternatePartNumber;
    }

    public String getBasePartNumber() {
        return basePartNumber;
    }

    public void setBasePartNumber(String basePartNumber) {
        this.basePartNumber = basePartNumber;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    /**
     * Returns null, not false, when the key was absent.
     * Boolean.TRUE.equals(getCanRecommendAlternateParts()) treats a missing value as false without
     * risking an unboxing exception.
     */
    public Boolean getCanRecommendAlternateParts() {
        return canRecommendAlternateParts;
    }

    public void setCanRecommendAlternateParts(Boolean canRecommendAlternateParts) {
        this.canRecommendAlternateParts = canRecommendAlternateParts;
    }

    public List<CategoryHierarchy> getCategoryHierarchy() {
        return categoryHierarchy;
    }

    public void setCategoryHierarchy(List<CategoryHierarchy> categoryHierarchy) {
        this.categoryHierarchy = categoryHierarchy;
    }

    public List<String> getCountriesOfOrigin() {
        return countriesOfOrigin;
    }

    public void setCountriesOfOrigin(List<String> countriesOfOrigin) {
        this.countriesOfOrigin = countriesOfOrigin;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getHasCADDrawing() {
        return hasCADDrawing;
    }

    public void setHasCADDrawing(Boolean hasCADDrawing) {
        this.hasCADDrawing = hasCADDrawing;
    }

    public Boolean getHasMoreProfitableAlternateParts() {
        return hasMoreProfitableAlternateParts;
    }

    public void setHasMoreProfitableAlternateParts(Boolean hasMoreProfitableAlternateParts) {
        this.hasMoreProfitableAlternateParts = hasMoreProfitableAlternateParts;
    }

    public String getHazardousType() {
        return hazardousType;
    }

    public void setHazardousType(String hazardousType) {
        this.hazardousType = hazardousType;
    }

    public String getHazardousTypeCode() {
        return hazardousTypeCode;
    }

    public void setHazardousTypeCode(String hazardousTypeCode) {
        this.hazardousTypeCode = hazardousTypeCode;
    }

    public String getHazardousTypeDisplayValue() {
        return hazardousTypeDisplayValue;
    }

    public void setHazardousTypeDisplayValue(String hazardousTypeDisplayValue) {
        this.hazardousTypeDisplayValue = hazardousTypeDisplayValue;
    }

    public List<Icons> getIcons() {
        return icons;
    }

    public void setIcons(List<Icons> icons) {
        this.icons = icons;
    }

    /**
     * Returns null when the JSON omitted inStock, so a caller that needs a yes/no answer has to
     * decide how a missing value counts.
     */
    public Boolean getInStock() {
        return inStock;
    }

    public void setInStock(Boolean inStock) {
        this.inStock = inStock;
    }

    /**
     * The getIs prefix has no effect on JSON. Gson binds the field isMadeInUSA through its
     * SerializedName, not through this accessor.
     */
    public Boolean getIsMadeInUSA() {
        return isMadeInUSA;
    }

    public void setIsMadeInUSA(Boolean isMadeInUSA) {
        this.isMadeInUSA = isMadeInUSA;
    }

    public Boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(Boolean isNew) {
        this.isNew = isNew;
    }

    public Boolean getIsNonNAFTA() {
        return isNonNAFTA;
    }

    public void setIsNonNAFTA(Boolean isNonNAFTA) {
        this.isNonNAFTA = isNonNAFTA;
    }

    public Boolean getIsStandardPkgRequired() {
        return isStandardPkgRequired;
    }

    public void setIsStandardPkgRequired(Boolean isStandardPkgRequired) {
        this.isStandardPkgRequired = isStandardPkgRequired;
    }

    public Boolean getIsStockInCFC() {
        return isStockInCFC;
    }

    public void setIsStockInCFC(Boolean isStockInCFC) {
        this.isStockInCFC = isStockInCFC;
    }

    public Boolean getIsVerifiedCompetitorMatch() {
        return isVerifiedCompetitorMatch;
    }

    public void setIsVerifiedCompetitorMatch(Boolean isVerifiedCompetitorMatch) {
        this.isVerifiedCompetitorMatch = isVerifiedCompetitorMatch;
    }

    public Boolean getIsWebSellable() {
        return isWebSellable;
    }

    public void setIsWebSellable(Boolean isWebSellable) {
        this.isWebSellable = isWebSellable;
    }

    public Boolean getIsWorkOrderable() {
        return isWorkOrderable;
    }

    public void setIsWorkOrderable(Boolean isWorkOrderable) {
        this.isWorkOrderable = isWorkOrderable;
    }

    public Boolean getHasTariff() {
        return hasTariff;
    }

    public void setHasTariff(Boolean hasTariff) {
        this.hasTariff = hasTariff;
    }

    public String getManufacturerPartNumber() {
        return manufacturerPartNumber;
    }

    public void setManufacturerPartNumber(String manufacturerPartNumber) {
        this.manufacturerPartNumber = manufacturerPartNumber;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    /**
     * Returns null when the key was absent. Unboxing it to int, for example to compare it with
     * getQty, throws NullPointerException in that case.
     */
    public Integer getMinQuantity() {
        return minQuantity;
    }

    public void setMinQuantity(Integer minQuantity) {
        this.minQuantity = minQuantity;
    }

    public Integer getMostProfitableAlternatePartScore() {
        return mostProfitableAlternatePartScore;
    }

    /**
     * Accepts null, which clears the score so that serialization leaves the key out under default
     * Gson settings.
     */
    public void setMostProfitableAlternatePartScore(Integer mostProfitableAlternatePartScore) {
        this.mostProfitableAlternatePartScore = mostProfitableAlternatePartScore;
    }

    public OrderingInfo getOrderingInfo() {
        return orderingInfo;
    }

    public void setOrderingInfo(OrderingInfo orderingInfo) {
        this.orderingInfo = orderingInfo;
    }

    public Integer getPackageQuantity() {
        return packageQuantity;
    }

    public void setPackageQuantity(Integer packageQuantity) {
        this.packageQuantity = packageQuantity;
    }

    public String getPartStatusType() {
        return partStatusType;
    }

    public void setPartStatusType(String partStatusType) {
        this.partStatusType = partStatusType;
    }

    public String getPathForMSDS() {
        return pathForMSDS;
    }

    public void setPathForMSDS(String pathForMSDS) {
        this.pathForMSDS = pathForMSDS;
    }

    /**
     * Returns the raw string exactly as received; no formatting or unit conversion happens here.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceDisplayValue() {
        return priceDisplayValue;
    }

    public void setPriceDisplayValue(String priceDisplayValue) {
        this.priceDisplayValue = priceDisplayValue;
    }

    public String getPriceUOM() {
        return priceUOM;
    }

    public void setPriceUOM(String priceUOM) {
        this.priceUOM = priceUOM;
    }

    public ProductFeatures getProductFeatures() {
        return productFeatures;
    }

    public void setProductFeatures(ProductFeatures productFeatures) {
        this.productFeatures = productFeatures;
    }

    public ProductImageInfo getProductImageInfo() {
        return productImageInfo;
    }

    public void setProductImageInfo(ProductImageInfo productImageInfo) {
        this.productImageInfo = productImageInfo;
    }

    public List<Publication> getPublications() {
        return publications;
    }

    public void setPublications(List<Publication> publications) {
        this.publications = publications;
    }

    /**
     * Returns null when the JSON had no referenceNumber, which a caller copying it into
     * PartDetails must handle before calling toString.
     */
    public Integer getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(Integer referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public Restriction getRestriction() {
        return restriction;
    }

    public void setRestriction(Restriction restriction) {
        this.restriction = restriction;
    }

    public List<Specification> getSpecifications() {
        return specifications;
    }

    public void setSpecifications(List<Specification> specifications) {
        this.specifications = specifications;
    }

    public Integer getStandardPkgQty() {
        return standardPkgQty;
    }

    public void setStandardPkgQty(Integer standardPkgQty) {
        this.standardPkgQty = standardPkgQty;
    }

    /**
     * Returns a boxed count that is null when absent. Unboxing it for a stock comparison throws in
     * that case.
     */
    public Integer getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(Integer stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    /**
     * Returns the shared list reference or null, just as the other list getters do.
     */
    public List<SubstitutePart> getSubstituteParts() {
        return substituteParts;
    }

    public void setSubstituteParts(List<SubstitutePart> substituteParts) {
        this.substituteParts = substituteParts;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public Supplier getSupplier() {
        return supplier;
    }

    public void setSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrderQtyText() {
        return orderQtyText;
    }

    public void setOrderQtyText(String orderQtyText) {
        this.orderQtyText = orderQtyText;
    }

    /**
     * Returns 1 for a part created with the constructor, or read from JSON, that never received a
     * qty value.
     */
    public int getQty() {
        return qty;
    }

    /**
     * Accepts any int, including zero and negative values. No bound against minQuantity or
     * standardPkgQty is applied here.
     */
    public void setQty(int qty) {
        this.qty = qty;
    }

    /**
     * Returns null when the JSON had no prop65Warning key. The field is declared beside price even
     * though its accessors come last.
     */
    public String getProp65Warning() {
        return prop65Warning;
    }

    public void setProp65Warning(String prop65Warning) {
        this.prop65Warning = prop65Warning;
    }
}
