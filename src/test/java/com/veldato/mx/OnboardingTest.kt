package com.veldato.mx

import api.local.CrmServer
import app.prefs.DataPlanPrefs
import app.prefs.UserInfoPrefs
import com.veldato.coco.CocoApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** Permissions request, survey, data notice (allow / deny), web page, usage access. */
@RunWith(FlavourRunner::class)
class OnboardingTest {

    /** The preference objects outlive one test's application, so each test starts from a new user. */
    @Before
    fun newUser() {
        DataPlanPrefs.showedSurveyScreen = false
        DataPlanPrefs.dataSummaryGranted = false
        UserInfoPrefs.userInfoGenre = "UNKNOWN"
        UserInfoPrefs.userInfoAge = "UNKNOWN"
    }

    /** A new phone (its usage-access settings screen comes with the host's TestCocoApp): usage access not granted. */
    private fun phoneWithSettings(): Phone {
        usageAccess(RuntimeEnvironment.getApplication(), false)
        return Phone().launch()
    }

    private fun Phone.acceptPermissions() {
        advance(3000)
        assertEquals("permissions", destination())
        click("accept_permissions_button")
        // each permission asked, as its dialog comes up
        while (pendingPermissions().isNotEmpty()) answerPermission(pendingPermissions().first(), true)
    }

    @Test
    fun permissionsThenSurveyThenNoticeThenUsageAccessEndOnMain() {
        val phone = phoneWithSettings()
        phone.acceptPermissions()
        assertEquals(phone.screen(), "survey", phone.destination())
        phone.click("female_radio_button")
        phone.click("age_range2_radio_button")
        assertEquals("FEMALE", UserInfoPrefs.userInfoGenre)
        assertEquals("FROM_18_TO_24", UserInfoPrefs.userInfoAge)
        phone.click("step_button")
        assertEquals(phone.screen(), "data_notice", phone.destination())
        phone.click("allow_button")
        assertTrue(DataPlanPrefs.dataSummaryGranted)
        assertEquals(phone.screen(), "usage_permission", phone.destination())
        phone.click("action_button")
        // the usage access settings stay in front until the user comes back from them
        assertEquals(phone.screen(), "usage_permission", phone.destination())
        phone.comeBack()
        assertEquals(phone.screen(), "com.veldato.coco.mvvm.ui.main.MainActivityMVVM", phone.activity!!.javaClass.name)
    }

    @Test
    fun denyTwiceClosesTheApp() {
        val phone = phoneWithSettings()
        phone.acceptPermissions()
        phone.click("skip_button")
        assertEquals(phone.screen(), "data_notice", phone.destination())
        phone.click("denied_button")
        assertEquals(phone.screen(), "denied_data_notice", phone.destination())
        phone.click("denied_button")
        assertTrue(phone.activity == null || phone.activity!!.isFinishing)
    }

    @Test
    fun termsLabelOpensTheWebPage() {
        val phone = phoneWithSettings()
        phone.acceptPermissions()
        phone.click("skip_button")
        phone.click("terms_label")
        assertEquals(phone.screen(), "web", phone.destination())
    }

    @Test
    fun crmRegistrationReachesTheStandInServer() {
        // the runner points the app's own client at the stand-in
        val call = CocoApp.instance.veldatoCRMService.registerApp("abc123", "com.veldato.mx", "7.4.5", "PRODUCTION", "token")
        assertEquals(200, call.execute().code())
        assertEquals("abc123", CrmServer.registrations.last()["device_id"])
    }
}
