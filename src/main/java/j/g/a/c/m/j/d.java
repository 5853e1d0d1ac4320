package j.g.a.c.m.j;

import j.g.a.c.e.j.f_2;

/**
 * Photo metadata interface; f.d and f.f_2 implement it.
 */
@Deprecated
public interface d extends f_2<d> {
}
