/*
 * Empty marker interface: it declares no methods for implementers to provide.
 */
package app.issue.listener;

public interface IssueMarker {

}
