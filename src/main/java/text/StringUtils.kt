package text

/**
 * Small string helpers shared by Kotlin and Java callers.
 */
object StringUtils {
    /** Replaces every match of [regex] in [input] with [replacement]. */
    @JvmStatic
    fun replaceRegex(input: String, regex: String, replacement: String): String =
        input.replace(Regex(regex), replacement)

    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(other, ignoreCase)

    /** True for null or a zero-length text. */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    @JvmOverloads
    fun indexOf(text: CharSequence, string: String, startIndex: Int = 0, ignoreCase: Boolean = false): Int =
        text.indexOf(string, startIndex, ignoreCase)
}
