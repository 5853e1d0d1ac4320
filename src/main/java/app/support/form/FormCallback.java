/*
 * A marker interface with no methods, stored by ContactFormView.
 */
package app.support.form;

public interface FormCallback {

}
