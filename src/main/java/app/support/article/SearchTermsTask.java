/*
 * Rebuilds the article HTML with each search term wrapped in a highlight span, then hands it to
 * the fragment's WebView.
 */
package app.support.article;

import android.text.TextUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the article again with the words the user searched for highlighted (each whole word, in
 * any case); without search terms the page stays as it is.
 */
public class SearchTermsTask implements Runnable {
    public final ArticleFragment fragment;
    public final List<String> searchTerms;

    public SearchTermsTask(ArticleFragment fragment, List<String> searchTerms) {
        this.fragment = fragment;
        this.searchTerms = searchTerms;
    }

    @Override
    public void run() {
        // No terms or no article leaves the page as first loaded.
        if (searchTerms == null || searchTerms.isEmpty() || fragment.article == null) {
            return;
        }
        // The regex runs on whatever thread runs this task; only the WebView call is posted to the
        // view's thread.
        String html = highlight(fragment.article.body, searchTerms);
        fragment.contentView.post(() -> fragment.loadArticle(html));
    }

    public static String highlight(String body, List<String> terms) {
        StringBuilder words = new StringBuilder();
        for (String term : terms) {
            if (!TextUtils.isEmpty(term)) {
                // Pattern.quote makes each term match literally, so "1.5" matches only "1.5".
                // Empty terms are skipped and the rest joined with "|".
                words.append(words.length() == 0 ? "" : "|").append(Pattern.quote(term));
            }
        }
        if (words.length() == 0) {
            return body;
        }
        // Each term must stand as a whole word, in any case. The lookahead rejects a match
        // followed by a '>' before any '<', which means inside a tag. In <a title="red"> the word
        // is left alone, while in <p>Red wine</p> it is wrapped.
        Matcher m = Pattern.compile("\\b(" + words + ")\\b(?![^<]*>)", Pattern.CASE_INSENSITIVE).matcher(body);
        // $1 puts back the matched text, so the body's own capitals stay as they were.
        return m.replaceAll("<span style=\"background-color:#FFEB3B\">$1</span>");
    }
}
