package app.callbacks2;

/**
 * Declares nothing; implementers only gain the type itself.
 */
public interface KeywordSearchListener {
}
