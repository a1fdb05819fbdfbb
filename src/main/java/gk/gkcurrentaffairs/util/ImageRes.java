package gk.gkcurrentaffairs.util;

import gk.gkcurrentaffairs.R;

/**
 * The images of the sub-categories of some of the app's categories, in order.
 */
public interface ImageRes {
    /**
     * Index i of each array is the image of sub-category i. Reordering one array without its
     * category list puts images on the wrong rows. The fields are constant but their contents can
     * still be written.
     */
    int[] IMP_NOTES_SUB_CAT = {R.drawable.important_notes, R.drawable.gk, R.drawable.english};
    int[] MOCK_TEST_SUB_CAT = {R.drawable.mock_test, R.drawable.aptitude, R.drawable.reasoning};
    int[] PRE_YEAR_SUB_CAT = {R.drawable.previous_asked_question, R.drawable.important_notes};
    int[] SSC_CAT = {R.drawable.ssc_h, R.drawable.aptitude, R.drawable.reasoning};
    int[] BANK_CAT = {R.drawable.bank, R.drawable.aptitude, R.drawable.english};
    int[] RRB_CAT = {R.drawable.railway_rrb, R.drawable.aptitude, R.drawable.gk};
    int[] PDF_SEC_CAT = {R.drawable.pdf_section, R.drawable.news};
}
