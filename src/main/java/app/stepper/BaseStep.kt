package app.stepper

import android.view.View
import app.validation.StepResult

/**
 * One step of a vertical stepper form: a title, a subtitle and the content view it builds. The
 * stepper calls onResume/onPause when the step opens or closes, validate(getData()) before moving
 * on, and describe() for the summary shown under the title of a left step.
 */
abstract class BaseStep(val title: String, val subtitle: String) {

    abstract fun createView(): View

    abstract fun getData(): Any?

    abstract fun describe(): String

    abstract fun validate(o: Any?): StepResult

    abstract fun hideKeyboard(hide: Boolean)

    abstract fun onResume()

    abstract fun onPause()

    abstract fun onDestroy()
}
