package com.evlenex.inventorymanagement.cmi.common;

import android.content.Context;

import com.evlenex.inventorymanagement.cmi.AppConstants;
import com.evlenex.inventorymanagement.cmi.AppConstants.DatabaseConstants.SettingsKeys;
import com.evlenex.inventorymanagement.cmi.persistence.DatabaseAdapter;
import com.evlenex.inventorymanagement.cmi.utilities.CryptUtils;
import com.evlenex.inventorymanagement.cmi.utilities.LoggerUtils;
import com.evlenex.inventorymanagement.cmi.utilities.PreferenceUtils;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Keeps the access token, refresh token, expiry (seconds, as text) and the token's timestamp
 * ("dd-MMM-yyyy HH:mm:ss") encrypted with CryptUtils in the "msc_shared_pref" preferences, under
 * the settings key names the database used before. A value that is missing or can't be decrypted
 * reads as null.
 */
public class CMICryptHelper {

    private static final String TAG = CMICryptHelper.class.getSimpleName();

    public static String getAccessToken(Context context) {
        return getDecryptedValue(context, SettingsKeys.ACCESS_TOKEN);
    }

    public static String getRefreshToken(Context context) {
        return getDecryptedValue(context, SettingsKeys.REFRESH_TOKEN);
    }

    public static String getTokenExpiry(Context context) {
        return getDecryptedValue(context, SettingsKeys.EXPIRES_IN);
    }

    public static String getAccessTokenTimestamp(Context context) {
        return getDecryptedValue(context, SettingsKeys.ACCESS_TOKEN_TIMESTAMP);
    }

    /**
     * Stores the token details; a null value leaves the stored one as it is, so a refresh reply
     * without a refresh token keeps the old refresh token.
     */
    public static void storeAccessTokenDetails(Context context, String accessToken, String refreshToken,
                                               String expiresIn, String accessTokenTimestamp) {
        storeEncryptedValue(context, SettingsKeys.ACCESS_TOKEN, accessToken);
        storeEncryptedValue(context, SettingsKeys.REFRESH_TOKEN, refreshToken);
        storeEncryptedValue(context, SettingsKeys.EXPIRES_IN, expiresIn);
        storeEncryptedValue(context, SettingsKeys.ACCESS_TOKEN_TIMESTAMP, accessTokenTimestamp);
    }

    /**
     * Moves the token rows of a database from before version 4 into the preferences during
     * onUpgrade. It reads the given database only, since DatabaseAdapter's own one is not open
     * yet; the caller then deletes the rows.
     */
    public static void storeAccessTokenDetailsInPreference(Context context, SQLiteDatabase database) {
        DatabaseAdapter databaseAdapter = DatabaseAdapter.getInstance();
        storeAccessTokenDetails(context,
                databaseAdapter.getSettingsValue(database, SettingsKeys.ACCESS_TOKEN),
                databaseAdapter.getSettingsValue(database, SettingsKeys.REFRESH_TOKEN),
                databaseAdapter.getSettingsValue(database, SettingsKeys.EXPIRES_IN),
                databaseAdapter.getSettingsValue(database, SettingsKeys.ACCESS_TOKEN_TIMESTAMP));
    }

    /**
     * Forgets the stored access token, expiry and timestamp (sign-out). The refresh token stays
     * until the server has answered its revoke (clearRefreshToken).
     */
    public static void clearAccessTokenDetails(Context context) {
        context.getSharedPreferences(AppConstants.MSC_SHARED_PREF, Context.MODE_PRIVATE).edit()
                .remove(SettingsKeys.ACCESS_TOKEN)
                .remove(SettingsKeys.EXPIRES_IN)
                .remove(SettingsKeys.ACCESS_TOKEN_TIMESTAMP)
                .commit();
    }

    public static void clearRefreshToken(Context context) {
        context.getSharedPreferences(AppConstants.MSC_SHARED_PREF, Context.MODE_PRIVATE).edit()
                .remove(SettingsKeys.REFRESH_TOKEN)
                .commit();
    }

    private static void storeEncryptedValue(Context context, String key, String value) {
        if (value == null)
            return;
        try {
            String encryptedValue = CryptUtils.getInstance(context).encrypt(context, value);
            PreferenceUtils.storeStringValueInPreference(context, key, encryptedValue);
        } catch (Exception e) {
            LoggerUtils.info(TAG, "Could not store " + key + ": " + e);
        }
    }

    private static String getDecryptedValue(Context context, String key) {
        String encryptedValue = PreferenceUtils.getStringValueFromPreference(context, key);
        if (encryptedValue == null)
            return null;
        try {
            return CryptUtils.getInstance(context).decrypt(context, encryptedValue);
        } catch (Exception e) {
            LoggerUtils.info(TAG, "Could not read " + key + ": " + e);
            return null;
        }
    }
}
