package com.quaroria.mobilemagnifyflashlight.activities

import android.view.LayoutInflater
import app.ui.binding.SettingsScreenBinding

internal object SettingScreenBindingInflater : (LayoutInflater) -> SettingsScreenBinding {
    override fun invoke(p1: LayoutInflater): SettingsScreenBinding {
        return SettingsScreenBinding.inflate(p1)
    }
}
