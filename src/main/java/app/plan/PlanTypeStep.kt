/*
 * Keeps the plan-type wizard step in sync with DataPlanPrefs. createView() binds the layout,
 * attaches PlanTypeChangeListener to both radio groups and restores the stored choices. describe()
 * reads the choices and the day field back, saves them and builds the summary text. Both choices
 * are held as string resource ids, so describe() compares ids rather than labels. binding is set
 * only in createView(), so every other method that touches it needs createView() to have run
 * first.
 */
package app.plan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.prefs.DataPlanPrefs
import app.stepper.BaseStep
import app.validation.StepResult
import com.veldato.mx.R
import com.veldato.mx.databinding.MvvmStepPlanTypeBinding

/**
 * Wizard step that loads the saved plan type, period and day count into its radio groups and
 * input, and writes them back in describe().
 */
class PlanTypeStep(
   val context: Context,
   title: String
) : BaseStep(title, "") {
   
   /**
    * R.string.empty means no choice has been made yet, and describe() handles it as a case of its
    * own.
    */
   var planTypeRes: Int = R.string.empty
   var periodRes: Int = R.string.empty
   @JvmField
   var days: String = "30"
   
   lateinit var binding: MvvmStepPlanTypeBinding
   
   override fun getData(): Any {
      // Fails when the stored day count is not a number
      days.toInt()
      return PlanTypeData()
   }
   
   override fun createView(): View {
      val bindingView = LayoutInflater.from(context).inflate(R.layout.mvvm_step_plan_type, null, false)
      binding = MvvmStepPlanTypeBinding.bind(bindingView)
      
      binding.planTypeRadioGroup.setOnCheckedChangeListener(PlanTypeChangeListener(this, 0))
      binding.periodRadioGroup.setOnCheckedChangeListener(PlanTypeChangeListener(this, 1))
      
      // Only the exact stored value "Recurrente" selects postpaid; any other value, including an
      // unset one, falls to prepaid. "Mensual" works the same way below.
      if (DataPlanPrefs.dataPlanType2 == "Recurrente") {
         setPlanTypeOption(R.string.config_plan_postpaid, true)
      } else {
         setPlanTypeOption(R.string.config_plan_prepaid, false)
      }
      
      if (DataPlanPrefs.planTypeDay2 == "Mensual") {
         setPeriodOption(R.string.config_plan_period_monthly, true)
      } else {
         setPeriodOption(R.string.config_plan_period_custom, false)
      }
      
      // This replaces the "30" default, which only lasts until createView() runs.
      days = DataPlanPrefs.periodDays2
      binding.periodDaysInput.setText(days)
      
      return binding.root
   }
   
   /**
    * Records the period resource and shows the day field only for the custom period.
    */
   fun setPeriodOption(option: Int, isMonthly: Boolean) {
      periodRes = option
      if (isMonthly) {
         binding.monthlyRadioButton.isChecked = true
         binding.periodDaysContainer.visibility = View.GONE
      } else {
         binding.customRadioButton.isChecked = true
         binding.periodDaysContainer.visibility = View.VISIBLE
      }
   }
   
   /**
    * Prepaid has no period choice, so the period group is hidden and the day field is always
    * shown.
    */
   fun setPlanTypeOption(option: Int, isPostpaid: Boolean) {
      planTypeRes = option
      if (isPostpaid) {
         binding.recurrentRadioButton.isChecked = true
         binding.periodContainer.visibility = View.VISIBLE
         // This depends on the period radio's current state. createView() calls setPeriodOption after this,
         // so the period choice decides the day field's final visibility.
         binding.periodDaysContainer.visibility = if (binding.customRadioButton.isChecked) View.VISIBLE else View.GONE
      } else {
         binding.prepaidRadioButton.isChecked = true
         binding.periodContainer.visibility = View.GONE
         binding.periodDaysContainer.visibility = View.VISIBLE
      }
   }
   
   /**
    * Writes the choices as "Recurrente"/"Prepago" and "Mensual"/"Personalizado", which are the
    * words createView() checks, so a saved choice restores the same radio buttons.
    */
   override fun describe(): String {
      val planTypeValue = if (planTypeRes == R.string.config_plan_postpaid) "Recurrente" else "Prepago"
      DataPlanPrefs.setDataPlanType(planTypeValue)
      
      val periodValue = if (periodRes == R.string.config_plan_period_monthly) "Mensual" else "Personalizado"
      DataPlanPrefs.setPlanTypeDay(periodValue)
      
      days = binding.periodDaysInput.text.toString()
      // An empty field becomes 30 in days, in the prefs and in the field itself, so all three stay
      // equal.
      if (days == "") {
         days = "30"
         DataPlanPrefs.setPeriodDays("30")
         binding.periodDaysInput.setText("30")
      } else {
         DataPlanPrefs.setPeriodDays(days)
      }
      
      // Prepaid is checked first, so it always shows its label with the day count. For example,
      // postpaid with a custom period and 45 days gives the two labels followed by "45" and the
      // days word, while postpaid monthly gives only the two labels.
      return when {
         planTypeRes == R.string.config_plan_prepaid -> {
            StringBuilder()
               .append(context.getString(planTypeRes))
               .append(", ")
               .toString() + "$days ${context.getString(R.string.days_widget)}"
         }
         // Reached only for a non-prepaid plan when either choice is still unset, and then only
         // the day count is shown.
         planTypeRes == R.string.empty || periodRes == R.string.empty -> {
            StringBuilder()
               .toString() + "$days ${context.getString(R.string.days_widget)}"
         }
         periodRes == R.string.config_plan_period_custom -> {
            StringBuilder()
               .append(context.getString(planTypeRes))
               .append(", ")
               .append(context.getString(periodRes))
               .append(", ")
               .toString() + "$days ${context.getString(R.string.days_widget)}"
         }
         else -> {
            context.getString(planTypeRes) + ", " + context.getString(periodRes)
         }
      }
   }
   
   override fun onResume() {
   }
   
   override fun onPause() {
   }
   
   override fun onDestroy() {
   }
   
   /**
    * Always passes, and the day field is not checked here.
    */
   override fun validate(o: Any?): StepResult {
      return StepResult(true)
   }
   
   /**
    * Hides the keyboard whatever hide is.
    */
   override fun hideKeyboard(hide: Boolean) {
      // Uses the day input's window token, so binding must already exist.
      val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(binding.periodDaysInput.windowToken, 0)
   }
}
