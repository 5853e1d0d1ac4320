package app.push;

/**
 * The support SDK's stored configuration.
 */
public class ConfigStore {
}
