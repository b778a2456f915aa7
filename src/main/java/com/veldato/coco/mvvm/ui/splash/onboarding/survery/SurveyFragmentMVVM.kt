/*
 * Shows a two-step survey, genre and then age range, in a vertical stepper. It runs either during
 * onboarding under SplashActivityMVVM or from the profile under MainActivityMVVM, and the host
 * decides back handling, the skip button, the title and where finishing navigates. Answers live in
 * SurveyPreferences. While the fragment is started it listens to them, and each change moves the
 * stepper and refreshes the hint and step button through updateButtons. Skipping sets both answers
 * to UNKNOWN while confirming keeps them, and either path logs an event, calls syncSurvey and
 * navigates away.
 */
package com.veldato.coco.mvvm.ui.splash.onboarding.survery

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.view.descendants
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings

import analytics.Analytics
import analytics.CustomEvent
import analytics.EventParam
import analytics.EventSource
import analytics.EventType
import analytics.ScreenName

import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.ui.custom.ButtonFont
import com.veldato.coco.mvvm.ui.custom.CustomTextView
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.coco.mvvm.ui.splash.SplashActivityMVVM
import com.veldato.mx.R

import databinding.MvvmFragmentSurveyBinding

import listener.StepperListener

import model.AgeRange
import model.Genre
import model.SurveyKey

import preferences.AppPreferences
import preferences.SurveyPreferences

import steps.AgeSurveyStep
import steps.GenreSurveyStep

import veldato.com.verticalstepperform.VerticalStepperFormView
import veldato.com.verticalstepperform.a_2

class SurveyFragmentMVVM :
  Fragment(),
  StepperListener,
  SharedPreferences.OnSharedPreferenceChangeListener {

  companion object {
    const val DEFAULT_STEP = 0
  }

  lateinit var binding: MvvmFragmentSurveyBinding
  /**
   * Created in onViewCreated, which the framework runs before onViewStateRestored, so the reset
   * there can use both steps.
   */
  lateinit var genreSurveyStep: GenreSurveyStep
  lateinit var ageSurveyStep: AgeSurveyStep

  // False once the survey is skipped from the screen's own skip button
  var useStepper: Boolean = true

  /**
   * In onboarding this finishes as a skip with useStepper still true, so the event source is
   * STEPPER. In the profile the user stays on screen, gets a notice and a logged reset, and both
   * steps are cleared.
   */
  override fun onCancel() {
    if (requireActivity() is SplashActivityMVVM) {
      finishSurvey(true)
    } else {
      Snackbar.h(
        binding.root,
        getString(R.string.survey_reset_answers),
      ).i()
      Analytics.logEvent(
        EventType.CUSTOM_EVENT,
        CustomEvent.RESET_SURVEY.name,
        hashMapOf(
          "screen_class" to SurveyFragmentMVVM::class.java.simpleName,
          EventParam.SOURCE.getName() to EventSource.PROFILE.getName(),
        ),
      )
      // A non-null empty Bundle selects the reset branch of onViewStateRestored, not the
      // first-display branch.
      onViewStateRestored(Bundle())
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val root = inflater.inflate(R.layout.mvvm_fragment_survey, container, false)
    // Id of the first required child view that could not be found
    var missingId = R.id.skip_button
    val skipButton = ViewBindings.findChildViewById<ButtonFont>(root, R.id.skip_button)
    if (skipButton != null) {
      missingId = R.id.stepper_survey
      val stepperSurvey = ViewBindings.findChildViewById<VerticalStepperFormView>(root, R.id.stepper_survey)
      if (stepperSurvey != null) {
        missingId = R.id.subtitle_label
        val subtitleLabel = ViewBindings.findChildViewById<CustomTextView>(root, R.id.subtitle_label)
        if (subtitleLabel != null) {
          missingId = R.id.title_label
          val titleLabel = ViewBindings.findChildViewById<CustomTextView>(root, R.id.title_label)
          if (titleLabel != null) {
            binding = MvvmFragmentSurveyBinding(
              root as LinearLayout,
              skipButton,
              stepperSurvey,
              subtitleLabel,
              titleLabel,
            )
            return binding.root
          }
        }
      }
    }
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onStart() {
    super.onStart()
    // Paired with onStop, so preference changes only reach the stepper while the fragment is
    // started.
    SurveyPreferences.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
  }

  override fun onStop() {
    super.onStop()
    SurveyPreferences.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireContext().theme.applyStyle(R.style.AppThemePreferences, true)
    if (requireActivity() is SplashActivityMVVM) {
      // During onboarding, back resets both steps instead of leaving. The callback is tied to the
      // view lifecycle, so it goes away with the view.
      requireActivity().onBackPressedDispatcher
        .addCallback(
          viewLifecycleOwner,
          object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
              Snackbar.h(binding.root, getString(R.string.survey_reset_answers))
                .i()
              Analytics.logEvent(
                EventType.CUSTOM_EVENT,
                CustomEvent.RESET_SURVEY.name,
                hashMapOf(
                  "screen_class" to SurveyFragmentMVVM::class.java.simpleName,
                  EventParam.SOURCE.getName() to EventSource.ONBOARDING.getName(),
                ),
              )
              onViewStateRestored(Bundle())
            }
          },
        )
      binding.skipButton.visibility = if (CocoApp.getInstance().canSkipSurvey()) View.VISIBLE else View.GONE
      binding.skipButton.setOnClickListener {
        // Cleared before finishSurvey so the skip event records SCREEN_BUTTON as its source.
        useStepper = false
        finishSurvey(true)
      }
    } else {
      (requireActivity() as MainActivityMVVM).setToolbarTitle(
        R.string.survey_title,
      )
    }
    genreSurveyStep = GenreSurveyStep(
      requireContext(),
      getString(R.string.choose_genre),
    )

    ageSurveyStep = AgeSurveyStep(
      requireContext(),
      getString(R.string.choose_age_range),
    )

    val stepper = binding.stepperSurvey
    val builder = a_2(
      stepper,
      this,
      listOf(genreSurveyStep, ageSurveyStep).toTypedArray(),
    )
    stepper.l.D = false
    // False only when skipping is allowed and the host is the splash activity; e.g. any profile
    // visit gives true.
    stepper.l.F = !CocoApp.getInstance().canSkipSurvey() || requireActivity() is MainActivityMVVM
    stepper.l.c = getString(R.string.skip).uppercase()
    stepper.l.b = getString(R.string.confirm)
    stepper.l.d = getString(R.string.config_plan_confirm)
    stepper.l.e = buildHintText()
    stepper.l.H = true
    builder.a()

    // Must come after builder.a(). updateButtons needs a step_subtitle TextView and a step_button
    // MaterialButton inside the stepper, and its casts throw if either is absent.
    updateButtons()

    AppPreferences.surveyShown = true

    binding.titleLabel.visibility = if (requireActivity() is SplashActivityMVVM) {
      View.VISIBLE
    } else {
      View.GONE
    }

    Analytics.logEvent(
      EventType.SCREEN,
      ScreenName.SURVEY.name,
      hashMapOf(
        "screen_class" to SurveyFragmentMVVM::class.java.simpleName,
        EventParam.SOURCE.getName() to (if (requireActivity() is SplashActivityMVVM) EventSource.ONBOARDING else EventSource.PROFILE).getName(),
      ),
    )
  }

  override fun onConfirm() {
    finishSurvey(false)
  }

  fun finishSurvey(skipped: Boolean) {
    // UNKNOWN is written for both answers before syncSurvey runs, so a skip never keeps earlier
    // answers.
    if (skipped) {
      SurveyPreferences.genre = Genre.UNKNOWN.name
      SurveyPreferences.age = AgeRange.UNKNOWN.name
      Analytics.logEvent(
        EventType.CUSTOM_EVENT,
        CustomEvent.SKIP_SURVEY.name,
        hashMapOf(
          "screen_class" to SurveyFragmentMVVM::class.java.simpleName,
          EventParam.SOURCE.getName() to (if (useStepper) EventSource.STEPPER else EventSource.SCREEN_BUTTON).getName(),
        ),
      )
    } else {
      Analytics.logEvent(
        EventType.CUSTOM_EVENT,
        CustomEvent.CONFIRM_SURVEY.name,
        hashMapOf(
          "screen_class" to SurveyFragmentMVVM::class.java.simpleName,
        ),
      )
    }

    CocoApp.getInstance().repository.syncSurvey()

    // Onboarding moves on to the data notice, while the profile returns to the previous
    // destination.
    if (requireActivity() is SplashActivityMVVM) {
      findNavController().navigate(
        R.id.data_notice,
      )
    } else {
      findNavController().navigateUp()
    }
  }

  /**
   * Takes the first stepper descendant matching each id. The button shows only while
   * SurveyPreferences.hasAnswers() is true.
   */
  fun updateButtons() {
    val buttonHintTextView = binding.stepperSurvey
      .descendants
      .filter(StepSubtitlePredicate)
      .firstOrNull() as TextView

    val outButton: View = binding.stepperSurvey
      .descendants
      .filter(StepButtonPredicate)
      .firstOrNull() as MaterialButton

    buttonHintTextView.text = buildHintText()

    outButton.visibility = if (SurveyPreferences.hasAnswers()) View.VISIBLE else View.GONE
  }

  /**
   * Picks one of four messages from two tests: whether any answer is saved and whether the host is
   * the splash activity. In the profile the skip label is described as clearing answers.
   */
  fun buildHintText(): String {
    return StringBuilder()
      .apply {
        if (SurveyPreferences.hasAnswers()) {
          if (requireActivity() is SplashActivityMVVM) {
            append(
              "Toca '${getString(R.string.skip)}' para saltar este paso o 'CONFIRMAR' para guardar las opciones seleccionadas e ir a la siguiente pantalla.",
            )
          } else {
            append(
              "Toca '${getString(R.string.skip)}' para limpiar las respuestas o 'CONFIRMAR' para guardar las opciones seleccionadas.",
            )
          }
        } else {
          if (requireActivity() is SplashActivityMVVM) {
            append("Toca '${getString(R.string.skip)}' para saltar este paso o marca una de las opciones en cada paso anterior.")
          } else {
            append("Toca '${getString(R.string.skip)}' para limpiar las respuestas.")
          }
        }
      }
      .toString()
  }

  /**
   * Genre set to a real value passes 2 and UNKNOWN passes 1; age set passes 2 and UNKNOWN passes
   * 0. Any other key only refreshes the buttons.
   */
  override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
    if (key == SurveyKey.GENRE.name) {
      binding.stepperSurvey.e(if (SurveyPreferences.genre == Genre.UNKNOWN.name) 1 else 2, true)
    } else if (key == SurveyKey.AGE.name) {
      binding.stepperSurvey.e(if (SurveyPreferences.age == AgeRange.UNKNOWN.name) 0 else 2, true)
    }
    updateButtons()
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    // A null bundle passes an empty string to r on both steps. Any non-null bundle, including the
    // empty ones from onCancel and the back callback, passes null to the age step and then the
    // genre step, with stepper calls 1 and 0 in between.
    savedInstanceState?.let {
      ageSurveyStep.r(null)
      binding.stepperSurvey.e(1, true)
      genreSurveyStep.r(null)
      binding.stepperSurvey.e(0, false)
    } ?: run {
      genreSurveyStep.r("")
      ageSurveyStep.r("")
    }
  }
}
