package com.veldato.treconesdk.api.model

import android.graphics.drawable.Drawable
import androidx.annotation.Keep

/**
 * A DTO that represents the information of an app.
 * @param uid UID of the app.
 * @param packageName Package name of the app.
 * @param appName App name.
 * @param icon Icon of the app.
 */
@Keep
data class AppInfo(
    val uid: Int,
    val packageName: String,
    val appName: String,
    val icon: Drawable? = null
)
