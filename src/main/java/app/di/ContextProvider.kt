package app.di

import android.content.Context
import com.veldato.coco.CocoApp

/**
 * The application context, for code that has no context of its own at hand.
 */
object ContextProvider {
    @JvmStatic
    fun getContext(): Context = CocoApp.instance.applicationContext
}
