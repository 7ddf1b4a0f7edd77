package com.evlenex.inventorymanagement.cmi.data.partservice;

/**
 * One icon of a part. It has the keys of any part image; type "ICON" marks the icons that are
 * shown, and the small image link names the icon file.
 */
public class Icons extends AllImage {
}
