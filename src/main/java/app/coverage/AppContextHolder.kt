package app.coverage

import android.content.Context

/**
 * Presenter of the coverage screen: keeps the context and the screen it drives.
 */
class AppContextHolder(val context: Context, val view: CoverageScreen)
