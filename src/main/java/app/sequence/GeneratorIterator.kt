package app.sequence

import java.util.NoSuchElementException

class GeneratorIterator<T : Any>(val generator: GeneratorSequence<T>) : Iterator<T> {

    var nextValue: T? = null

    // -2: nothing computed yet, -1: next value pending, 0: exhausted, 1: value ready
    var state = -2

    /**
     * The first call takes its value from b; later calls pass the previous value to c. A null
     * result ends the sequence.
     */
    fun computeNext() {
        nextValue = if (state == -2) {
            @Suppress("UNCHECKED_CAST")
            (generator.b as () -> T?)()
        } else {
            generator.c(nextValue!!)
        }
        state = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }

    override fun next(): T {
        if (state < 0) {
            computeNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        @Suppress("UNCHECKED_CAST")
        val result = nextValue as T
        // nextValue is kept: the following value is derived from it
        state = -1
        return result
    }
}
