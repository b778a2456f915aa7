package app.di

import com.veldato.coco.CocoApp

/**
 * Gives the application object to Java and Kotlin callers. The mode of an instance plays no part
 * in that. (The library copies once merged into this class, a measurement-flag reader, a settings
 * JSON parser, a network-generation query and tab-indicator geometry, had no caller and are gone.)
 */
class RemoteConfigLoader(val mode: Int = 14) {

    companion object {

        @JvmStatic
        fun getInstance(): CocoApp = CocoApp.instance

        @JvmStatic
        fun getApp(): CocoApp = CocoApp.instance
    }
}
