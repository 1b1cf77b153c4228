/*
 * Keeps a key string and a value string together as a Serializable object with public, mutable
 * fields.
 */
package app.disc.model;

import java.io.Serializable;

public class StringPair implements Serializable {
    public String key;
    public String value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
