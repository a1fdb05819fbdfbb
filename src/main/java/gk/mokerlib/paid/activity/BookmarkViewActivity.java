package gk.mokerlib.paid.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.landelio.util.WebViewUtil;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.util.SingletonPaidQuestionList;
import gk.mokerlib.paid.util.SupportUtil;

/**
 * One bookmarked question: the one at the "position" extra of the list that BookmarkListAdapter
 * left in SingletonPaidQuestionList.
 */
public class BookmarkViewActivity extends BaseAdAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paid_activity_bookmark_view);
        setUpToolBar(getString(R.string.paid_result_bookmarks));
        // BookmarkListAdapter must already have filled SingletonPaidQuestionList; the "position"
        // extra indexes that list, and is 0 when absent.
        PaidQuestion question = SingletonPaidQuestionList.getInstance().getPaidQuestions().get(getIntent().getIntExtra("position", 0));
        ((TextView) findViewById(R.id.tv_cat_name)).setText(question.getSecName());
        ((TextView) findViewById(R.id.tv_date)).setText(question.getCreatedAt());
        // The question shows in the chosen language, with theme colours so the page matches the
        // card.
        WebViewUtil.setDataWebView((WebView) findViewById(R.id.wv_que),
                SupportUtil.isEnglish(this) ? question.getOptionQuestionEng() : question.getOptionQuestionHin(),
                SupportUtil.getColor(this, R.color.themeTextColor), SupportUtil.getColor(this, R.color.themeBackgroundCardColor));
    }
}
