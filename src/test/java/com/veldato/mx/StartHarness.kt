package com.veldato.mx

import android.accessibilityservice.AccessibilityService
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.accessibility.AccessibilityEvent
import androidx.drawerlayout.widget.DrawerLayout
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.CellInfoGsmBuilder
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.shadows.CellInfoNrBuilder
import org.robolectric.shadows.CellInfoWcdmaBuilder
import org.robolectric.shadows.CellSignalStrengthGsmBuilder
import org.robolectric.shadows.CellSignalStrengthLteBuilder
import org.robolectric.shadows.CellSignalStrengthNrBuilder
import org.robolectric.shadows.CellSignalStrengthWcdmaBuilder
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSettings
import java.io.File
import java.util.Calendar

/**
 * The start: runs the app as a phone does and follows the steps of the file named by -Dsteps
 * (one a line), printing the screen after each. Not a test: run it with the README's start command.
 */
@RunWith(FlavourRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A screen tall enough for the longest list (the profile settings) to lay out all its rows
@Config(qualifiers = "h2400dp")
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
                // The host draws no frames by itself: a drawer that a step opened or closed slides now.
                if (words[0] in setOf("click", "back", "hold") && phone.activity?.window?.decorView
                        ?.let { root -> phone.walk(root).any { it is DrawerLayout } } == true) phone.slide()
                network.tellNewCallbacks(phone)
            } catch (e: Exception) {
                println("!! $line: $e")
            }
            println("== $line\n" + phone.screen())
        }
    }

    private val network = DefaultNetwork()
    private var accessibility: AccessibilityService? = null

    private fun step(phone: Phone, verb: String, arg: String?, rest: String?) {
        when (verb) {
            "launch" -> phone.launch(arg)
            "click" -> phone.click(listOfNotNull(arg, rest).joinToString(" "))
            // menu: taps the toolbar's navigation button (the menu icon opens the drawer; the chevron goes back)
            "menu" -> phone.tapToolbarNavigation()
            "hold" -> phone.hold(listOfNotNull(arg, rest).joinToString(" "))
            "type" -> phone.type(arg!!, rest ?: "")
            "check" -> phone.check(arg!!)
            "select" -> phone.select(arg!!, rest!!.toInt())
            "back" -> phone.back()
            "wait" -> phone.advance(arg!!.toLong())
            "grant" -> phone.answerPermission(permission(arg!!), true)
            "deny" -> phone.answerPermission(permission(arg!!), false)
            // appop usage|overlay allow|deny: usage access, or drawing over other apps
            "appop" -> if (arg == "overlay") ShadowSettings.setCanDrawOverlays(rest == "allow") else usageAccess(phone.app, rest == "allow")
            // sim <mccmnc> <name>: the SIM's operator code and name
            "sim" -> telephony(phone).apply { setSimOperator(arg!!); setSimOperatorName(rest ?: "") }
            // signal <2g|3g|4g|5g> <dBm>: the data and voice network type and the registered cell's signal
            "signal" -> signal(phone.app, arg!!, rest!!.toInt())
            // wifi <rssi>: the Wi-Fi connection's signal
            "wifi" -> {
                val wifi = phone.app.getSystemService(WifiManager::class.java)
                val info = wifi.connectionInfo
                shadowOf(info).setRssi(arg!!.toInt())
                shadowOf(wifi).setConnectionInfo(info)
            }
            // network <mobile|wifi>: the default network changes to that transport
            "network" -> network.change(phone, arg == "wifi")
            // accessibility <package>: the app's accessibility service, enabled in settings, hears
            // that package's window come to the front; the services it starts then run
            "accessibility" -> {
                val info = phone.app.packageManager.queryIntentServices(
                    Intent(AccessibilityService.SERVICE_INTERFACE).setPackage(phone.app.packageName), 0
                ).single().serviceInfo
                Settings.Secure.putString(phone.app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                    phone.app.packageName + "/" + info.name)
                Settings.Secure.putInt(phone.app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
                @Suppress("UNCHECKED_CAST")
                val service = accessibility ?: org.robolectric.Robolectric.buildService(
                    Class.forName(info.name) as Class<out AccessibilityService>).create().get().also { accessibility = it }
                service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply { packageName = arg })
                runServices(phone)
            }
            // push <title> | <body>: a notification message reaches the messaging service as Firebase
            // hands it over; push-token <token>: a new token
            "push", "push-token" -> {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(phone.app.packageManager.queryIntentServices(
                    Intent("com.google.firebase.MESSAGING_EVENT").setPackage(phone.app.packageName), 0
                ).single().serviceInfo.name) as Class<out FirebaseMessagingService>
                val service = org.robolectric.Robolectric.buildService(cls).create().get()
                if (verb == "push-token") service.onNewToken(arg!!) else {
                    val (title, body) = listOfNotNull(arg, rest).joinToString(" ").split("|", limit = 2).map { it.trim() } + ""
                    service.onMessageReceived(notificationMessage(title, body))
                }
                phone.settle()
            }
            "return" -> phone.comeBack()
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
                    installApp(phone.app, arg!!, Intent.CATEGORY_LAUNCHER, arg.substringAfterLast('.').replaceFirstChar { it.uppercase() })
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
            "service" -> runServices(phone)
            "notifications", "dump", "flavour" -> Unit
            "shot" -> println("shot: " + phone.shot(arg ?: "shot").absolutePath)
            else -> error("unknown verb $verb")
        }
    }

    /** Runs the services the app has started, then waits for their work. */
    private fun runServices(phone: Phone) {
        runStartedServices(phone.app).forEach { println("service: " + it.javaClass.simpleName) }
        phone.settle()
    }

    private fun telephony(phone: Phone) = shadowOf(phone.app.getSystemService(TelephonyManager::class.java))

    private fun permission(name: String) = if (name.contains('.')) name else "android.permission.$name"
}

/** The data and voice network type [tech] (2g, 3g, 4g or 5g) and a registered cell of that signal, in dBm. */
internal fun signal(app: Context, tech: String, dbm: Int) {
    val (type, cell) = when (tech) {
        "2g" -> TelephonyManager.NETWORK_TYPE_EDGE to CellInfoGsmBuilder.newBuilder().setRegistered(true)
            .setCellSignalStrength(CellSignalStrengthGsmBuilder.newBuilder().setRssi(dbm).build()).build()
        "3g" -> TelephonyManager.NETWORK_TYPE_UMTS to CellInfoWcdmaBuilder.newBuilder().setRegistered(true)
            .setCellSignalStrength(CellSignalStrengthWcdmaBuilder.newBuilder().setRscp(dbm).build()).build()
        "5g" -> TelephonyManager.NETWORK_TYPE_NR to CellInfoNrBuilder.newBuilder().setRegistered(true)
            .setCellSignalStrength(CellSignalStrengthNrBuilder.newBuilder().setSsRsrp(dbm).build()).build()
        "4g" -> TelephonyManager.NETWORK_TYPE_LTE to CellInfoLteBuilder.newBuilder().setRegistered(true)
            .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(dbm).build()).build()
        else -> error("signal 2g, 3g, 4g or 5g")
    }
    shadowOf(app.getSystemService(TelephonyManager::class.java))
        .apply { setDataNetworkType(type); setVoiceNetworkType(type); setAllCellInfo(listOf(cell)) }
}

/**
 * The phone's default network: a change reaches the network callbacks that the app has registered, and,
 * as on a phone, a callback registered later hears the current network at once.
 */
internal class DefaultNetwork {
    private var current: Pair<Network, NetworkCapabilities>? = null
    private val told = HashSet<ConnectivityManager.NetworkCallback>()

    fun change(phone: Phone, wifi: Boolean) {
        val cm = phone.app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(if (wifi) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR)
        val network = ShadowNetwork.newInstance(if (wifi) 2 else 1)
        shadowOf(cm).setNetworkCapabilities(network, caps)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            if (wifi) ConnectivityManager.TYPE_WIFI else ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        current = network to caps
        told.clear()
        tellNewCallbacks(phone)
    }

    fun tellNewCallbacks(phone: Phone) {
        val (network, caps) = current ?: return
        val cm = phone.app.getSystemService(ConnectivityManager::class.java)
        var heard = false
        for (callback in shadowOf(cm).networkCallbacks.toList().filter { told.add(it) }) {
            callback.onAvailable(network)
            callback.onCapabilitiesChanged(network, caps)
            heard = true
        }
        if (heard) phone.settleBackground()
    }
}
