/*
 * Empty interface in the FAQ callback package; it declares no methods.
 */
package j.i.faq.callback;

public interface FaqListener {
}
