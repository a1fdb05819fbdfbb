package gk.gkcurrentaffairs.activity;

/**
 * The PDFs of a category of one day, listed like the articles of a day.
 */
public class MultipleArticleViewerActivity extends ArticleCalenderActivity {
}
