/*
 * Both methods, onRequest and onReset, throw a NullPointerException whenever called.
 */
package client.info;

public class NoOpHandler {

    public void onRequest(final j7.a_2 request) {
        throw null;
    }

    public void onReset() {
        throw null;
    }
}
