package gk.gkcurrentaffairs.activity;

/**
 * The sub-categories of a category ("cat_property") under its title.
 */
public class CategoryHeaderActivity extends CategoryListActivity {
}
