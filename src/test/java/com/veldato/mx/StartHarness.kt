package com.veldato.mx

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.AdapterView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Calendar

/**
 * The start: runs the app as a phone does and follows the steps of the file named by -Dsteps
 * (one a line), printing the screen after each. Not a test: run it with the README's start command.
 */
@RunWith(FlavourRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHarness {
    @Test
    fun run() {
        val steps = File(System.getProperty("steps") ?: error("-Dsteps=<file> is needed")).readLines()
        // As on a new phone, usage access starts not granted (`appop usage allow` grants it).
        usageAccess(Phone().app, false)
        val phone = Phone().launch()
        println("== start\n" + phone.screen())
        for (line in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            val words = line.split(Regex("\\s+"), limit = 3)
            val arg = words.getOrNull(1)
            try {
                step(phone, words[0], arg, words.getOrNull(2))
            } catch (e: Exception) {
                println("!! $line: $e")
            }
            println("== $line\n" + phone.screen())
        }
    }

    private fun step(phone: Phone, verb: String, arg: String?, rest: String?) {
        when (verb) {
            "launch" -> phone.launch(arg)
            "click" -> phone.click(listOfNotNull(arg, rest).joinToString(" "))
            "type" -> phone.type(arg!!, rest ?: "")
            "check" -> phone.check(arg!!)
            "select" -> {
                (phone.find(arg!!) as AdapterView<*>).setSelection(rest!!.toInt())
                phone.settle()
            }
            "back" -> phone.back()
            "wait" -> phone.advance(arg!!.toLong())
            "grant" -> phone.answerPermission(permission(arg!!), true)
            "deny" -> phone.answerPermission(permission(arg!!), false)
            "appop" -> usageAccess(phone.app, rest == "allow")
            "return" -> phone.settle()
            "broadcast" -> {
                phone.app.sendBroadcast(Intent(arg).setPackage(phone.app.packageName))
                phone.settle()
            }
            // netstats <package> <mobile|wifi> <bytes> <start> <end>: traffic of one app (NetStatsFeed)
            "netstats" -> {
                val p = rest!!.split(Regex("\\s+"))
                NetStatsFeed.add(phone.app, arg!!, p[0], p[1].toLong(), NetStatsFeed.time(p[2]), NetStatsFeed.time(p[3]))
            }
            // date <yyyy-MM-dd|offset>: picks the day in the open date picker and confirms it
            "date" -> {
                val picker = phone.dialogs().filterIsInstance<DatePickerDialog>().last()
                val day = Calendar.getInstance().apply { timeInMillis = NetStatsFeed.time(arg!!) }
                picker.datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
                picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                phone.settle()
            }
            // work: runs the enqueued work now, as if its delays and constraints were met
            "work" -> {
                val driver = androidx.work.testing.WorkManagerTestInitHelper.getTestDriver(phone.app)!!
                val infos = androidx.work.WorkManager.getInstance(phone.app).getWorkInfos(
                    androidx.work.WorkQuery.fromStates(androidx.work.WorkInfo.State.ENQUEUED)
                ).get()
                for (info in infos) {
                    driver.setAllConstraintsMet(info.id)
                    driver.setInitialDelayMet(info.id)
                    if (info.periodicityInfo != null) driver.setPeriodDelayMet(info.id)
                }
                phone.settleBackground()
            }
            // alarms: fires every alarm that is due now (a repeating one is set again), then waits
            // for the receivers' background work
            "alarms" -> {
                val alarms = shadowOf(phone.app.getSystemService(Context.ALARM_SERVICE) as android.app.AlarmManager)
                alarms.scheduledAlarms.filter { it.triggerAtTime <= System.currentTimeMillis() }
                    .forEach { alarms.fireAlarm(it) }
                phone.settleBackground()
            }
            // widget <provider>: adds one widget of that provider (e.g. SmallDarkWidgetProvider),
            // lets it update and prints its texts
            "widget" -> {
                val cls = Class.forName("com.veldato.coco.mvvm.data.datasource.local.providers.$arg")
                @Suppress("UNCHECKED_CAST")
                val provider = cls as Class<out android.appwidget.AppWidgetProvider>
                val layout = phone.app.resources.getIdentifier(
                    arg!!.removeSuffix("WidgetProvider").replace(Regex("([a-z])([A-Z])"), "$1_$2").lowercase() + "_widget",
                    "layout", phone.app.packageName
                )
                val widgets = shadowOf(android.appwidget.AppWidgetManager.getInstance(phone.app))
                val id = widgets.createWidget(provider, layout)
                phone.settleBackground()
                println("widget $arg:")
                for (v in phone.walk(widgets.getViewFor(id))) if (v is android.widget.TextView && v.text.isNotBlank()) {
                    println("  " + phone.idName(v).ifEmpty { "TextView" } + ": " + v.text)
                }
            }
            // usage-event <package> <resumed|paused|stopped> <time>: one foreground event of an app
            // (UsageStatsManager); an unknown package is installed first with a launcher activity
            "usage-event" -> {
                val p = rest!!.split(Regex("\\s+"))
                val type = when (p[0]) {
                    "resumed" -> android.app.usage.UsageEvents.Event.ACTIVITY_RESUMED
                    "paused" -> android.app.usage.UsageEvents.Event.ACTIVITY_PAUSED
                    else -> android.app.usage.UsageEvents.Event.ACTIVITY_STOPPED
                }
                if (runCatching { phone.app.packageManager.getPackageInfo(arg!!, 0) }.isFailure) {
                    installApp(phone.app, arg!!, Intent.CATEGORY_LAUNCHER, arg)
                }
                val usage = phone.app.getSystemService(Context.USAGE_STATS_SERVICE) as android.app.usage.UsageStatsManager
                shadowOf(usage).addEvent(arg, NetStatsFeed.time(p[1]), type)
            }
            // location <lat> <lon> <area>: the device's last known location, and the area (may hold
            // spaces) the geocoder names for it (LocationFeed)
            "location" -> {
                val p = rest!!.split(Regex("\\s+"), limit = 2)
                LocationFeed.set(phone.app, arg!!.toDouble(), p[0].toDouble(), p[1])
            }
            // service: runs the services the app has started (create + start command), then waits
            // for their work; an overlay they add is shown as a window
            "service" -> {
                val started = shadowOf(phone.app as android.app.Application)
                while (true) {
                    val intent = started.nextStartedService ?: break
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName(intent.component!!.className) as Class<out android.app.Service>
                    org.robolectric.Robolectric.buildService(cls, intent).create().startCommand(0, 1)
                    println("service: " + cls.simpleName)
                }
                phone.settle()
            }
            "notifications", "dump", "flavour" -> Unit
            "shot" -> println("shot: " + phone.shot(arg ?: "shot").absolutePath)
            else -> error("unknown verb $verb")
        }
    }

    private fun permission(name: String) = if (name.contains('.')) name else "android.permission.$name"
}
