package com.google.a.b;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

final class e
        implements Serializable, WildcardType {

    public e(Type upperBounds[], Type lowerBounds[]) {
        // At most one lower bound and exactly one upper bound are accepted.
        a_2.a(lowerBounds.length <= 1);
        a_2.a(upperBounds.length == 1);
        if (lowerBounds.length == 1) {
            a_2.a(lowerBounds[0]);
            b.access$1000(lowerBounds[0]);
            // With a lower bound, the upper bound must be Object
            a_2.a(upperBounds[0] == Object.class);
            // Only a lower bound is kept as given. For example, "? super Integer" stores Object as
            // its upper bound.
            a = Object.class;
            b_3 = b.a(lowerBounds[0]);
        } else {
            a_2.a(upperBounds[0]);
            b.access$1000(upperBounds[0]);
            b_3 = null;
            a = b.a(upperBounds[0]);
        }
    }

    public final boolean equals(Object obj) {
        if (obj instanceof WildcardType)
            return b.a(this, (WildcardType) obj);
        else
            return false;
    }

    public final Type[] getLowerBounds() {
        if (b_3 != null)
            return (new Type[]{b_3});
        else
            return b.a;
    }

    public final Type[] getUpperBounds() {
        // A new array is built on each call, so callers cannot change the bound.
        return (new Type[]{a});
    }

    public final int hashCode() {
        int i;
        int k;
        // With no lower bound i is 1. Otherwise it is 31 plus the lower bound's hash, so "? super
        // X" and "? extends X" usually hash differently.
        if (b_3 != null)
            i = 31 + b_3.hashCode();
        else
            i = 1;
        k = 31 + a.hashCode();
        return i ^ k;
    }

    public final String toString() {
        if (b_3 != null) {
            StringBuilder builder = new StringBuilder(
                    "? super ");
            return builder
                    .append(b.c(b_3)).toString();
        } else if (a == Object.class) {
            return "?";
        } else {
            StringBuilder stringbuilder = new StringBuilder("? extends ");
            return stringbuilder
                    .append(b.c(a)).toString();
        }
    }

    private final Type b_3;
    private final Type a;
}
