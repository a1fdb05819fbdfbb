/*
 * Opens the study screens of the app the way a user reaches them and checks what they show and
 * store. openHome starts MainActivity, follows the intent it fires into HomeActivity and waits for
 * the home list. Each test then goes through SupportUtil.openCategory, a home row or a SupportUtil
 * opener, and startNext builds whichever activity the app asked for after checking its class. Rows
 * are read and tapped by their item_tv_title text, downloads are checked in PDFFileUtil's storage
 * folder, and a stored PDF is expected to leave as a VIEW intent.
 */
package gk.gkcurrentaffairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ytplayer.YTPlayer;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import gk.gkcurrentaffairs.activity.HomeActivity;
import gk.gkcurrentaffairs.activity.MainActivity;
import gk.gkcurrentaffairs.activity.NewsPaperActivity;
import gk.gkcurrentaffairs.activity.NotesMCQActivity;
import gk.gkcurrentaffairs.activity.NotesMcqOnlyActivity;
import gk.gkcurrentaffairs.activity.NotesMcqPdfActivity;
import gk.gkcurrentaffairs.activity.PDFListActivity;
import gk.gkcurrentaffairs.bean.CategoryProperty;
import gk.gkcurrentaffairs.editorial.TranslatorActivity;
import gk.gkcurrentaffairs.editorial.WordsActivity;
import gk.gkcurrentaffairs.ncert.activity.ClassesActivity;
import gk.gkcurrentaffairs.util.AppConstant;
import gk.gkcurrentaffairs.util.PDFFileUtil;
import gk.gkcurrentaffairs.util.SupportUtil;
import testutil.Wait;

/**
 * Notes, PDFs, NCERT books, newspapers and the translator, each opened as the app opens it, against
 * the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyScreensTest extends AppTestBase {
    /**
     * Set in openHome before each test; it is the context that every category and opener call
     * starts screens from.
     */
    private HomeActivity home;

    @Before
    public void openHome() throws Exception {
        Intent next;
        Robolectric.buildActivity(MainActivity.class).setup();
        // Taking the intent MainActivity started from the shadow application means HomeActivity is
        // built with the same extras MainActivity gave it.
        next = shadowOf(app).getNextStartedActivity();
        home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        RecyclerView list = home.findViewById(R.id.itemsRecyclerView);
        // Both counts matter: the adapter may have items before any row is laid out, and every row
        // lookup here goes through getChildAt.
        Wait.until(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
    }

    /**
     * Opens a home category of the given type as SupportUtil.openCategory does, and starts the
     * screen it chose.
     */
    private Activity openCategory(int type, int id, String title, Class<?> expected) {
        CategoryProperty property = new CategoryProperty();
        property.setId(id);
        property.setTitle(title);
        // The type picks the screen: in these tests 9 opens NotesMCQActivity, 10 PDFListActivity,
        // 13 ClassesActivity, 14 NewsPaperActivity and 16 NotesMcqOnlyActivity.
        property.setType(type);
        property.setHost("gk_main_host");
        SupportUtil.openCategory(home, 0, property);
        return startNext(expected);
    }

    @SuppressWarnings("unchecked")
    private Activity startNext(Class<?> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be taken only once; with none queued the getComponent call fails.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The cast is unchecked because buildActivity wants a class of Activity; expected was
        // checked against the intent just above.
        return Robolectric.buildActivity((Class<Activity>) expected, intent).setup().get();
    }

    /**
     * Waits until the screen's list shows these titles (ad rows aside), in this order.
     */
    private static void assertShows(Activity activity, String... expected) {
        RecyclerView list = activity.findViewById(R.id.itemsRecyclerView);
        try {
            Wait.until(() -> texts(list).equals(List.of(expected)));
        } catch (AssertionError e) {
            // Wait.until ends in an AssertionError when time runs out; asserting once more puts
            // the expected and actual title lists into the failure message.
            assertEquals(List.of(expected), texts(list));
        }
    }

    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without item_tv_title, such as ad rows, are skipped, and only laid-out children
            // are seen, so rows scrolled out of view are missing from the list.
            TextView title = list.getChildAt(i).findViewById(R.id.item_tv_title);
            if (title != null) {
                texts.add(title.getText().toString());
            }
        }
        return texts;
    }

    private static TextView row(Activity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.itemsRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(R.id.item_tv_title);
            if (view != null && view.getText().toString().equals(title)) {
                return view;
            }
        }
        throw new AssertionError("no row " + title + " in " + texts(list));
    }

    private static void tap(Activity activity, String title) {
        ((View) row(activity, title).getParent()).performClick();
    }

    @Test
    public void notesShowServerSubCategoriesAndOpenTheirParts() {
        Activity notes = openCategory(9, 40, "Notes", NotesMCQActivity.class);
        assertShows(notes, "Polity Notes", "History Notes");

        tap(notes, "History Notes");
        // Tapping a subcategory starts NotesMcqPdfActivity, which lists its parts by kind: PDFs,
        // MCQ and videos.
        Activity parts = startNext(NotesMcqPdfActivity.class);
        assertShows(parts, "Ancient History PDFs", "Ancient History MCQ", "Ancient History Videos");

        // A playlist part goes to the YouTube player (its key is the Firebase app's).
        tap(parts, "Ancient History Videos");
        // getInstance is expected to hand back the player the tap configured, holding the part's
        // two playlist ids joined by a comma.
        assertEquals("PLancient1,PLancient2", YTPlayer.getInstance(app, "").getPlaylistIds());

        tap(notes, "Polity Notes");
        // Polity Notes starts a screen whose class is not checked here; only the category carried
        // in its cat_property extra is.
        assertEquals("Polity Notes", ((CategoryProperty) shadowOf(app).getNextStartedActivity()
                .getSerializableExtra("cat_property")).getTitle());

        Activity mcqOnly = openCategory(16, 40, "MCQ Notes", NotesMcqOnlyActivity.class);
        // Type 16 with the same id 40 shows the same two subcategories on the MCQ-only screen.
        assertShows(mcqOnly, "Polity Notes", "History Notes");
    }

    /**
     * The screen that the app handed the stored PDF to: a PDF app, by a VIEW intent for the file.
     */
    private void assertPdfHandedOn(String fileName) {
        // Peeking leaves the intent queued for the read below; the wait covers a hand-off that
        // happens after the tap returns.
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The file is shared through the app's FileProvider authority under its pdf path, not as a
        // plain file path.
        assertEquals("content://gk.gkcurrentaffairs.fileprovider/pdf/" + fileName, view.getData().toString());
    }

    @Test
    public void rowImageWithoutUrlShowsThePlaceholderAndNoViewLoadsNothing() {
        ImageView image = new ImageView(home);
        SupportUtil.loadImage(image, "", R.drawable.place_holder_cat);
        // An empty URL still leaves the placeholder drawable set on the view.
        assertNotNull(image.getDrawable());
        // A null view with a URL must return without throwing; nothing is asserted after it.
        SupportUtil.loadImage(null, "https://img.example/polity.png", R.drawable.place_holder_cat);
    }

    @Test
    public void pdfDownloadsAndShowsAsStored() {
        Activity pdfs = openCategory(10, 401, "Polity Notes", PDFListActivity.class);
        assertShows(pdfs, "Polity notes part 2", "Polity notes part 1");
        assertEquals("Polity Notes", ((AppCompatActivity) pdfs).getSupportActionBar().getTitle().toString());
        // Black text marks a PDF not yet stored; after the download the same row turns grey,
        // 0xFF888888, which is what the wait below polls for.
        assertEquals(0xFF000000, row(pdfs, "Polity notes part 1").getCurrentTextColor());

        tap(pdfs, "Polity notes part 1");
        Wait.until(() -> row(pdfs, "Polity notes part 1").getCurrentTextColor() == 0xFF888888);

        assertTrue(PDFFileUtil.getStorageFileList(app).contains("polity-notes.pdf"));
        // Having the same length as stubs/files/301/polity-notes.pdf shows that the whole file was
        // written.
        assertEquals(new File("stubs/files/301/polity-notes.pdf").length(),
                new File(PDFFileUtil.getStorageFolder(app), "polity-notes.pdf").length());

        // A second tap on a stored row opens the file rather than downloading it again.
        tap(pdfs, "Polity notes part 1");
        assertPdfHandedOn("polity-notes.pdf");
    }

    private static int star(Activity activity, String title) {
        // Reads which resource the row's iv_fav drawable was made from, so the star state can be
        // compared with the android star drawables.
        return shadowOf(((ImageView) ((View) row(activity, title).getParent()).findViewById(R.id.iv_fav)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pdfStarMarksAFavouriteWithoutDownload() {
        Activity pdfs = openCategory(10, 401, "Polity Notes", PDFListActivity.class);
        assertShows(pdfs, "Polity notes part 2", "Polity notes part 1");
        View star = ((View) row(pdfs, "Polity notes part 1").getParent()).findViewById(R.id.iv_fav);

        star.performClick();
        // Each click flips the star; the waits let the change land after the click returns.
        Wait.until(() -> star(pdfs, "Polity notes part 1") == android.R.drawable.btn_star_big_on);
        star.performClick();
        Wait.until(() -> star(pdfs, "Polity notes part 1") == android.R.drawable.btn_star_big_off);

        assertEquals(List.of(), PDFFileUtil.getStorageFileList(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pdfMissingOnServerIsNotStored() {
        Activity pdfs = openCategory(10, 401, "Polity Notes", PDFListActivity.class);
        assertShows(pdfs, "Polity notes part 2", "Polity notes part 1");

        tap(pdfs, "Polity notes part 2");
        // The download of part 2 fails, and the wait looks for the toast that reports it.
        Wait.until(() -> ShadowToast.getLatestToast() != null);

        assertEquals(app.getString(R.string.pdf_download_failed), ShadowToast.getTextOfLatestToast());
        // A failed download leaves the storage folder empty.
        assertEquals(List.of(), PDFFileUtil.getStorageFileList(app));
    }

    @Test
    public void newspapersShowServerPapersAndDownloadOne() {
        // Type 14 opens the newspapers with the category title in the action bar.
        Activity papers = openCategory(14, 70, "Newspapers", NewsPaperActivity.class);
        assertShows(papers, "The Daily Paper 5 May");
        assertEquals("Newspapers", ((AppCompatActivity) papers).getSupportActionBar().getTitle().toString());

        tap(papers, "The Daily Paper 5 May");
        Wait.until(() -> PDFFileUtil.getStorageFileList(app).contains("daily-paper.pdf"));
    }

    @Test
    public void ncertBooksFromHomeListSubjectsThenBooksAndDownload() {
        RecyclerView homeList = home.findViewById(R.id.itemsRecyclerView);
        // Scrolling to position 2 gets the NCERT row bound, so its view tagged ncert_ll_1 can be
        // found.
        homeList.scrollToPosition(2);
        Wait.until(() -> homeList.findViewWithTag("ncert_ll_1") != null);
        homeList.findViewWithTag("ncert_ll_1").performClick();
        Activity classes = startNext(ClassesActivity.class);
        assertShows(classes, "Geography", "History");

        tap(classes, "History");
        // ClassesActivity shows the subjects and then, in the same list, the books of the tapped
        // subject.
        assertShows(classes, "History Class 7", "History Class 6");

        tap(classes, "History Class 6");
        // Once downloaded, the book's title gets the pdf_stored string in brackets, and a tap on
        // that row opens the file.
        assertShows(classes, "History Class 7", "History Class 6 (" + app.getString(R.string.pdf_stored) + ")");
        assertTrue(PDFFileUtil.getStorageFileList(app).contains("ncert-history-6.pdf"));
        tap(classes, "History Class 6 (" + app.getString(R.string.pdf_stored) + ")");
        assertPdfHandedOn("ncert-history-6.pdf");

        classes.onBackPressed();
        // Back from the books returns to the subject list and keeps the activity open.
        assertShows(classes, "Geography", "History");
        assertFalse(classes.isFinishing());
    }

    @Test
    public void translatorGivesTheMeaningAndKeepsTheWord() {
        SupportUtil.openTranslatorActivity(home, "");
        Activity translator = startNext(TranslatorActivity.class);
        ((TextView) translator.findViewById(R.id.et_word)).setText("abate");
        translator.findViewById(R.id.btn_translate).performClick();
        TextView meaning = translator.findViewById(R.id.tv_meaning);
        Wait.until(() -> meaning.getText().length() > 0);
        assertEquals("कम होना", meaning.getText().toString());

        SupportUtil.openWordsActivity(home);
        Activity words = startNext(WordsActivity.class);
        // The word and its meaning are kept, and WordsActivity lists them as word : meaning.
        assertShows(words, "abate : कम होना");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void translatorShowsDictionaryErrorForUnknownWord() {
        SupportUtil.openTranslatorActivity(home, "");
        Activity translator = startNext(TranslatorActivity.class);
        ((TextView) translator.findViewById(R.id.et_word)).setText("zzyzx");
        translator.findViewById(R.id.btn_translate).performClick();
        TextView meaning = translator.findViewById(R.id.tv_meaning);
        Wait.until(() -> meaning.getText().length() > 0);

        // An unknown word shows AppConstant.ERROR_MESSAGE_DICTIONARY in the meaning field in place
        // of a meaning.
        assertEquals(AppConstant.ERROR_MESSAGE_DICTIONARY, meaning.getText().toString());
        // Set on the main thread, the message is laid out again at its full height.
        Wait.until(() -> meaning.getLineCount() > 1 && meaning.getHeight() >= meaning.getLayout().getHeight());
    }

    /**
     * The word translator's client, made first, is its own: NCERT books still come from the
     * translator's host.
     */
    @Test
    public void ncertBookDownloadsAfterTheWordTranslatorClientIsMade() {
        assertNotNull(app.getWordTranslatorApiEndpointInterface(app));
        // Type 13 with id 50 opens ClassesActivity straight from a category, not from the home
        // row.
        Activity classes = openCategory(13, 50, "NCERT Books", ClassesActivity.class);
        assertShows(classes, "Geography", "History");
        tap(classes, "History");
        assertShows(classes, "History Class 7", "History Class 6");
        tap(classes, "History Class 6");
        assertShows(classes, "History Class 7", "History Class 6 (" + app.getString(R.string.pdf_stored) + ")");
    }
}
