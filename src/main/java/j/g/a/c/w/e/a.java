/*
 * An empty final class with no fields, methods or explicit constructor.
 */
package j.g.a.c.w.e;

public final class a {}
