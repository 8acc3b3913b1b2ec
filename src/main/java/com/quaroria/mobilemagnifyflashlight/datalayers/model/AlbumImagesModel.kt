/*
 * Pairs an image file with a selection flag that can change; data-class equality compares both
 * fields.
 */
package com.quaroria.mobilemagnifyflashlight.datalayers.model

import java.io.File

data class AlbumImagesModel(val photoFile: File, var isSelected: Boolean)
