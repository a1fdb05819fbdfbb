package gk.gkcurrentaffairs.activity;

/**
 * The MCQ notes of a category ("cat_property"): its sub-categories.
 */
public class NotesMcqOnlyActivity extends CategoryListActivity {
}
