/*
 * Shows two radio buttons preset from the stored language. Save writes the choice, tells the app's
 * language callback, closes the screen and then calls the SDK's action callbacks with this class's
 * name.
 */
package gk.mokerlib.paid.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;

import gk.mokerlib.paid.MockerPaidSdk;
import gk.mokerlib.paid.R;
import gk.mokerlib.paid.activity.BaseAdAppCompatActivity;

/**
 * The language of the paid tests' questions, English or Hindi. Saving it marks the language step
 * of the opening flow done and lets the flow go on.
 */
public class LanguageSettingActivity extends BaseAdAppCompatActivity {
    private RadioButton rbEnglish;

    public static void open(Context context) {
        Intent intent = new Intent(context, LanguageSettingActivity.class);
        // NEW_TASK lets callers start it from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paid_activity_language_setting);
        setUpToolBar("Language");
        rbEnglish = findViewById(R.id.rb_english);
        RadioButton rbHindi = findViewById(R.id.rb_hindi);
        // A missing preference reads as false, so Hindi is preselected until English has been
        // saved.
        if (SettingPreference.isLanguageEnglish(this)) {
            rbEnglish.setChecked(true);
        } else {
            rbHindi.setChecked(true);
        }
        findViewById(R.id.bt_save).setOnClickListener(v -> save());
    }

    private void save() {
        // The Hindi button is not read: any state other than English being checked saves Hindi.
        boolean isEnglish = rbEnglish.isChecked();
        SettingPreference.setLanguage(this, isEnglish);
        SettingPreference.setLanguageSettingOpened(this, true);
        MockerPaidSdk sdk = MockerPaidSdk.getInstance(this);
        if (sdk.getLanguageCallback() != null) {
            sdk.getLanguageCallback().onLanguageChange(isEnglish);
        }
        // finish() comes before the action callbacks are refreshed, with success true and no
        // error.
        finish();
        sdk.refreshOnActionCallBacks(LanguageSettingActivity.class.getName(), true, null);
    }
}
