package app.net.error;

/**
 * Empty interface: it declares no methods for implementers to provide.
 */
public interface ResultHandler {

}
