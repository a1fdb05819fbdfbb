/*
 * Static tables for the home slider sections, grouped by suffix. For one section, the arrays named
 * title, Id, Image, Type, CatExist and WebView are parallel, and index i in each describes the
 * same item. Each section's arrays as written have equal lengths: three for One, four for Two, two
 * for Exam, three for Notes, one for Pdf and four for Tools. sliderOne has no image array. Adding
 * or removing an item means editing every array of its section at the same index.
 */
package gk.gkcurrentaffairs.util;

import gk.gkcurrentaffairs.R;

public interface AppValuesGlobal {
    /**
     * "\n" in a title forces a line break in the displayed label.
     */
    String[] sliderOne = {
            "Quotes of\nthe day",
            "Tips of the\nday",
            "Word of the\nday"
    };

    String[] sliderTwo = {
            "Daily Test",
            "Editorials",
            "Important\nNotes",
            "Word\nPower"
    };

    /**
     * The trailing comma is legal Java, so this array still has exactly two titles, matching the
     * two Exam ids, images, types and flags.
     */
    String[] sliderExam = {
            "Exam Target Question",
            "Previous Asked Question",

    };
    String[] sliderNotes = {
            "Notes(Hindi)",
            "Notes(English)",
            "MCQ Test"
    };
    String[] sliderPdf = {
            "PDF Books of writers Hindi & English"
    };

    String[] sliderTools = {
            "Dictionary",
            "Translator",
            "Spell\nChecker",
            "Pronunciation"

    };

    /**
     * Two tab titles, paired by index with pdfBooksTabIds: English with 9677 and Hindi with 9678.
     */
    String[] pdfBooksTabs = {
            "English",
            "Hindi"
    };
    /**
     * Id 922 also appears as the daily test id at index 0 of sliderTwoIdArray.
     */
    int[] sliderOneIdArray = {
            922,
            80,
            95
    };

    int[] sliderTwoIdArray = {
            922, //daily test
            553, //editorial
            44,
            0

    };

    int[] sliderExamIdArray = {
            1990,
            1991

    };
    int[] sliderNotesIdArray = {
            596,
            597,
            5274
    };
    int[] sliderPdfIdArray = {
            9676
    };

    int[] sliderToolsIdArray = {
            0,
            0,
            0,
            0
    };

    int[] pdfBooksTabIds = {
            9677,
            9678
    };
    /**
     * Four drawables despite the trailing comma, one per sliderTwo title.
     */
    int[] sliderTwoImageArray = {
            R.drawable.ic_vocub_home_daily_test,
            R.drawable.ic_vocub_home_editorials,
            R.drawable.ic_vocub_home_important,
            R.drawable.ic_vocub_home_word_power,

    };

    int[] sliderExamImageArray = {
            R.drawable.ic_vocub_notes_mcq_test,
            R.drawable.ic_vocub_notes_mcq_test

    };
    int[] sliderNotesImageArray = {
            R.drawable.ic_vocub_notes_hindi,
            R.drawable.ic_vocub_notes_eng,
            R.drawable.ic_vocub_notes_mcq_test
    };
    int[] sliderPdfImageArray = {
            R.drawable.ic_vocub_pdf
    };
    int[] sliderToolsImageArray = {
            R.drawable.ic_vocub_tools_dictionery,
            R.drawable.ic_vocub_tools_translator,
            R.drawable.ic_vocub_tools_spell_check,
            R.drawable.ic_vocub_tools_pronounciation
    };
    /**
     * Type values match the Constants codes: 37 is CATEGORY_TYPE_QUOTES.
     */
    int[] sliderOneTypeArray = {
            37,
            37,
            37
    };

    /**
     * In order these are CATEGORY_TYPE_CATEGORY_GRID (15), CATEGORY_TYPE_ARTICLE (8) twice, and
     * CATEGORY_TYPE_WORD_POWER (36).
     */
    int[] sliderTwoTypeArray = {
            15,
            8,
            8,
            36
    };

    /**
     * CATEGORY_TYPE_MOCK (7) and CATEGORY_TYPE_CATEGORY_GRID (15).
     */
    int[] sliderExamTypeArray = {
            7,
            15
    };

    int[] sliderNotesTypeArray = {
            8,
            8,
            7
    };
    /**
     * 38 is CATEGORY_TYPE_PDF_BOOKS_LIST.
     */
    int[] sliderPdfTypeArray = {
            38
    };
    /**
     * 32 to 35 are the Constants codes for dictionary, translator, spell checker and
     * pronunciation, in the same order as the tool titles.
     */
    int[] sliderToolsTypeArray = {
            32,
            33,
            34,
            35
    };
    boolean[] sliderOneCatExistArray = {
            true,
            true,
            false
    };

    boolean[] sliderTwoCatExistArray = {
            true, //daily test
            true, //editorial
            false,//important
            false
    };

    boolean[] sliderExamCatExistArray = {
            true,
            true
    };

    boolean[] sliderNotesCatExistArray = {
            false,
            false,
            true
    };

    boolean[] sliderPdfCatExistArray = {
            true
    };
    boolean[] sliderToolsCatExistArray = {
            true,
            true,
            false,
            false
    };

    boolean[] sliderOneWebViewArray = {
            true,
            false,
            false
    };
    boolean[] sliderTwoWebViewArray = {
            true, //daily test
            false, //editorial
            true,//important
            true
    };
    boolean[] sliderExamWebViewArray = {
            true,
            false
    };

    boolean[] sliderNotesWebViewArray = {
            true,
            true,
            true
    };
    boolean[] sliderPdfWebViewArray = {
            true
    };
    boolean[] sliderToolsWebViewArray = {
            true,
            false,
            false,
            false
    };

    /**
     * Only the third Notes item, MCQ Test, carries a host name. Its "_host" form matches the
     * "leaderboard_host" name that MockTestRankUtil passes to ConfigManager.getData.
     */
    String[] sliderNotesHostArray = {null, null, "translater_host"};

}
