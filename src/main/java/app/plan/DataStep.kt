/*
 * Builds and drives the data-allowance step of the plan setup: createView inflates the layout,
 * wires the unit labels and the unlimited switch, and fills the field from the saved limit in
 * DataPlanPrefs. Later, describe reads the field, converts it to bytes and writes the limit back
 * to the prefs. getData and createTariff rebuild a TariffModelMVVM from the prefs only, so they
 * reflect the values the last describe stored. createView must run before describe or
 * hideKeyboard, because both use the lateinit binding.
 */
package app.plan

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBindings
import config.AppConfig
import app.prefs.DataPlanPrefs
import app.stepper.BaseStep
import app.ui.listeners.CheckedChangeDispatcher
import app.validation.StepResult
import com.veldato.coco.mvvm.data.model.consumption.plan.TariffModelMVVM
import com.veldato.coco.mvvm.ui.custom.CustomTextView
import com.veldato.mx.R
import com.veldato.mx.databinding.MvvmStepPlanDataBinding

class DataStep(@JvmField val context: Context,
               name : String) : BaseStep(name, "") {

    /**
     * Set only in createView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MvvmStepPlanDataBinding
    /**
     * describe applies the extra factor of 1024 only when this equals "GB"; any other value leaves
     * the amount in MB.
     */
    @JvmField
    var unit: String = "GB"

    /**
     * Create your view here.
     */
    @Suppress("USELESS_IS_CHECK")
    public override fun createView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.mvvm_step_plan_data, null, false)
        // Each lookup casts the found child to its expected type. A null result goes to missingId,
        // which throws, so the binding is built only when all five views exist.
        val gbLbl = ViewBindings.findChildViewById<View>(view, R.id.data_gb_label) as CustomTextView? ?: return missingId(view.resources, R.id.data_gb_label)
        val mbLbl = ViewBindings.findChildViewById<View>(view, R.id.data_mb_label) as CustomTextView? ?: return missingId(view.resources, R.id.data_mb_label)
        val quantityLlyt = ViewBindings.findChildViewById<View>(view, R.id.data_quantity_container) as LinearLayout? ?: return missingId(view.resources, R.id.data_quantity_container)
        val quantityEtxt = ViewBindings.findChildViewById<View>(view, R.id.data_quantity_input) as EditText? ?: return missingId(view.resources, R.id.data_quantity_input)
        val unlimitedSc = ViewBindings.findChildViewById<View>(view, R.id.infinite_data_switch) as SwitchCompat? ?: return missingId(view.resources, R.id.infinite_data_switch)
        binding = MvvmStepPlanDataBinding(view as LinearLayout, gbLbl, mbLbl, quantityLlyt, quantityEtxt, unlimitedSc)

        // Unit labels and unlimited data switch.
        gbLbl.setOnClickListener(UnitToggleListener(this, binding, 0))
        // The listeners are attached before the saved value is loaded, so the callOnClick below
        // runs the MB label's listener.
        mbLbl.setOnClickListener(UnitToggleListener(this, binding, 1))
        unlimitedSc.setOnCheckedChangeListener(CheckedChangeDispatcher(1, this))

        // Init previous data; an unlimited plan (-1) is shown with the switch on.
        if (DataPlanPrefs.getDataPlanQuantityLimit2() == -1L)
        {
            binding.infiniteDataSwitch.isChecked = true
        }
        else if (DataPlanPrefs.getDataPlanQuantityLimit2() >= 1073741824L)
        {
            // 1073741824 is 1024³ bytes, one GB. The flag is true when the limit is not a whole
            // number of GB: 1610612736 (1.5 GB) leaves a remainder, so it passes true.
            binding.dataQuantityInput.setText(AppConfig.formatGigabytes(DataPlanPrefs.getDataPlanQuantityLimit2(), (DataPlanPrefs.getDataPlanQuantityLimit2() % 1073741824 != 0L)))
        }
        else
        {
            // Below one GB the value is shown in MB, rounded half-up. 524288000 / 1024 / 1024
            // gives "500", and 1572864 (1.5 MB) gives "2".
            binding.dataQuantityInput.setText(String.format("%.0f", (DataPlanPrefs.getDataPlanQuantityLimit2().toFloat() / 1024 / 1024)))
            binding.dataMbLabel.callOnClick()
        }

        return binding.root
    }

    @Suppress("USELESS_IS_CHECK")
    private fun missingId(resources: Resources, id: Int): View {
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * @return Tariff model built from the saved plan values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getData(): TariffModelMVVM {
        // Reads the prefs, not the view, so unsaved edits in the field are not included.
        return createTariff()
    }

    override fun describe(): String {
        var quantity = binding.dataQuantityInput.text.toString()
        // An empty field (unlimited off) restores the default of 5 GB (5 × 1024³ = 5368709120
        // bytes) and writes "5" back into the field. No tariff is built in this branch.
        if (quantity == "" && !binding.infiniteDataSwitch.isChecked)
        {
            DataPlanPrefs.setDataPlanQuantityLimit(5368709120L)
            binding.dataQuantityInput.setText("5")
        }
        else
        {
            // Only the exact string "Recurrente" gives POSTPAID; any other stored type gives
            // PREPAID.
            val type = if (DataPlanPrefs.getDataPlanType2() == "Recurrente") TariffModelMVVM.TariffType.POSTPAID else TariffModelMVVM.TariffType.PREPAID
            val cycleDay = DataPlanPrefs.cycleDay2
            // Stays -1 when the unlimited switch is on, the same value createView treats as
            // unlimited.
            var qtyBytes: Long = -1
            if (!binding.infiniteDataSwitch.isChecked)
            {
                quantity = quantity.replace(',', '.')
                    .toCharArray()
                    .map { c -> if (c.isDigit()) Character.getNumericValue(c).toString() else c.toString() }
                    .joinToString("")
                var number = 0.0
                try
                {
                    number = quantity.toDouble()
                }
                catch (e: NumberFormatException)
                {
                    // Unparseable input counts as zero.
                }
                // Traced for "1.5" in GB: 1.5 × 1024 × 1024 = 1572864, then × 1024 = 1610612736
                // bytes. toLong truncates any fraction of a byte.
                qtyBytes = (number * 1024 * 1024).toLong()
                if (unit == "GB")
                {
                    qtyBytes *= 1024
                }
            }

            // The stored limit is the model's data value for these inputs, not qtyBytes written
            // directly.
            DataPlanPrefs.setDataPlanQuantityLimit(TariffModelMVVM(type, cycleDay, qtyBytes).data)
        }

        return if (binding.infiniteDataSwitch.isChecked) {
            context.getString(R.string.infinite_data)
        } else {
            // Reads the field again, so after the empty-input branch the summary shows the "5"
            // written back above.
            context.getString(R.string.data_quantity_choosen, binding.dataQuantityInput.text, unit)
        }
    }

    /**
     * Validates inputs before moving to the next step.
     * @param o Current value.
     *
     * @return The state of step validation.
     */
    override fun validate(o: Any?): StepResult {
        // Accepts every input. The cast only throws if a non-null value of another type is passed.
        val tariffModelMVVM = o as TariffModelMVVM?
        return StepResult(true)
    }

    /**
     * The hide flag is ignored; the keyboard is always dismissed for the quantity field's window.
     */
    override fun hideKeyboard(hide: Boolean) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.dataQuantityInput.windowToken, 0)
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    companion object {

        /**
         * Reads the saved type, cycle day and limit from DataPlanPrefs, so it can be called
         * without a step instance or a view.
         */
        fun createTariff(): TariffModelMVVM
        {
            val type = if (DataPlanPrefs.getDataPlanType2() == "Recurrente") TariffModelMVVM.TariffType.POSTPAID else TariffModelMVVM.TariffType.PREPAID
            val cycleDay = DataPlanPrefs.cycleDay2
            val quantity = DataPlanPrefs.getDataPlanQuantityLimit2()
            return TariffModelMVVM(type, cycleDay, quantity)
        }
    }
}
