// Stand-in for the vertical stepper form view (veldato.com.verticalstepperform), which is not
// served here. It shows the steps of a form in order, one open at a time, and calls the listener
// from the confirmation step; plain views, no animation.
package veldato.com.verticalstepperform

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.stepper.BaseStep
import com.google.android.material.button.MaterialButton
import com.veldato.mx.R
import stepper.StepperListener

class VerticalStepperFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** What the form shows; set between setup() and init(). */
    class FormStyle {
        var bottomNavigationEnabled = true
        var backEnabled = true
        var nextButtonText = "Siguiente"
        var cancelButtonText = "Cancelar"
        var finishButtonText = "Confirmar"
        var hintContentDescription = ""
        var confirmationStepVisible = true
    }

    /** Returned by setup(): gives access to the form before init() builds it. */
    class FormBuilder(val formView: VerticalStepperFormView) {
        fun init(): VerticalStepperFormView {
            formView.build()
            return formView
        }
    }

    private class StepRow(
        val step: BaseStep?,
        val container: LinearLayout,
        val content: View,
        val summary: TextView?
    )

    val style = FormStyle()
    private var listener: StepperListener? = null
    private var steps: List<BaseStep> = emptyList()
    private val rows = ArrayList<StepRow>()
    var openStep = -1
        private set

    init {
        orientation = VERTICAL
    }

    fun setup(listener: StepperListener, vararg steps: BaseStep): FormBuilder {
        this.listener = listener
        this.steps = steps.toList()
        return FormBuilder(this)
    }

    private fun build() {
        removeAllViews()
        rows.clear()
        val last = steps.lastIndex
        steps.forEachIndexed { index, step ->
            val container = LinearLayout(context).apply { orientation = VERTICAL }
            container.addView(TextView(context).apply {
                text = "${index + 1}. ${step.title}"
                setTypeface(typeface, Typeface.BOLD)
                setOnClickListener { goToStep(index, true) }
            })
            if (step.subtitle.isNotEmpty()) {
                container.addView(TextView(context).apply { text = step.subtitle })
            }
            val summary = TextView(context)
            container.addView(summary)
            val body = LinearLayout(context).apply { orientation = VERTICAL }
            body.addView(step.createView())
            val buttons = LinearLayout(context).apply { orientation = HORIZONTAL }
            if (index < last || style.confirmationStepVisible) {
                buttons.addView(Button(context).apply {
                    text = style.nextButtonText
                    setOnClickListener { next(index) }
                })
            } else {
                buttons.addView(Button(context).apply {
                    text = style.finishButtonText
                    setOnClickListener { if (step.validate(step.getData()).valid) listener?.onBackPressed() }
                })
            }
            if (style.backEnabled && index > 0) {
                buttons.addView(Button(context).apply {
                    text = "<"
                    setOnClickListener { goToStep(index - 1, true) }
                })
            }
            body.addView(buttons)
            container.addView(body)
            addView(container)
            rows.add(StepRow(step, container, body, summary))
        }
        if (style.confirmationStepVisible) {
            val container = LinearLayout(context).apply { orientation = VERTICAL }
            val body = LinearLayout(context).apply { orientation = VERTICAL }
            body.addView(TextView(context).apply {
                id = R.id.step_subtitle
                text = style.hintContentDescription
            })
            val buttons = LinearLayout(context).apply { orientation = HORIZONTAL }
            buttons.addView(MaterialButton(context).apply {
                id = R.id.step_button
                text = style.finishButtonText
                setOnClickListener { listener?.onBackPressed() }
            })
            buttons.addView(Button(context).apply {
                text = style.cancelButtonText
                setOnClickListener { listener?.resetSurvey() }
            })
            body.addView(buttons)
            container.addView(body)
            addView(container)
            rows.add(StepRow(null, container, body, null))
        }
        if (style.bottomNavigationEnabled) {
            val navigation = LinearLayout(context).apply { orientation = HORIZONTAL }
            navigation.addView(Button(context).apply {
                text = "\u2191"
                setOnClickListener { goToStep(openStep - 1, true) }
            })
            navigation.addView(Button(context).apply {
                text = "\u2193"
                setOnClickListener { next(openStep) }
            })
            addView(navigation)
        }
        openStep = -1
        goToStep(0, false)
    }

    private fun next(index: Int) {
        val step = rows.getOrNull(index)?.step ?: return
        if (step.validate(step.getData()).valid) goToStep(index + 1, true)
    }

    /** Opens the step at [index] (the confirmation step is the one after the last). */
    fun goToStep(index: Int, smooth: Boolean) {
        if (index !in rows.indices || index == openStep) return
        rows.getOrNull(openStep)?.step?.let {
            it.hideKeyboard(true)
            it.onPause()
        }
        openStep = index
        rows.forEachIndexed { i, row ->
            row.content.visibility = if (i == index) View.VISIBLE else View.GONE
            row.summary?.let { summary ->
                summary.text = if (i == index) "" else row.step?.describe() ?: ""
                summary.visibility = if (summary.text.isEmpty()) View.GONE else View.VISIBLE
            }
        }
        rows[index].step?.onResume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        steps.forEach { it.onDestroy() }
    }
}
