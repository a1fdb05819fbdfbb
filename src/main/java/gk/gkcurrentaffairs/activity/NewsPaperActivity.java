package gk.gkcurrentaffairs.activity;

/**
 * The newspapers of a category ("cat_property"), newest first: PDFs, listed and downloaded as
 * PDFListActivity does.
 */
public class NewsPaperActivity extends PDFListActivity {
}
