/*
 * Looks up the meaning of one word. The word comes from the Intent, is placed in the edit box and
 * is translated at once; it can be translated again from the keyboard action or the button. Each
 * lookup is an asynchronous call to the dictionary endpoint. A meaning is shown and then inserted
 * into the database on a background task, while a missing body, an empty meaning or a failed call
 * shows the fixed dictionary error text.
 */
package gk.gkcurrentaffairs.editorial;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.helper.task.TaskRunner;
import com.midanix.PageAdsAppCompactActivity;

import gk.gkcurrentaffairs.AppApplication;
import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.util.AppConstant;
import gk.gkcurrentaffairs.util.DbHelper;
import gk.gkcurrentaffairs.util.SupportUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The translator, opened with the word to translate ("trans_word"): the dictionary server gives
 * its meaning, which is shown and kept among the saved words; a word it lacks shows the
 * dictionary's error message.
 */
public class TranslatorActivity extends PageAdsAppCompactActivity {
    private EditText etWord;
    private TextView tvMeaning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translator);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.translator);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        etWord = findViewById(R.id.et_word);
        tvMeaning = findViewById(R.id.tv_meaning);
        // A missing extra gives null, which leaves the box empty, so the translate() call below
        // returns at once.
        etWord.setText(getIntent().getStringExtra(AppConstant.TRANS_WORD));
        // Any editor action starts a lookup, not only one specific IME action, and returning true
        // consumes the event.
        etWord.setOnEditorActionListener((v, actionId, event) -> {
            translate();
            return true;
        });
        findViewById(R.id.btn_translate).setOnClickListener(v -> translate());
        translate();
    }

    private void translate() {
        // The text is trimmed first, so input made only of spaces counts as empty and sends no
        // request.
        String word = etWord.getText().toString().trim();
        if (SupportUtil.isEmptyOrNull(word)) {
            return;
        }
        // Each call sends a new request and earlier ones are not cancelled, so whichever response
        // arrives last sets the text.
        AppApplication.getInstance().getDictionaryApiEndpointInterface(this).getWordMeaning(word, AppConstant.TRANS_TYPE_ENG)
                .enqueue(new Callback<ETVocubModel>() {
                    @Override
                    public void onResponse(Call<ETVocubModel> call, Response<ETVocubModel> response) {
                        ETVocubModel model = response.body();
                        if (model == null || SupportUtil.isEmptyOrNull(model.getMeaning())) {
                            tvMeaning.setText(AppConstant.ERROR_MESSAGE_DICTIONARY);
                            return;
                        }
                        tvMeaning.setText(model.getMeaning());
                        // The insert runs off the main thread inside callDBFunction. It uses the
                        // captured word, not the box's current text, so later edits do not change
                        // what is saved.
                        TaskRunner.getInstance().executeAsync(() -> {
                            DbHelper dbHelper = AppApplication.getInstance().getDBObject();
                            dbHelper.callDBFunction(() -> {
                                dbHelper.insertWord(word, model.getMeaning());
                                return null;
                            });
                            return null;
                        });
                    }

                    @Override
                    public void onFailure(Call<ETVocubModel> call, Throwable t) {
                        tvMeaning.setText(AppConstant.ERROR_MESSAGE_DICTIONARY);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow simply finishes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
