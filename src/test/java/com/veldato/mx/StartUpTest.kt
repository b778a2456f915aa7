package com.veldato.mx

import com.veldato.coco.CocoApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The application's bootstrap and the splash screen's route to the permissions screen. */
@RunWith(FlavourRunner::class)
class StartUpTest {
    @Test
    fun bootstrapBuildsTheDatabaseAndTheCrmClient() {
        val app = RuntimeEnvironment.getApplication() as CocoApp
        assertEquals(app, CocoApp.instance)
        val db = app.localDB.openHelper.readableDatabase
        val tables = ArrayList<String>()
        db.query("SELECT name FROM sqlite_master WHERE type='table'").use {
            while (it.moveToNext()) tables.add(it.getString(0))
        }
        assertEquals("coco_database", app.localDB.openHelper.databaseName)
        assertTrue(tables.toString(), tables.containsAll(listOf("apps_table", "app_usage_events")))
        assertTrue(app.veldatoCRMService.toString().isNotEmpty())
    }

    @Test
    fun splashRoutesToThePermissionsScreen() {
        val phone = Phone().launch()
        assertEquals("com.veldato.coco.mvvm.ui.splash.SplashActivityMVVM", phone.activity!!.javaClass.name)
        assertEquals("splash", phone.destination())
        phone.advance(3000)
        assertTrue(phone.screen(), phone.destination() != "splash")
        assertTrue(phone.screen(), phone.find("accept_button") != null || phone.screen().contains("Aceptar"))
    }
}
