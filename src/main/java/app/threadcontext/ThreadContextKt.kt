/*
 * Saves and restores the thread context elements of a coroutine context: updateThreadContext
 * returns a state token that restoreThreadContext must later get with the same context. The token
 * is the noThreadElements marker, a ThreadState, or one element's own saved state.
 */
package app.threadcontext

import app.datastore.PreferenceSorter
import cyratra.ThreadMarker
import kotlinx.coroutines.ThreadContextElement
import math.LerpUtils
import kotlin.coroutines.CoroutineContext

@JvmField
internal val noThreadElements = ThreadMarker("NO_THREAD_ELEMENTS", 2)

@JvmField
internal val countKey = PreferenceSorter.wifiComparator

@JvmField
internal val elementKey = PreferenceSorter.mobileComparator

@JvmField
internal val stateKey = PreferenceSorter.emptyMerger

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === noThreadElements) return
    if (oldState is ThreadState) {
        val elements = oldState.elements
        // Each element gets back the state it saved, the last one first
        for (i in elements.size - 1 downTo 0) {
            elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
    } else {
        // Here oldState is one element's saved value, so that element is found again by folding
        // with elementKey.
        val element = context.fold(null, elementKey) as ThreadContextElement<Any?>
        LerpUtils.checkElement(element)
        element.restoreThreadContext(context, oldState)
    }
}

fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    @Suppress("NAME_SHADOWING")
    var oldState = oldState
    // With no state given, a fold with countKey starting from 0 decides: 0 gives the marker,
    // another Int sizes a ThreadState, and anything else counts as one element.
    if (oldState == null) oldState = context.fold(0, countKey)!!
    return if (oldState == 0) {
        noThreadElements
    } else {
        if (oldState is Int) {
            return context.fold(ThreadState(context, oldState), stateKey)
        } else {
            LerpUtils.checkElement(oldState)
            (oldState as ThreadContextElement<Any?>).updateThreadContext(context)
        }
    }
}
