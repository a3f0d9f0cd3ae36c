/*
 * Holds a key and value fixed at construction, readable through getters only, plus public device
 * flags that callers set directly; the flags start false and manufacturer and model start as
 * unknown.
 */
package client.info;

import g7.d_2;

public class ClientInfo implements d_2 {

    private String key;
    private String value;

    public String label;
    public boolean enabled = false;
    public String manufacturer = "unknown";
    public String model = "unknown";
    public boolean rooted = false;
    public boolean emulator = false;
    public boolean debug = false;

    public ClientInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
