/*
 * Reports whether an action ended well, or the exception it failed with.
 */
package gk.mokerlib.paid.util;

public interface OnActionCallBack {
    void onSuccess();

    void onFailure(Exception e);
}
