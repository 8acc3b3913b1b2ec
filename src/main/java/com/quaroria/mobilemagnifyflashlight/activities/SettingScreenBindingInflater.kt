package com.quaroria.mobilemagnifyflashlight.activities

import android.view.LayoutInflater
import com.quaroria.mobilemagnifyflashlight.databinding.ActivitySettingScreenBinding

internal object SettingScreenBindingInflater : (LayoutInflater) -> ActivitySettingScreenBinding {
    override fun invoke(p1: LayoutInflater): ActivitySettingScreenBinding {
        return ActivitySettingScreenBinding.inflate(p1)
    }
}
