package gk.mokerlib.paid.setting;

import android.content.Context;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.util.AppConstant;
import gk.mokerlib.paid.util.SharedPrefUtil;

/**
 * Which steps of the module's opening flow are done: the login offer, the language setting and,
 * for each parent id, the exam selection; and the chosen question language.
 */
public class SettingPreference {

    /**
     * Stored under AppConstant.IS_FIRST_PAID_LOGIN. It stays false until setProfileOpened writes
     * true, because SharedPrefUtil reads a missing boolean as false.
     */
    public static boolean isProfileOpened(Context context) {
        return SharedPrefUtil.getBoolean(context, AppConstant.IS_FIRST_PAID_LOGIN);
    }

    public static void setProfileOpened(Context context, boolean isOpened) {
        SharedPrefUtil.setBoolean(context, AppConstant.IS_FIRST_PAID_LOGIN, isOpened);
    }

    /**
     * A missing key reads as false, so this is false until setLanguageSettingOpened(true) has run.
     */
    public static boolean isLanguageSettingOpened(Context context) {
        return SharedPrefUtil.getBoolean(context, AppConstant.PREF_LANGUAGE_SETTING);
    }

    public static void setLanguageSettingOpened(Context context, boolean isOpened) {
        SharedPrefUtil.setBoolean(context, AppConstant.PREF_LANGUAGE_SETTING, isOpened);
    }

    /**
     * There is one flag per parent id: the key is the prefix with the id appended, so the flag for
     * one parent never answers for another.
     */
    public static boolean isExamSubjectSelected(Context context, int parentId) {
        return SharedPrefUtil.getBoolean(context, AppConstant.IS_FIRST_PAID_EXAM_SELECT + parentId);
    }

    public static void setExamSubjectSelected(Context context, boolean isSelected, int parentId) {
        SharedPrefUtil.setBoolean(context, AppConstant.IS_FIRST_PAID_EXAM_SELECT + parentId, isSelected);
    }

    /**
     * The same two values that MockerPaidSdk keeps: the flag "paid_lang_eng" and the language
     * setting "1" (English) or "2" (Hindi).
     */
    public static void setLanguage(Context context, boolean isEnglish) {
        // Both keys are written together so that readers of either one agree. apply() writes them
        // to disk in the background.
        SharedPrefUtil.setBoolean(context, AppConstant.PAID_QUESTIONS_LANG, isEnglish);
        SharedPrefUtil.setString(context, context.getString(R.string.key_setting_language), isEnglish ? "1" : "2");
    }

    /**
     * This is false both for Hindi and before any language was chosen, since a missing key reads
     * as false.
     */
    public static boolean isLanguageEnglish(Context context) {
        return SharedPrefUtil.getBoolean(context, AppConstant.PAID_QUESTIONS_LANG);
    }
}
