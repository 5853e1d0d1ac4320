package j.i.v.j.s;

/**
 * Turns server replies into stored models.
 */
public interface StoreAccessor {
}
