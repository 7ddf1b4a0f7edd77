/*
 * Static reads and writes on one private SharedPreferences file, "msc_shared_pref", where
 * CryptUtils also keeps its IV and wrapped key. The store methods skip a null context and commit
 * synchronously. The getters return false, null or 0 for a missing key.
 */
package com.evlenex.inventorymanagement.cmi.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    /**
     * commit blocks until the value is written, so a read right after this call sees it.
     */
    public static final void storeLongValueInPreference(Context context, String key, long value) {
        if(context != null) {
            SharedPreferences myPrefs = context.getSharedPreferences("msc_shared_pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor myPrefsEdit = myPrefs.edit();
            myPrefsEdit.putLong(key, value);
            myPrefsEdit.commit();
        }
    }

    public static void storeBooleanValueInPreference(Context context, String key, boolean value)
    {
        if(context != null) {
            SharedPreferences myPrefs = context.getSharedPreferences("msc_shared_pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor myPrefsEdit = myPrefs.edit();
            myPrefsEdit.putBoolean(key, value).commit();
        }
    }

    /**
     * Unlike the store methods, the getters do not check context, so a null context throws.
     */
    public static boolean getBooleanValueFromPreference(Context context, String key)
    {
        SharedPreferences myPrefs = context.getSharedPreferences("msc_shared_pref", Context.MODE_PRIVATE);
        boolean value = myPrefs.getBoolean(key, false);
        return value;
    }

    public static String getStringValueFromPreference(Context context, String key)
    {
        SharedPreferences myPrefs = context.getSharedPreferences("msc_shared_pref", Context.MODE_PRIVATE);
        // null for a missing key, which CryptUtils takes to mean the IV or key has not been
        // created yet.
        String value = myPrefs.getString(key, null);
        return value;
    }

    public static void storeStringValueInPreference(Context context, String key, String value)
    {
        if(context != null) {
            SharedPreferences myPrefs = context.getSharedPreferences("msc_shared_pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor myPrefsEdit = myPrefs.edit();
            myPrefsEdit.putString(key, value).commit();
        }
    }

    public static final void removeKey(Context context, String key)
    {
        // Uses the file "msc_shared_pref", so keys set by the store methods
        // are removed.
        SharedPreferences myPrefs = context.getSharedPreferences("msc_shared_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor myPrefsEdit = myPrefs.edit();
        if(myPrefsEdit != null)
        {
            myPrefsEdit.remove(key);
            myPrefsEdit.commit();
        }
    }

    /**
     * An instance method, unlike every other method here, so it needs a PreferenceUtils object.
     */
    public void clear(Context context) {
        // Clears the file "msc_shared_pref" that every method here uses, crypto keys included.
        SharedPreferences myPrefs = context.getSharedPreferences("msc_shared_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor myPrefsEdit = myPrefs.edit();
        myPrefsEdit.clear().commit();
    }

    public static final void storeIntValueInPreference(Context context, String key, int value) {
        if(context != null) {
            SharedPreferences myPrefs = context.getSharedPreferences("msc_shared_pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor myPrefsEdit = myPrefs.edit();
            myPrefsEdit.putInt(key, value);
            myPrefsEdit.commit();
        }
    }

    public static  int getIntValueFromPreference(Context context, String key)
    {
        SharedPreferences myPrefs = context.getSharedPreferences("msc_shared_pref", Context.MODE_PRIVATE);
        // A missing key and a stored 0 both return 0, so the two cases cannot be told apart.
        int value = myPrefs.getInt(key, 0);
        return value;
    }
}
