/*
 * Holds one line of a list as a plain data carrier that Gson fills from, and writes back to, JSON
 * objects whose keys come from each field's SerializedName. It nests a Part, an OrderLine and a
 * ShippingInfo beside a few scalar values. Its getters and setters only read and store fields,
 * with no checks or derived values.
 */
package com.evlenex.inventorymanagement.cmi.data.listservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evlenex.inventorymanagement.cmi.data.partservice.Part;

import java.io.Serializable;

public class ListLine implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 8723492211885335585L;
	@SerializedName("part")
	@Expose
	private Part part;
	@SerializedName("orderLine")
	@Expose
	private OrderLine orderLine;
	@SerializedName("partSourceType")
	@Expose
	private String partSourceType;
	@SerializedName("referenceNumber")
	@Expose
	private Long referenceNumber;
	@SerializedName("basePartNumber")
	@Expose
	private String basePartNumber;

	/**
	 * This is a wrapper Boolean, so a payload without this key leaves it null, and code that
	 * unboxes getIsItemInActiveCart() to boolean would then throw NullPointerException.
	 */
	@SerializedName("isItemInActiveCart")
	@Expose
	private Boolean isItemInActiveCart;
	@SerializedName("shippingInfo")
	@Expose
	private ShippingInfo shippingInfo;

	public Part getPart() {
		return part;
	}

	public void setPart(Part part) {
		this.part = part;
	}

	public OrderLine getOrderLine() {
		return orderLine;
	}

	public void setOrderLine(OrderLine orderLine) {
		this.orderLine = orderLine;
	}

	public String getPartSourceType() {
		return partSourceType;
	}

	public void setPartSourceType(String partSourceType) {
		this.partSourceType = partSourceType;
	}

	public Long getReferenceNumber() {
		return referenceNumber;
	}

	public void setReferenceNumber(Long referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public String getBasePartNumber() {
		return basePartNumber;
	}

	public void setBasePartNumber(String basePartNumber) {
		this.basePartNumber = basePartNumber;
	}

	public Boolean getIsItemInActiveCart() {
		return isItemInActiveCart;
	}

	public void setIsItemInActiveCart(Boolean isItemInActiveCart) {
		this.isItemInActiveCart = isItemInActiveCart;
	}

	public ShippingInfo getShippingInfo() {
		return shippingInfo;
	}

	public void setShippingInfo(ShippingInfo shippingInfo) {
		this.shippingInfo = shippingInfo;
	}

}
