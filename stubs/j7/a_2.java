// Stands in for the library request type that client.info.NoOpHandler.onRequest takes under the
// obfuscated name j7.a_2. Nothing else in the tree names it, so its library can't be told; no member of it is called.
package j7;

public class a_2 {
}
