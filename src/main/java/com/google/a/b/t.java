package com.google.a.b;

import com.google.a.ae;
import com.google.a.af;
import com.google.a.j;
import com.google.a.c.a;

import java.io.IOException;
import java.util.Iterator;

final class t extends ae {

    t(s excluder, boolean skipRead, boolean skipWrite, j gson, a typetoken) {
        e = excluder;
        a = skipRead;
        b = skipWrite;
        c = gson;
        d = typetoken;
    }

    // Resolves and caches the next factory's adapter after the owning s
    private ae a() {
        ae cached = f;
        if (cached != null) {
            return cached;
        } else {
            j gson = c;
            s excluder = e;
            a typetoken = d;
            // If the owning s is not in the factory list, the search starts at the first factory.
            // Otherwise it starts just after s.
            boolean found = !gson.a_3.contains(excluder);
            String description;
            for (Iterator iterator = gson.a_3.iterator(); iterator.hasNext(); ) {
                af factory = (af) iterator.next();
                if (!found) {
                    if (factory == excluder)
                        found = true;
                } else {
                    ae candidate = factory.a(gson, typetoken);
                    if (candidate != null) {
                        f = candidate;
                        return candidate;
                    }
                }
            }
            description = String.valueOf(typetoken);
            // Thrown only when no later factory yields an adapter.
            throw new IllegalArgumentException((new StringBuilder(34 + String.valueOf(description).length())).append("GSON cannot serialize ").append(description).toString());
        }
    }

    final s e;
    final boolean a;
    final boolean b;
    final j c;
    final a d;

    public final Object a(com.google.a.d.a reader) throws IOException {
        // The delegate is resolved lazily, so a type excluded in both directions never triggers
        // the lookup or its exception.
        if (a) {
            // The input value goes to reader.o() and the result is null.
            reader.o();
            return null;
        } else {
            return a().a(reader);
        }
    }

    public final void a(com.google.a.d.d writer, Object obj) throws IOException {
        if (b) {
            writer.e();
        } else {
            a().a(writer, obj);
        }
    }

    private ae f;
}
