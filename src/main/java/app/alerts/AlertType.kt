package app.alerts

import android.content.Context
import com.veldato.mx.R

/**
 * The data alerts the alarm scheduler can arm. id is both the alarm's request code and the
 * notification id; the ordinal travels in the alarm intent's "alert_type" extra.
 */
enum class AlertType(val id: Int) {
    MONTH_END(2001),
    CYCLE_END(2002),
    CYCLE_ENDING(2003),
    CYCLE_LIMIT_EXCEED(2004),
    PERCENTAGE_LIMIT_EXCEED(2005),
    PERSISTENT_NOTIFICATION(1337);

    companion object {

        // Bytes as gigabytes with two decimals, e.g. 966367641 gives "0.90 GB".
        private fun gigabytes(bytes: Long): String =
            String.format("%.2f GB", bytes.toFloat() / 1024f / 1024f / 1024f)

        /**
         * Body text of the notification for type: consumed and plan are bytes (a plan of -1 is
         * unlimited), percentage the custom alert's threshold.
         */
        @JvmStatic
        fun buildMessage(type: AlertType, consumed: Long, plan: Long, percentage: Int, context: Context): String {
            val planText = if (plan < 0) context.getString(R.string.alert_unlimited_plan) else gigabytes(plan)
            return when (type) {
                CYCLE_END -> context.getString(R.string.cycle_end_message, gigabytes(consumed), planText)
                CYCLE_ENDING -> context.getString(R.string.cycle_ending_message, gigabytes(consumed), planText)
                MONTH_END -> context.getString(R.string.month_end_message, gigabytes(consumed))
                CYCLE_LIMIT_EXCEED -> context.getString(R.string.cycle_limit_exceed_message, gigabytes(consumed), planText)
                PERCENTAGE_LIMIT_EXCEED ->
                    context.getString(R.string.percentage_limit_exceed_message, percentage, gigabytes(consumed), planText)
                PERSISTENT_NOTIFICATION -> ""
            }
        }
    }
}
