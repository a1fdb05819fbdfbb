/*
 * Names two home page modes, DEFAULT and CATEGORY.
 */
package gk.mokerlib.paid.util;

public enum AdMCQHomePageType {
    DEFAULT, CATEGORY
}
