package gk.gkcurrentaffairs.editorial;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import com.midanix.PageAdsAppCompactActivity;

import gk.gkcurrentaffairs.R;

/**
 * The translator, opened with the word to translate ("trans_word").
 */
public class TranslatorActivity extends PageAdsAppCompactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translator);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.translator);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((EditText) findViewById(R.id.et_word)).setText(getIntent().getStringExtra("trans_word"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
