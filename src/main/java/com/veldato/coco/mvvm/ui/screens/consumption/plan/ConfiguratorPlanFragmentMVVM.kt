package com.veldato.coco.mvvm.ui.screens.consumption.plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.datastore.FactoryLambda
import app.di.RemoteConfigLoader
import app.plan.DataStep
import app.plan.DatePickerCycleField
import app.plan.ExcludedAppsField
import app.plan.OperatorListLoader
import app.plan.OperatorStep
import app.plan.PlanTypeStep
import app.prefs.DataPlanPrefs
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import com.veldato.mx.databinding.MvvmFragmentConfiguratorPlanBinding
import java.util.Calendar
import stepper.StepperListener

/**
 * Data-plan configurator (destination `plan`): the five plan steps in the stepper. Each step
 * stores its choice in DataPlanPrefs when the form summarises it; the form's finish saves the
 * billing cycle and marks the plan configured, so the consumption screens reload on return.
 */
class ConfiguratorPlanFragmentMVVM : Fragment(), StepperListener {

    lateinit var binding: MvvmFragmentConfiguratorPlanBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MvvmFragmentConfiguratorPlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The operator step offers the operators of the table, which the shipped list fills.
        OperatorListLoader.load(requireContext(), RemoteConfigLoader.getInstance().localDB.operatorDao())
        val context = requireContext()
        binding.stepperForm.setup(
            this,
            OperatorStep(context, getString(R.string.config_plan_step_operator)),
            PlanTypeStep(context, getString(R.string.config_plan_step_type)),
            DatePickerCycleField(context, getString(R.string.config_plan_step_cycle)),
            DataStep(context, getString(R.string.config_plan_step_data)),
            ExcludedAppsField(context, getString(R.string.config_plan_step_excluded), FactoryLambda<Unit>(9, this))
        ).init()
    }

    /** Finish of the form: the plan is saved and the screen closes. */
    override fun onBackPressed() {
        savePlan()
        (requireActivity() as MainActivityMVVM).preferencesChanged = true
        findNavController().popBackStack()
    }

    /** Cancel of the form: the screen closes; choices already summarised stay stored. */
    override fun resetSurvey() {
        findNavController().popBackStack()
    }

    /**
     * The cycle runs from 00:00 of the last date on the chosen day of the month (today included;
     * a month without that day uses its last day) for one month ("Recurrente" + "Mensual") or for
     * the plan's number of days, and ends one millisecond before the next cycle would start.
     */
    fun savePlan() {
        val start = Calendar.getInstance()
        val cycleDay = DataPlanPrefs.getCycleDay()
        if (start.get(Calendar.DAY_OF_MONTH) < minOf(cycleDay, start.getActualMaximum(Calendar.DAY_OF_MONTH))) {
            start.add(Calendar.MONTH, -1)
        }
        start.set(Calendar.DAY_OF_MONTH, minOf(cycleDay, start.getActualMaximum(Calendar.DAY_OF_MONTH)))
        start.set(Calendar.HOUR_OF_DAY, 0)
        start.set(Calendar.MINUTE, 0)
        start.set(Calendar.SECOND, 0)
        start.set(Calendar.MILLISECOND, 0)
        val end = start.clone() as Calendar
        if (DataPlanPrefs.getDataPlanType() == "Recurrente" && DataPlanPrefs.getCycleType() == "Mensual") {
            end.add(Calendar.MONTH, 1)
        } else {
            end.add(Calendar.DAY_OF_YEAR, DataPlanPrefs.getCycleDays().toIntOrNull() ?: 30)
        }
        end.add(Calendar.MILLISECOND, -1)
        val properties = DataPlanPrefs.properties
        DataPlanPrefs.startBillingMillis.setValue(properties[1], start.timeInMillis)
        DataPlanPrefs.endBillingMillis.setValue(properties[2], end.timeInMillis)
        DataPlanPrefs.`isDataPlanConfigured$delegate`.setValue(properties[10], true)
        DataPlanPrefs.isDefaultPlan = false
    }
}
