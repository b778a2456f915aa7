package com.veldato.mx

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.view.View
import android.widget.TextView
import app.prefs.DataPlanPrefs
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The six home-screen widgets added to the home screen, their figures and their tap. */
@RunWith(FlavourRunner::class)
class WidgetsTest {
    private val app = RuntimeEnvironment.getApplication() as CocoApp

    @Test
    fun eachWidgetShowsItsFiguresInTheWarningColourAndOpensTheMainScreen() {
        // A 2 GB plan with 10 days left and 1.7 GB used: 85 %, 0.30 GB remaining.
        val gb = 1024L * 1024 * 1024
        val day = 86_400_000L
        val midnight = AppConfig.startOfDay(System.currentTimeMillis())
        val now = System.currentTimeMillis()
        DataPlanPrefs.setDataPlanQuantityLimit(2 * gb)
        DataPlanPrefs.startBillingMillis.setValue(DataPlanPrefs.properties[1], midnight - 20 * day)
        DataPlanPrefs.endBillingMillis.setValue(DataPlanPrefs.properties[2], midnight + 11 * day - 1)
        NetStatsFeed.add(app, "com.example.video", "mobile", gb * 17 / 10, now - 3_600_000, now)
        usageAccess(app, true)
        val warning = app.getColor(R.color.bar_quality_bad)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val phone = Phone()
        var last = 0
        for (size in listOf("Big", "Medium", "Small")) for (style in listOf("Dark", "Light")) {
            @Suppress("UNCHECKED_CAST")
            val provider = Class.forName("com.veldato.coco.mvvm.data.datasource.local.providers.$size${style}WidgetProvider") as Class<AppWidgetProvider>
            val layout = app.resources.getIdentifier("${size.lowercase()}_${style.lowercase()}_widget", "layout", app.packageName)
            val id = widgets.createWidget(provider, layout).also { last = it }
            fun label(name: String) = widgets.getViewFor(id).findViewById<TextView>(app.resources.getIdentifier(name, "id", app.packageName))
            repeat(50) { if (label("remaining_data_label").text == "0.00") { Thread.sleep(100); phone.settle() } }
            assertEquals("$size$style", "0.30", label("remaining_data_label").text.toString())
            val coloured = if (size == "Big") "wasted_data_label" else "remaining_data_label"
            assertEquals("$size$style", warning, label(coloured).currentTextColor)
            if (size == "Big") assertEquals("1.70", label("wasted_data_label").text.toString())
            if (size != "Small") assertEquals("$size$style", "10", label("remaining_days_label").text.toString())
            assertTrue("$size$style", label("date_label").text.matches(Regex("\\d\\d:\\d\\d")))
        }
        // A tap on the widget opens the main screen.
        widgets.getViewFor(last).findViewById<View>(R.id.widget_container).performClick()
        phone.settle()
        assertTrue(phone.activity is MainActivityMVVM)
    }
}
