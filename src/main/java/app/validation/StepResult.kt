package app.validation

/**
 * Outcome of a step's validation: only a valid step lets the stepper move on.
 */
class StepResult(val valid: Boolean)
