/*
 * A CombinedContext is one node in an immutable chain of context elements: it holds one element
 * plus a left part, which is either another node or a single element. fold walks the chain from
 * the leftmost element to this node's element. get searches in the opposite direction, from this
 * node leftward. minusKey builds new nodes only when something is actually removed. equals first
 * compares element counts and then looks up each element by key in the other chain.
 */
package coroutines

import contexts.CoroutineContexts
import app.datastore.PreferenceSorter
import functions.SuspendBlock2
import java.io.Serializable

public class CombinedContext(
    private val element: ContextElement,
    private val left: CoroutineContextElement
) : CoroutineContextElement, Serializable {

    /**
     * The left part is folded first and this node's element is applied last. For a chain of A, B
     * and C, that gives operation(operation(operation(initial, A), B), C).
     */
    public override fun <R> fold(initial: R, operation: SuspendBlock2<R, ContextElement, R>): R =
        operation(left.fold(initial, operation), element)

    public override fun plus(context: CoroutineContextElement): CoroutineContextElement =
        CoroutineContexts.combine(this, context)

    /**
     * Walks leftward in a loop rather than recursing, so long chains use no extra stack. The first
     * element whose get returns non-null wins.
     */
    public operator override fun get(key: ContextKey): ContextElement? {
        var current = this
        while (true) {
            val element = current.element.get(key)
            if (element != null) {
                return element
            }

            val next = current.left
            if (next !is CombinedContext) {
                return next.get(key)
            }
            current = next
        }
    }

    /**
     * If this node's element matches, the left part alone is returned. If the left part comes back
     * unchanged, this same object is returned with no allocation. Otherwise a new node is built
     * over the reduced left part.
     */
    public override fun minusKey(key: ContextKey): CoroutineContextElement {
        val element = this.element

        val found = element.get(key)
        val left = this.left
        if (found != null) {
            return left
        }
        val minusKey = left.minusKey(key)
        return if (minusKey === left) {
            this
        } else {
            if (minusKey === CoroutineDispatcherHolder) element else CombinedContext(element, minusKey)
        }
    }

    /**
     * A sum does not depend on element order, which agrees with equals matching elements by key
     * rather than by position.
     */
    public override fun hashCode(): Int {
        return left.hashCode() + element.hashCode()
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (!(other is CombinedContext)) return false

        // Both chains must have the same number of elements
        var otherSize = 2
        var otherLeft = other.left
        while (otherLeft is CombinedContext) {
            otherLeft = otherLeft.left
            otherSize++
        }

        var thisSize = 2
        var thisLeft = this.left
        while (thisLeft is CombinedContext) {
            thisLeft = thisLeft.left
            thisSize++
        }
        if (otherSize != thisSize) {
            return false
        }

        // Every element of this chain must be found in the other one
        var current = this
        while (true) {
            val element = current.element

            if (other.get(element.getKey()) != element) {
                return false
            }

            val next = current.left
            if (next is CombinedContext) {
                current = next
            } else {
                // The walk ends here because a left part that is not a node is a single element.
                // That last element is checked in the other chain the same way as the others.
                next as ContextElement
                return other.get(next.getKey()) == next
            }
        }
    }

    /**
     * Folds the chain from the leftmost element with PreferenceSorter.keyMerger and wraps the
     * result in square brackets.
     */
    public override fun toString(): String {
        return "[" +
                fold(
                    "",
                    PreferenceSorter.keyMerger
                ) +
                "]"
    }
}
