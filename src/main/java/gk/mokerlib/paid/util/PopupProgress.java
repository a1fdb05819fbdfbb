/*
 * Builds and shows a progress dialog whose message can be changed after it appears. newInstance
 * stores the context and an optional message, with cancelable defaulting to true, and
 * setCancelable can change that before show. show inflates paid_dialog_progress, keeps its
 * tv_message view and returns the shown AlertDialog.
 */
package gk.mokerlib.paid.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import gk.mokerlib.paid.R;

public class PopupProgress {
    private String message;
    private boolean cancelable;
    private Context context;
    /**
     * Null until show runs; each call to show rebinds it to the newest dialog's view.
     */
    private TextView tvMessage;

    public static PopupProgress newInstance(Context context) {
        PopupProgress popupProgress = new PopupProgress();
        popupProgress.context = context;
        popupProgress.cancelable = true;
        return popupProgress;
    }

    public static PopupProgress newInstance(Context context, String message) {
        PopupProgress popup = new PopupProgress();
        popup.context = context;
        popup.message = message;
        popup.cancelable = true;
        return popup;
    }

    public PopupProgress setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialog show() throws Exception {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.MyDialogTheme);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.paid_dialog_progress, null);
        builder.setView(dialogView);
        builder.setCancelable(cancelable);

        tvMessage = dialogView.findViewById(R.id.tv_message);
        // A null message falls back to the dialog_message string resource.
        if (this.message == null)
            tvMessage.setText(context.getString(R.string.dialog_message));
        else
            tvMessage.setText(message);

        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    public void updateMessage(String message) {
        // The message is stored as well as displayed, so a message set before show is used when
        // show is called later.
        this.message = message;
        if (tvMessage != null)
            tvMessage.setText(message);
    }
}
