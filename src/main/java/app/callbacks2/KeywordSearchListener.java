package app.callbacks2;

/**
 * Told of the flavor keyword tapped in a keyword group (app.filter.binder.KeywordGroupBinder).
 */
public interface KeywordSearchListener {
    void onKeywordClicked(String keyword);
}
