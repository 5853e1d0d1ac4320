/*
 * Profile holder adding nothing to its parent; it publishes itself.
 */
package j.i.observable;

public class ObservableUserProfile extends ObservableProfile {
}
