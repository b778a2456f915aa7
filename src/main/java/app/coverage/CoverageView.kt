package app.coverage

/**
 * A coverage view kept by ViewHolder.
 */
interface CoverageView
