/*
 * Builds and shows a progress dialog with a message, cancelable by default, whose text can change
 * while it is open. newInstance stores the context and an optional message. show inflates the
 * layout and keeps its message view, and updateMessage writes through to that view once show has
 * run.
 */
package com.login.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.config.R;

public class PopupProgress {

    private Context context;
    private boolean cancelable;
    private String message;

    private TextView tvMessage;

    public static PopupProgress newInstance(Context context) {
        PopupProgress pp = new PopupProgress();
        pp.context = context;
        pp.cancelable = true;
        return pp;
    }

    public static PopupProgress newInstance(Context context, String message) {
        PopupProgress pp = new PopupProgress();
        pp.context = context;
        pp.message = message;
        pp.cancelable = true;
        return pp;
    }

    public PopupProgress setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialog show() throws Exception {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.login_dialog_progress, null);
        builder.setView(view);
        builder.setCancelable(cancelable);
        tvMessage = view.findViewById(R.id.tv_message);
        // A null message falls back to the dialog_message string resource.
        if (message == null) {
            tvMessage.setText(context.getString(R.string.dialog_message));
        } else {
            tvMessage.setText(message);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Before show, the new text is only stored and used when show runs. After show, it also
     * updates the message view of the last shown dialog.
     */
    public void updateMessage(String message) {
        this.message = message;
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
    }
}
