package iteration;

public final class Iterations {

    // Applies the function up to `times` times, deriving each next input from the previous
    // input and output; stops early once the combiner yields null. Returns the last output.
    public static <TInput, TOutput, TThrowable extends Throwable>
    TOutput iterate(int times,
                    TInput firstInput,
                    ThrowingFunction<TInput, TOutput, TThrowable> function,
                    Combiner<TInput, TOutput> addition) throws TThrowable {

        // A zero or negative count still calls the function once and never calls the combiner.
        if (times < 1){
            return function.apply(firstInput);
        } else {
            TOutput lastOutput;
            TInput nextInput = firstInput;
            do {
                lastOutput = function.apply(nextInput);
                // This runs after every call, even the last. With times = 3, the third combined
                // input is computed and then discarded.
                nextInput = addition.combine(nextInput, lastOutput);
            } while (nextInput != null && --times >= 1);
            return lastOutput;
        }

    }

}
