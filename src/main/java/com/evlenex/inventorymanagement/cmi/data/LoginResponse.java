package com.evlenex.inventorymanagement.cmi.data;

/**
 * Holds no fields, so any response mapped onto it keeps no data.
 */
public class LoginResponse {
}
