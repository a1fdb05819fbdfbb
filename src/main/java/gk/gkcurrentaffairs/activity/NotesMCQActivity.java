package gk.gkcurrentaffairs.activity;

/**
 * The notes of a category ("cat_property"): its sub-categories, each with its notes and MCQs.
 */
public class NotesMCQActivity extends CategoryListActivity {
}
