package app.push.http;

/** A store the platform hands out. */
public interface StoreAccessor {
}
