package app.plan

/**
 * Value of the plan-type step (PlanTypeStep.getData()): the step keeps its choices in
 * DataPlanPrefs, so this holds nothing.
 */
class PlanTypeData
