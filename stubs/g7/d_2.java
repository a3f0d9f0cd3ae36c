// Stands in for the library interface that client.info.ClientInfo implements under the obfuscated
// name g7.d_2. Nothing else in the tree names it, so its library can't be told; no member of it is called.
package g7;

public interface d_2 {
}
