package com.google.a.b;

import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class Excluder
        implements TypeAdapterFactory, Cloneable {

    public Excluder() {
        // -1 turns the version checks off, because a(Class, boolean) skips them for this value.
        b = -1D;
        c = Modifier.TRANSIENT | Modifier.STATIC;
        // true keeps non-static member classes; they are excluded only when d is false.
        d = true;
        f = Collections.emptyList();
        g = Collections.emptyList();
    }

    private Excluder a() {
        try {
            return (Excluder) super.clone();
        } catch (CloneNotSupportedException exception) {
            // Excluder implements Cloneable, so the exception cannot occur here.
            throw new AssertionError();
        }
    }

    public static boolean a(Class clazz) {
        // Enums never count, even though an enum constant with a body is an anonymous class.
        return !Enum.class.isAssignableFrom(clazz)
                && (clazz.isAnonymousClass() || clazz.isLocalClass());
    }

    // Member class without the static modifier
    public static boolean b(Class clazz) {
        // Local and anonymous classes are not member classes.
        return clazz.isMemberClass()
                && (Modifier.STATIC & clazz.getModifiers()) == 0;
    }

    protected final Object clone() {
        return a();
    }

    public final TypeAdapter create(Gson gson, TypeToken typetoken) {
        Class clazz = typetoken.getRawType();
        boolean skipWrite = a(clazz, true);
        boolean skipRead = a(clazz, false);
        // Returning null lets the next factory handle the type. Otherwise the adapter skips only
        // the excluded direction. Note that it takes skipRead before skipWrite.
        if (!skipWrite && !skipRead)
            return null;
        else
            return new ExcluderTypeAdapter(this, skipRead, skipWrite, gson,
                    typetoken);
    }

    public final boolean a(Since since, Until until) {
        boolean sinceOk;
        boolean untilOk;
        // since is inclusive and until is exclusive. With b = 1.0, since 1.0 passes and until 1.0
        // fails.
        if (since == null || since.value() <= b)
            sinceOk = true;
        else
            sinceOk = false;
        if (until == null || until.value() > b)
            untilOk = true;
        else
            untilOk = false;
        if (sinceOk && untilOk)
            return true;
        else
            return false;
    }

    public final boolean a(Class clazz, boolean serialize) {
        // The checks run in order: version, inner class, anonymous or local class, then the
        // strategy list for the requested direction.
        if (b != -1D
                && !a((Since) clazz.getAnnotation(Since.class),
                (Until) clazz.getAnnotation(Until.class)))
            return true;
        if (!d && b(clazz))
            return true;
        if (a(clazz))
            return true;
        List list;
        Iterator iterator;
        if (serialize)
            list = f;
        else
            list = g;
        iterator = list.iterator();
        // Any single strategy returning true from shouldSkipClass excludes the class.
        while (iterator.hasNext())
            if (((ExclusionStrategy) iterator.next()).shouldSkipClass(clazz))
                return true;
        return false;
    }

    /**
     * A shared default instance.
     */
    public static final Excluder a = new Excluder();
    public boolean e;
    public double b;
    public int c;
    public boolean d;
    public List f;
    public List g;

}
