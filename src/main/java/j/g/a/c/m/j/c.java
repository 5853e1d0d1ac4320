package j.g.a.c.m.j;

import j.g.a.c.e.j.f_2;

/**
 * Marker interface that only fixes the freeze type of f_2 to c.
 */
@Deprecated
public interface c extends f_2<c> {
}
