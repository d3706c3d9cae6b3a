// Stand-in for Realm's query: conditions are joined by "and" until or() opens another alternative.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final List<E> objects;
    private final List<List<Predicate<E>>> alternatives = new ArrayList<>();
    private Comparator<E> order;

    RealmQuery(List<E> objects) {
        this.objects = objects;
        or();
    }

    /** Only Case.INSENSITIVE exists here, so the match always ignores case. */
    public RealmQuery<E> contains(String field, String value, Case casing) {
        return add(object -> get(object, field) != null && get(object, field).toString()
                .toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT)));
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        return add(object -> Objects.equals(get(object, field), value));
    }

    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<>());
        return this;
    }

    /** Only Sort.ASCENDING exists here. */
    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String field, Sort sort) {
        // A null in the field makes sorting throw here, whereas Realm sorts rows that have nulls.
        order = Comparator.comparing(object -> (Comparable<Object>) get(object, field));
        return this;
    }

    /**
     * The list is built once at call time and never updates, unlike Realm's results, which are
     * live.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (E object : objects) {
            if (alternatives.stream().anyMatch(all -> all.stream().allMatch(p -> p.test(object)))) {
                results.add(object);
            }
        }
        if (order != null) {
            results.sort(order);
        }
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private RealmQuery<E> add(Predicate<E> condition) {
        alternatives.get(alternatives.size() - 1).add(condition);
        return this;
    }

    private static Object get(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + name, e);
        }
    }
}
