/*
 * Factory that the settings activity passes to its base class; it inflates the settings layout
 * from the given LayoutInflater.
 */
package com.quaroria.mobilemagnifyflashlight.activities

import android.view.LayoutInflater
import app.ui.binding.SettingsScreenBinding

internal object SettingScreenBindingInflater : (LayoutInflater) -> SettingsScreenBinding {
    override fun invoke(inflater: LayoutInflater): SettingsScreenBinding {
        return SettingsScreenBinding.inflate(inflater)
    }
}
