/*
 * On each broadcast received, requests the access token, but only while the network is up.
 */
package com.evlenex.inventorymanagement.cmi.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;

public class MSCBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //check internetConnection
        if (AppUtils.isNetworkAvailable(context)) {
            // The return value is unused. The call exists to start a background refresh when the
            // stored token is near expiry and no refresh is already running.
            RuntimeData.getInstance().getAccessToken(context);
        }
    }
}
