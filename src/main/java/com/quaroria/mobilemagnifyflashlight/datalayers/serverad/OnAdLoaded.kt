/*
 * Receives true when the server status answer was usable, otherwise false.
 */
package com.quaroria.mobilemagnifyflashlight.datalayers.serverad

interface OnAdLoaded {
    fun adLoad(isEnabled: Boolean)
}
