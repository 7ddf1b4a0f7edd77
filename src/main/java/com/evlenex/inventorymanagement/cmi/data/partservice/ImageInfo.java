package com.evlenex.inventorymanagement.cmi.data.partservice;

/**
 * Image of a category or specification, with the same links as a product's image info.
 */
public class ImageInfo extends ProductImageInfo {
}
