/*
 * Merges a running result with an input; Iterations.iterate stops early once this returns null.
 */
package iteration;

public interface Combiner<TResult, TInput>{

    TResult combine(TResult result, TInput input);

}
