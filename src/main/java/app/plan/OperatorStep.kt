/*
 * Builds the operator step of the plan setup, with two spinners: mobile operators, with the
 * carrier detected from the SIM placed above the rest, and cable operators taken from the local
 * operator database for the configured country. createView fills both lists and reselects the
 * names saved in DataPlanPrefs. describe writes the current selections back to the prefs, storing
 * "UNKNOWN" when no real row is chosen. validate passes only when the mobile spinner shows an
 * actual operator. The lateinit binding is set only in createView, which must run first.
 */
package app.plan

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import config.AppConfig
import app.di.RemoteConfigLoader
import app.prefs.DataPlanPrefs
import app.stepper.BaseStep
import app.validation.StepResult
import com.veldato.coco.mvvm.data.model.operators.OperatorEntity
import com.veldato.coco.mvvm.ui.custom.CustomTextView
import com.veldato.mx.R
import com.veldato.mx.databinding.MvvmStepPlanOperatorPickerBinding

class OperatorStep(val context: Context,
                   name : String
                   ) : BaseStep(name, "") {

    lateinit var binding: MvvmStepPlanOperatorPickerBinding
    /**
     * Not read or written by the code here.
     */
    var selectedIndex = 0

    /**
     * Create your view here.
     */
    @Suppress("DEPRECATION")
    public override fun createView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.mvvm_step_plan_operator_picker, null, false)
        val cableLbl = ViewBindings.findChildViewById<View>(view, R.id.cable_operator_label) as CustomTextView? ?: return missingId(view.resources, R.id.cable_operator_label)
        val cableSpn = ViewBindings.findChildViewById<View>(view, R.id.cable_operator_spinner) as Spinner? ?: return missingId(view.resources, R.id.cable_operator_spinner)
        val root = view as LinearLayout
        val mobileLbl = ViewBindings.findChildViewById<View>(root, R.id.mobile_operator_label) as CustomTextView? ?: return missingId(view.resources, R.id.mobile_operator_label)
        val mobileSpn = ViewBindings.findChildViewById<View>(root, R.id.mobile_operator_spinner) as Spinner? ?: return missingId(view.resources, R.id.mobile_operator_spinner)


        binding = MvvmStepPlanOperatorPickerBinding(root, cableLbl, cableSpn, mobileLbl, mobileSpn)

        // Fill mobile spinner
        val carrierName = if (ContextCompat.checkSelfPermission(RemoteConfigLoader.getInstance(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            val subscriptionManager = RemoteConfigLoader.getInstance().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager

            @SuppressLint("MissingPermission")
            val subscriptionInfoList: List<SubscriptionInfo?>? = subscriptionManager.activeSubscriptionInfoList
            if (!subscriptionInfoList.isNullOrEmpty())
            {
                val subscriptionInfo: SubscriptionInfo? = subscriptionInfoList[0]
                subscriptionInfo!!.carrierName?.toString() ?: ""
            }
            else ""
        } else {
            ""
        }

        val finalOperator = if (carrierName.isNotEmpty())
        {
            carrierName
        }
        else
        {
            // Look up the operator by the SIM's MNC.
            val telephonyManager: TelephonyManager = RemoteConfigLoader.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // simOperator is MCC followed by MNC. substring(3) drops the three-digit MCC, and the
            // rest is padded to three digits: "33402" gives "002", and "310260" gives "260".
            val operator: String = telephonyManager.simOperator
            // A SIM operator string shorter than three characters, including an empty one, throws
            // here and yields an empty MNC, so the detected operator becomes "".
            val mnc = try {
                operator.substring(3).padStart(3, '0')
            }
            catch (e: IndexOutOfBoundsException)
            {
                ""
            }

            if (!mnc.isBlank())
            {
                // Without a country code, no operator can match, so the detected name stays "".
                val mobiles = if (AppConfig.getCountryCode().isBlank()) emptyList() else RemoteConfigLoader.getInstance().localDB.operatorDao().getMobileOperators(AppConfig.getCountryCode())
                val exists = mobiles.any {
                    // mncs is a comma-separated list compared entry by entry as strings, so a
                    // padded "002" matches only an entry stored exactly as "002". A space after a
                    // comma would stop a match.
                    it.mncs.split(",").contains(mnc)
                }

                if (exists)
                {
                    // Uses the same test as the any check above, so the first matching operator is
                    // taken.
                    val mobileOperator = mobiles.first {
                        it.mncs.split(",").contains(mnc)
                    }
                    // The MNC matches a known operator.
                    mobileOperator.name
                }
                else ""
            }
            else ""
        }

        // Fixed layout: 0 is the prompt, 1 and 3 are separators, 2 is the detected operator
        // (possibly empty), and the rest follows from 4. isOperatorRow depends on these positions.
        val mobileOperators = mutableListOf(RemoteConfigLoader.getInstance().getString(R.string.select_an_option), "----------", finalOperator, "----------")
        if (AppConfig.getCountryCode().isNotBlank())
        {
            mobileOperators.addAll(
                RemoteConfigLoader.getInstance().localDB.operatorDao()
                    .getMobileOperators(AppConfig.getCountryCode())
                    .filterNot { it.name == finalOperator }
                    .map { it.name })

        }
        mobileOperators.add(RemoteConfigLoader.getInstance().getString(R.string.other))

        val mobileAdapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, mobileOperators)
        mobileAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.mobileOperatorSpinner.adapter = mobileAdapter
        binding.mobileOperatorSpinner.onItemSelectedListener = OperatorSelectionListener(3, this)

        // Fill cable spinner.
        val cableOperators: List<OperatorEntity> = if (AppConfig.getCountryCode().isBlank()) emptyList() else RemoteConfigLoader.getInstance().localDB.operatorDao().getCableOperators(AppConfig.getCountryCode())
        // With no cable operators the spinner is hidden and gets no adapter. Its count is then 0
        // and its selection stays at -1, which describe stores as "UNKNOWN".
        if (cableOperators.isEmpty())
        {
            binding.cableOperatorLabel.visibility = View.GONE
            binding.cableOperatorSpinner.visibility = View.GONE
        }
        else
        {
            val cables = mutableListOf(RemoteConfigLoader.getInstance().getString(R.string.select_an_option))
            cables.addAll(
                cableOperators.map { "${it.name} (${if (it.isFiber) RemoteConfigLoader.getInstance().getString(R.string.fiber) else "ADSL"})" })

            cables.add(RemoteConfigLoader.getInstance().getString(R.string.other))

            val cableAdapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, cables)
            cableAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.cableOperatorSpinner.adapter = cableAdapter
            binding.cableOperatorSpinner.onItemSelectedListener = OperatorSelectionListener(4, cables)
        }

        // Select previous operator.
        val mobileOperatorName = DataPlanPrefs.getMobileOperatorName2()
        // The first row whose text equals the saved name is selected. With no match, including a
        // saved "UNKNOWN", the selection falls back to position 0, the prompt.
        var index = 0
        for (i in 0 until binding.mobileOperatorSpinner.count)
        {
            if (binding.mobileOperatorSpinner.getItemAtPosition(i).toString() == mobileOperatorName)
            {
                index = i
                break
            }
        }
        binding.mobileOperatorSpinner.setSelection(index)

        val cableOperatorName = DataPlanPrefs.getCableOperatorName2()
        index = 0
        // Runs no iterations when the cable spinner has no adapter, so setSelection(0) is called
        // on an empty spinner.
        for (i in 0 until binding.cableOperatorSpinner.count)
        {
            if (binding.cableOperatorSpinner.getItemAtPosition(i).toString() == cableOperatorName)
            {
                index = i
                break
            }
        }
        binding.cableOperatorSpinner.setSelection(index)

        return binding.root
    }

    @Suppress("USELESS_IS_CHECK")
    private fun missingId(resources: Resources, id: Int): View {
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * @return The saved mobile operator name.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getData(): String {
        // This is the value describe last stored, not the spinner's current row.
        return DataPlanPrefs.getMobileOperatorName2()
    }

    /**
     * @return The selected mobile and cable operators.
     */
    override fun describe(): String {
        // Store the selected operators.
        val mo = if (!isOperatorRow()) "UNKNOWN" else binding.mobileOperatorSpinner.selectedItem.toString()
        // Position 0 (the prompt), a separator or an empty detected row is stored as "UNKNOWN".
        DataPlanPrefs.setMobileOperatorName(mo)
        // Without cable operators the spinner has no adapter and no selection (-1): also "UNKNOWN".
        val co = if (binding.cableOperatorSpinner.selectedItemPosition <= 0) "UNKNOWN" else binding.cableOperatorSpinner.selectedItem.toString()
        // Both names are written before the summary below reads them back.
        DataPlanPrefs.cableOperatorName = co
        // Reads the names back from the prefs, for example "Name / UNKNOWN" when no cable operator
        // is chosen.
        return "${DataPlanPrefs.getMobileOperatorName2()} / ${DataPlanPrefs.getCableOperatorName2()}"
    }

    /**
     * Validates inputs before moving to the next step.
     * @param o Current value.
     *
     * @return The state of step validation.
     */
    override fun validate(o: Any?): StepResult {
        // Passes for a real operator row (not the prompt, a separator or an empty detected
        // row); the cast throws if o is neither a String nor null.
        o as String?
        return StepResult(isOperatorRow())
    }

    /**
     * Position 2 with an empty detected name fails the blank check, and positions 1 and 3 fail the
     * separator check. For example, "Name" at position 5 passes.
     */
    private fun isOperatorRow(): Boolean {
        val item = binding.mobileOperatorSpinner.selectedItem?.toString() ?: ""
        return binding.mobileOperatorSpinner.selectedItemPosition > 0 && item != "----------" && item.isNotBlank()
    }

    /**
     * Intentionally empty: this step has no text input, so there is no keyboard to hide.
     */
    override fun hideKeyboard(hide: Boolean) {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

}
