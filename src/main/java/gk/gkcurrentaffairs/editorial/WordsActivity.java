package gk.gkcurrentaffairs.editorial;

import java.util.ArrayList;

import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.bean.CategoryBean;
import gk.gkcurrentaffairs.util.DbHelper;
import gk.gkcurrentaffairs.util.SupportUtil;

/**
 * The words the user saved, newest first, each with its meaning; a tap opens the word in the
 * translator.
 */
public class WordsActivity extends SavedListActivity<ETVocubModel> {

    @Override
    protected int getTitleRes() {
        return R.string.saved_words;
    }

    @Override
    protected void fetch(DbHelper dbHelper, ArrayList<ETVocubModel> words) {
        dbHelper.fetchVocubData(words);
    }

    @Override
    protected CategoryBean toRow(ETVocubModel word) {
        // Row text joins the word and its meaning with " : ", e.g. "apt : suitable".
        return row(0, word.getWord() + " : " + word.getMeaning(), word.getModelId());
    }

    @Override
    public void onCustomItemClick(int position) {
        // Opens the translator, which queries the server again and saves the word once more.
        SupportUtil.openTranslatorActivity(this, items.get(position).getWord());
    }
}
