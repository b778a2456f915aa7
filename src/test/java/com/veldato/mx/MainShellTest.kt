package com.veldato.mx

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.core.view.GravityCompat
import app.prefs.DataPlanPrefs
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The main screen's shell (tabs, back, exit dialog) and the drawer and its screens. */
@RunWith(FlavourRunner::class)
class MainShellTest {
    @Before
    fun configuredPlan() = ownConfiguredPlan()

    private fun main(): Phone = Phone().launch("com.veldato.coco.mvvm.ui.main.MainActivityMVVM")
    private val Phone.main get() = activity as MainActivityMVVM

    private fun Phone.drawerOpen() = main.binding.drawerLayout.isDrawerOpen(GravityCompat.START)

    @Test
    fun flavourTabsNavigateAndBackOnHomeAsksToExitAndYesCloses() {
        val phone = main()
        assertEquals("home", phone.destination())
        val menu = phone.main.binding.navView.menu
        assertEquals(listOf("home", "calculator", "history", "coverage"),
            (0 until menu.size()).map { phone.app.resources.getResourceEntryName(menu.getItem(it).itemId) })
        phone.click("history")
        assertEquals("history", phone.destination())
        phone.back()
        assertEquals("home", phone.destination())
        phone.back()
        assertTrue(phone.screen(), phone.screen().contains(phone.app.getString(R.string.exit_message)))
        phone.click("\"No\"")
        assertTrue(phone.dialogs().isEmpty())
        assertFalse(phone.activity!!.isFinishing)
        phone.back()
        phone.click("\"Sí\"")
        assertTrue(phone.activity == null || phone.activity!!.isFinishing)
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun drawerShowsTheSevenRowsAndEachOpensItsScreenWithItsTitle() {
        val phone = main()
        phone.tapToolbarNavigation()
        assertTrue(phone.drawerOpen())
        val items = phone.main.navigationMenuItems
        assertEquals(7, phone.main.binding.navigationRecycler.adapter!!.itemCount)
        for (item in items.filter { !it.isDivider }) assertNotNull(phone.screen(), phone.find("\"${phone.app.getString(item.title)}\""))
        // Back and the close image close the drawer without leaving the tab.
        phone.back()
        phone.slide()
        assertFalse(phone.drawerOpen())
        phone.tapToolbarNavigation()
        phone.click("close_drawer_image")
        phone.slide()
        assertFalse(phone.drawerOpen())

        val rows = listOf(0 to "profile", 1 to "about", 2 to "questions", 3 to "rating", 5 to "web", 6 to "web")
        val titles = listOf(R.string.title_your_location, R.string.fragment_acerca_de, R.string.menu_option_doubts,
            R.string.fragment_valorar_title, R.string.menu_option_terms_conditions, R.string.menu_option_privacy)
        rows.forEachIndexed { i, (position, destination) ->
            phone.tapToolbarNavigation()
            phone.click("\"${phone.app.getString(items[position].title)}\"")
            phone.slide()
            assertEquals(destination, phone.destination())
            assertEquals(phone.app.getString(titles[i]), phone.main.binding.header.mainTitle.text.toString())
            assertEquals(View.GONE, phone.main.binding.navView.visibility)
            assertFalse(phone.drawerOpen())
            // With the bottom navigation hidden, the toolbar's chevron goes back.
            if (i % 2 == 0) phone.back() else phone.tapToolbarNavigation()
            assertEquals(phone.screen(), "home", phone.destination())
            assertEquals(View.VISIBLE, phone.main.binding.navView.visibility)
        }
    }

    @Test
    fun questionSendNeedsTextAndAMailAppAndCarriesTheText() {
        val phone = main()
        phone.main.navController.navigate(R.id.action_questions)
        phone.settle()
        fun send() = phone.find("send_button")!!.performClick()
        send()
        assertEquals(phone.app.getString(R.string.fragment_queries_no_text), ShadowToast.getTextOfLatestToast())
        phone.type("suggestions_input", "¿Cuándo se reinicia mi ciclo?")
        send()
        assertEquals(phone.app.getString(R.string.fragment_queries_no_email_clients), ShadowToast.getTextOfLatestToast())
        val mail = ComponentName("com.example.mail", "com.example.mail.Compose")
        shadowOf(phone.app.packageManager).addActivityIfNotPresent(mail)
        shadowOf(phone.app.packageManager).addIntentFilterForActivity(mail,
            IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto"); addCategory(Intent.CATEGORY_DEFAULT) })
        send()
        val intent = shadowOf(phone.app as android.app.Application).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("¿Cuándo se reinicia mi ciclo?", intent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun ratingNotNowLeavesAndRateNowOpensTheStorePage() {
        val phone = main()
        phone.main.navController.navigate(R.id.action_rating)
        phone.settle()
        phone.find("negative_button")!!.performClick()
        phone.settle()
        assertEquals("home", phone.destination())
        phone.main.navController.navigate(R.id.action_rating)
        phone.settle()
        phone.find("positive_button")!!.performClick()
        val intent = shadowOf(phone.app as android.app.Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString, intent.dataString!!.endsWith("id=" + phone.app.packageName))
        phone.settle()
        assertEquals("home", phone.destination())
    }
}

/** A configured plan of the user's own, so the home tab opens no configurator or plan dialog. */
internal fun ownConfiguredPlan() {
    DataPlanPrefs.`isDataPlanConfigured$delegate`.setValue(DataPlanPrefs.properties[10], true)
    DataPlanPrefs.isDefaultPlan = false
}
