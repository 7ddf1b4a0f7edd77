/*
 * Static string checks: TextUtils.isEmpty is true for null or "", and the length checks require at
 * least 1 character for a username and 3 for a password, throwing on null.
 */
package com.evlenex.inventorymanagement.cmi.utilities;

import android.text.TextUtils;

public class DataValidator {

    public static boolean validateIsEmpty(String valueToValidate){
        return TextUtils.isEmpty(valueToValidate);
    }

    public static boolean validateUserNameLen(String valueToValidate){
        return valueToValidate.length() >= 1;
    }

    public static boolean validatePasswordLen(String valueToValidate){
        return valueToValidate.length() >= 3;
    }
}
