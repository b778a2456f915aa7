/*
 * Holds a content URI and whether its descendants also trigger, with value equality on both fields
 * so that equal triggers also hash alike.
 */
package app.trigger

import android.net.Uri

class ContentUriTrigger(
     val triggerForDescendants : Boolean,
     val uri : Uri
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (ContentUriTrigger::class.java != other?.javaClass) return false
        other as ContentUriTrigger
        if (uri != other.uri) return false
        return triggerForDescendants == other.triggerForDescendants
    }

    override fun hashCode(): Int {
        return uri.hashCode() * 31 + triggerForDescendants.hashCode()
    }
}
