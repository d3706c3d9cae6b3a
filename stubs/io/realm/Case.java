// Stand-in for Realm's string matching mode.
package io.realm;

public enum Case {
    /**
     * Realm also has SENSITIVE.
     */
    INSENSITIVE
}
