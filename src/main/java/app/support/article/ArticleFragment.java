package app.support.article;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.helpshift.R;

import java.util.ArrayList;

import app.support.web.FullscreenChromeClient;
import app.support.web.HelpWebViewClient;
import j.i.faq.Faq;

/**
 * One FAQ's article page: its body in a web view driven by HelpWebViewClient, with a progress bar
 * while it loads; the words the user searched for are highlighted once the page is shown.
 */
public class ArticleFragment extends Fragment implements HelpWebViewClient.PageListener {
    public Faq article;
    public WebView contentView;
    public ProgressBar progress;
    /** Set while the page shown is the one with the search terms highlighted. */
    public boolean searchTermsHandled;
    /** The id of the article the page shows, once it has loaded. */
    public String loadedId;

    public static ArticleFragment newInstance(Faq article, ArrayList<String> searchTerms) {
        ArticleFragment fragment = new ArticleFragment();
        fragment.article = article;
        Bundle args = new Bundle();
        args.putStringArrayList("searchTerms", searchTerms);
        args.putSerializable("article", article);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hs__article_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        article = (Faq) getArguments().getSerializable("article");
        contentView = view.findViewById(R.id.hs__article_content);
        progress = view.findViewById(R.id.hs__article_progress);
        contentView.setWebViewClient(new HelpWebViewClient(requireContext(), this));
        contentView.setWebChromeClient(new FullscreenChromeClient(requireActivity().getWindow().getDecorView(), view));
        if (article != null) {
            loadArticle(article.body);
        }
    }

    public void loadArticle(String html) {
        contentView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public void showProgress(boolean show) {
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onArticleLoaded(String id) {
        loadedId = id;
    }
}
