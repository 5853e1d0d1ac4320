package app.section;

/**
 * The explorer's sectioned list: one Section per enum constant (the j.x.a enum-keyed adapter).
 */
public abstract class BaseContext extends j.x.a.c {
}
