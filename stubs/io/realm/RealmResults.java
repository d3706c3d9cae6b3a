// Stand-in for Realm's results: a plain list of the matching objects.
package io.realm;

import java.util.ArrayList;

/**
 * Mutable here, unlike Realm's results.
 */
public class RealmResults<E> extends ArrayList<E> {
}
