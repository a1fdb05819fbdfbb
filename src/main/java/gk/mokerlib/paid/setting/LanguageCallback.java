/*
 * Reports the saved question language to the app: true means English.
 */
package gk.mokerlib.paid.setting;

public interface LanguageCallback {
    void onLanguageChange(boolean isEnglish);
}
