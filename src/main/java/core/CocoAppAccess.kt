@file:JvmName("CocoAppAccess")

package core

import com.veldato.coco.CocoApp

/**
 * The running application object (set in CocoApp.onCreate).
 */
fun getCocoApp(): CocoApp = CocoApp.instance
