/*
 * Function whose apply may throw checked TThrowable, which Iterations.iterate passes on to its
 * caller.
 */
package iteration;

public interface ThrowingFunction<TInput, TOutput, TThrowable extends Throwable> {

    TOutput apply(TInput input) throws TThrowable;

}
