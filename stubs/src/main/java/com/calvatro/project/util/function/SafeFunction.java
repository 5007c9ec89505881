// Stand-in for the maker's function helpers: turns code that throws checked exceptions into plain functional types.
package com.calvatro.project.util.function;

import java.util.function.Consumer;

public final class SafeFunction {

    private SafeFunction() {
    }

    /**
     * A consumer that may throw a checked exception.
     */
    @FunctionalInterface
    public interface ThrowingConsumer<T> {
        void accept(T t) throws Exception;
    }

    /**
     * A consumer running the given one; a checked exception it throws is rethrown wrapped in a RuntimeException.
     */
    public static <T> Consumer<T> consumer(ThrowingConsumer<T> consumer) {
        return t -> {
            try {
                consumer.accept(t);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        };
    }
}
