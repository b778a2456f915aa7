/*
 * Presents a two-step survey (genre, then age) inside a stepper, and works in both the splash
 * onboarding flow and the main screen. The host activity decides back handling, the skip button,
 * the title, the analytics source and where finishSurvey navigates. While the fragment is started
 * it listens to the survey SharedPreferences. Each saved answer moves the stepper to the next
 * unanswered step, or to the confirmation step, and refreshes the hint text and the confirm
 * button. finishSurvey logs a skip or a confirm and reports the survey on a background coroutine.
 * It then moves on to the data notice in onboarding, or pops back in the main screen.
 */
package com.veldato.coco.mvvm.ui.splash.onboarding.survey

import analytics.AnalyticsTracker
import analytics.ComponentType
import analytics.EventType
import analytics.ParamKey
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.descendants
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.coco.mvvm.ui.splash.SplashActivityMVVM
import com.veldato.mx.R
import com.veldato.mx.databinding.MvvmFragmentSurveyBinding
import extensions.navigateFromTo
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.prefs.DataPlanPrefs
import app.prefs.UserInfoPrefs
import stepper.StepperListener
import survey.SurveyStepView

class SurveyFragmentMVVM : Fragment(), StepperListener,
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Assigned in onCreateView; every other method assumes it is already set.
     */
    lateinit var binding: MvvmFragmentSurveyBinding

    /**
     * Both steps are created in onViewCreated; onViewStateRestored runs after that in the fragment
     * lifecycle, so they are initialised when it reads them.
     */
    lateinit var genreSurveyStep: SurveyStepView

    lateinit var ageSurveyStep: SurveyStepView

    /**
     * Stays true unless the splash skip button is pressed; it only chooses the SOURCE value logged
     * by finishSurvey.
     */
    var useStepper = true

    /**
     * In onboarding a reset counts as a skip. Elsewhere it shows a snackbar, logs the reset and
     * passes a non-null empty Bundle so onViewStateRestored takes its reset branch.
     */
    override fun resetSurvey() {
        if (requireActivity() is SplashActivityMVVM) {
            finishSurvey(skipped = true)
        } else {
            Snackbar.make(binding.root, getString(R.string.survey_reset_answers), Snackbar.LENGTH_SHORT).show()
            AnalyticsTracker.logEvent(
                EventType.CUSTOM_EVENT,
                "RESET_SURVEY",
                hashMapOf(
                    "screen_class" to "SurveyFragmentMVVM",
                    ParamKey.SOURCE.getName() to ComponentType.PROFILE.getName()
                )
            )
            onViewStateRestored(Bundle())
        }
    }

    override fun onBackPressed() = finishSurvey(skipped = false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireContext().theme.applyStyle(R.style.AppThemePreferences, true)
        // Only the splash host gets the back callback and the skip button; any other host is cast
        // to MainActivityMVVM, which throws for other activity types.
        when (requireActivity()) {
            is SplashActivityMVVM -> {
                requireActivity().onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner,
                    object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            finishSurvey(skipped = false)
                        }
                    }
                )
                binding.skipButton.setOnClickListener {
                    useStepper = false
                    finishSurvey(skipped = true)
                }
            }
            else -> {
                val mainActivity = requireActivity() as MainActivityMVVM
                mainActivity.setToolbarTitle(R.string.survey_title)
            }
        }
        genreSurveyStep = SurveyStepView(
            requireContext(),
            getString(R.string.choose_genre),
            1
        )
        ageSurveyStep = SurveyStepView(
            requireContext(),
            getString(R.string.choose_age_range),
            0
        )
        // The order sets the indices: genre is step 0, age is step 1, and the visible confirmation
        // step is 2, matching the goToStep calls in onSharedPreferenceChanged.
        val steps = listOf(genreSurveyStep, ageSurveyStep).toTypedArray()
        binding.stepperSurvey.setup(this, *steps).apply {
            // The device id is parsed as hexadecimal, and parsing throws if it is not valid hex.
            // For example, an id ending in 3 is odd, so back is enabled; one ending in 4 gets back
            // only in the main screen.
            formView.style.bottomNavigationEnabled = false
            // Devices with an odd id, and the main screen, get the back option
            formView.style.backEnabled =
                CocoApp.instance.getAppDeviceId().toBigInteger(16) % BigInteger.valueOf(2L) != BigInteger.ZERO ||
                        requireActivity() is MainActivityMVVM
            formView.style.nextButtonText = getString(R.string.skip).uppercase()
            formView.style.cancelButtonText = getString(R.string.confirm)
            formView.style.finishButtonText = getString(R.string.config_plan_confirm)
            formView.style.hintContentDescription = buildHintText()
            formView.style.confirmationStepVisible = true
        }.init()
        updateHintViews()
        // Once set, SplashActivityMVVM.shouldShowSurveyScreen returns false on later launches.
        DataPlanPrefs.showedSurveyScreen = true
        binding.titleLabel.isVisible = requireActivity() is SplashActivityMVVM
        AnalyticsTracker.logEvent(
            EventType.SCREEN,
            "SURVEY",
            hashMapOf(
                "screen_class" to "SurveyFragmentMVVM",
                ParamKey.SOURCE.getName() to if (requireActivity() is SplashActivityMVVM) {
                    ComponentType.ONBOARDING.getName()
                } else ComponentType.PROFILE.getName()
            )
        )
    }

    /**
     * A skip overwrites both answers with UNKNOWN before logging. Both paths then report the
     * survey and navigate according to the host activity.
     */
    fun finishSurvey(skipped: Boolean) {
        if (skipped) {
            UserInfoPrefs.userInfoGenre = "UNKNOWN"
            UserInfoPrefs.userInfoAge = "UNKNOWN"
            AnalyticsTracker.logEvent(
                EventType.CUSTOM_EVENT,
                "SKIP_SURVEY",
                hashMapOf(
                    "screen_class" to requireActivity().javaClass.simpleName,
                    ParamKey.SOURCE.getName() to if (useStepper) {
                        ComponentType.STEPPER.getName()
                    } else {
                        ComponentType.SCREEN_BUTTON.getName()
                    }
                )
            )
        } else {
            AnalyticsTracker.logEvent(
                EventType.CUSTOM_EVENT,
                "CONFIRM_SURVEY",
                hashMapOf("screen_class" to requireActivity().javaClass.simpleName)
            )
        }
        // The initializer is read on the calling thread, and only reportSurvey runs on the IO
        // dispatcher. GlobalScope means the report is not cancelled when this fragment goes away.
        val sdkInitializer = CocoApp.instance.initializer
        GlobalScope.launch(Dispatchers.IO) {
            sdkInitializer.reportSurvey()
        }
        if (requireActivity() is SplashActivityMVVM) {
            findNavController().navigateFromTo(R.id.action_data_notice)
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * Four texts: an answer still UNKNOWN versus both answered, crossed with the splash host
     * versus the main screen. Only in onboarding does the text offer skipping the step.
     */
    fun buildHintText(): String {
        return if (UserInfoPrefs.userInfoGenre == "UNKNOWN" || UserInfoPrefs.userInfoAge == "UNKNOWN") {
            if (requireActivity() is SplashActivityMVVM) {
                "Toca '${getString(R.string.skip)}' para saltar este paso o marca una de las opciones en cada paso anterior."
            } else
                "Toca '${getString(R.string.skip)}' para limpiar las respuestas."
        } else {
            if (requireActivity() is SplashActivityMVVM) {
                "Toca '${getString(R.string.skip)}' para saltar este paso o 'CONFIRMAR' para guardar las opciones seleccionadas e ir a la siguiente pantalla."
            } else
                "Toca '${getString(R.string.skip)}' para limpiar las respuestas o 'CONFIRMAR' para guardar las opciones seleccionadas."
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MvvmFragmentSurveyBinding.inflate(inflater, container, /*attachToRoot =*/ false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The listener is active only between onStart and onStop, so answers saved while the
        // fragment is stopped do not move the stepper.
        UserInfoPrefs.instance.surveyPrefs.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onStop() {
        super.onStop()
        UserInfoPrefs.instance.surveyPrefs.unregisterOnSharedPreferenceChangeListener(this)
    }

    fun updateHintViews() {
        // The stepper's hint (step_subtitle) and confirm button (step_button) are found by id.
        // first() throws if either is missing.
        val hintView = binding.stepperSurvey.descendants
            .filter { it is TextView && it.id == R.id.step_subtitle }
            .first() as TextView
        val confirmButton = binding.stepperSurvey.descendants
            .filter { it is MaterialButton && it.id == R.id.step_button }
            .first() as MaterialButton
        // Called after setup and on every preference change, so the hint always reflects the
        // current answers.
        hintView.text =
            buildHintText()
        // The confirm button shows only when both genre and age differ from UNKNOWN.
        confirmButton.visibility =
            (UserInfoPrefs.userInfoGenre != "UNKNOWN" && UserInfoPrefs.userInfoAge != "UNKNOWN")
                .let { if (it) View.VISIBLE else View.GONE }
    }

    /**
     * A null preferences argument does nothing. Changes to keys other than GENRE and AGE still
     * refresh the hint views. For example, saving a genre while age is UNKNOWN moves to step 1
     * (age); saving it with age already set moves to step 2 (confirmation).
     */
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        preferences?.let {
            if (key == "GENRE") {
                binding.stepperSurvey.goToStep(
                    if (UserInfoPrefs.userInfoAge == "UNKNOWN") 1 else 2,
                    /*smooth =*/ true
                )
            } else if (key == "AGE") {
                binding.stepperSurvey.goToStep(
                    if (UserInfoPrefs.userInfoGenre == "UNKNOWN") 0 else 2,
                    /*smooth =*/ true
                )
            }
            updateHintViews()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A non-null bundle, including the empty one from resetSurvey, clears the age step, shows
        // step 1, clears the genre step, then jumps back to step 0 without animation. A null
        // bundle passes an empty string to both steps instead.
        if (savedInstanceState != null) {
            ageSurveyStep.restoreSelection(null)
            binding.stepperSurvey.goToStep(1,  /*smooth =*/ true)
            genreSurveyStep.restoreSelection(null)
            binding.stepperSurvey.goToStep(0,  /*smooth =*/ false)
        } else {
            genreSurveyStep.restoreSelection("")
            ageSurveyStep.restoreSelection("")
        }
    }

}
