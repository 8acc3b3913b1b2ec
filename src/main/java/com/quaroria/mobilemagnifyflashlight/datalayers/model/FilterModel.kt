package com.quaroria.mobilemagnifyflashlight.datalayers.model

import com.otaliastudios.cameraview.filter.Filters

data class FilterModel(val filter: Filters, val filterImage: Int, val filterPosition: Int)
