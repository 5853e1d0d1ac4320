package sdk;

/**
 * The support SDK's session, as the parts that hold it see it.
 */
public interface Core {
}
