package j.i.observable;

/**
 * Receives the changed observable itself as its parameter.
 */
public interface OnChangeListener {
    void onChanged(Object param);
}
