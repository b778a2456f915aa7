package stepper

/**
 * Receives the end of a stepper form: the cancel button gives resetSurvey(), the finish button of
 * the confirmation step gives onBackPressed().
 */
interface StepperListener {
    fun resetSurvey()

    fun onBackPressed()
}
