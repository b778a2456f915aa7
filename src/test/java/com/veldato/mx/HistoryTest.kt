package com.veldato.mx

import android.os.Looper
import android.widget.Spinner
import android.widget.TextView
import app.consumption.HistoryViewModel
import com.veldato.treconesdk.api.model.ConsumptionBucket
import com.veldato.treconesdk.api.model.DataConsumption
import com.veldato.treconesdk.api.util.RequestResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Issue 8: the history tab: loaded consumption reaches the view model in order; the week steps. */
@RunWith(FlavourRunner::class)
class HistoryTest {
    @Test
    fun successfulLoadIsPublishedInTimeOrder() {
        val viewModel = HistoryViewModel()
        val data = linkedMapOf(
            2000L to ConsumptionBucket(2000L, 2999L, DataConsumption(5, 5), DataConsumption(1, 1)),
            1000L to ConsumptionBucket(1000L, 1999L, DataConsumption(3, 3), DataConsumption(0, 0))
        )
        viewModel.publish(RequestResult.Success(data))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(data, viewModel.result.value)
        assertEquals(listOf(2000L, 1000L), viewModel.result.value!!.keys.toList())
    }

    @Test
    fun weekStepsBackAndForwardAndTheArrowsStopAtNow() {
        val phone = Phone().launch("com.veldato.coco.mvvm.ui.main.MainActivityMVVM")
        phone.click("history")
        assertEquals(phone.screen(), "history", phone.destination())
        fun label() = (phone.find("date_range_label") as TextView).text.toString()
        assertEquals(SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date()), label())
        (phone.find("elapsed_date_spinner") as Spinner).setSelection(1)
        phone.settle()
        val week = label()
        assertTrue(week, week.contains(" - "))
        assertNull(phone.find("next_date_range_button"))
        phone.click("previous_date_range_button")
        assertNotEquals(week, label())
        phone.click("next_date_range_button")
        assertEquals(week, label())
        assertNull(phone.find("next_date_range_button"))
    }
}
