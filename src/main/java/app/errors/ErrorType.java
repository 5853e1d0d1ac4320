package app.errors;

/** Marker for the error codes carried by {@link CodedException}. */
public interface ErrorType {
}
