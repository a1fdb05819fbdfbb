/*
 * Wraps a non-cancelable themed dialog that is built once in the constructor from a layout
 * resource id. show displays it, and destroy dismisses it.
 */
package gk.gkcurrentaffairs.util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import gk.gkcurrentaffairs.R;

public class DownloadView {
    private AlertDialog alertDialog;
    private Context context;
    private int layout;
    public DownloadView(Context context,int layout) {
        this.context=context;
        this.layout=layout;
        init();
    }

    private void init(){
        AlertDialog.Builder builder =
                new AlertDialog.Builder(context, R.style.DialogTheme);
        builder.setView(layout);
        builder.setCancelable(false);
        alertDialog = builder.create();
    }
    /**
     * The dialog is dropped only if it was showing. Once dropped, show does nothing. If it was not
     * showing, it is kept and can still be shown.
     */
    public  void destroy(){
        if (alertDialog!=null&&alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }
    public void show(){
        if(alertDialog!=null){
            alertDialog.show();
        }
    }
}
