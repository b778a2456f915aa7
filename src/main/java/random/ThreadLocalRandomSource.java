/*
 * A RandomSource that looks up ThreadLocalRandom.current() on every call instead of keeping a
 * generator in a field, so each thread draws from its own generator. The Random returned by
 * asJavaRandom belongs to the calling thread and should be used only on that thread.
 */
package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

import rng.RandomSource;

/**
 * {@link RandomSource} backed by the current thread's {@link ThreadLocalRandom}.
 */
public final class ThreadLocalRandomSource extends RandomSource {
    @Override
    public final Random asJavaRandom() {
        ThreadLocalRandom threadLocalRandom = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(threadLocalRandom, "current()");
        return threadLocalRandom;
    }

    @Override
    public final int nextInt(int origin, int bound) {
        // Draws from origin inclusive to bound exclusive; ThreadLocalRandom throws
        // IllegalArgumentException when origin is not below bound.
        return ThreadLocalRandom.current().nextInt(origin, bound);
    }
}
