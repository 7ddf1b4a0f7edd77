/*
 * Logs out from the settings screen: it flags token revocation as in progress in the view's
 * context, then asks a new SettingsModel to log out, in that order.
 */
package com.evlenex.inventorymanagement.cmi.presenter;

import com.evlenex.inventorymanagement.cmi.interfaces.SettingsContract;
import com.evlenex.inventorymanagement.cmi.model.SettingsModel;

public class SettingsPresenter implements SettingsContract.Presenter {

    private SettingsContract.View mSettingsView;

    public SettingsPresenter(SettingsContract.View iSettingsView){
        mSettingsView = iSettingsView;
    }

    @Override
    public void onLogout() {
        SettingsModel settingsModel = new SettingsModel();
        settingsModel.setRevokeTokenInProgress(mSettingsView.getActivityContext(), true);
        settingsModel.onLogout(mSettingsView.getActivityContext());
    }
}
