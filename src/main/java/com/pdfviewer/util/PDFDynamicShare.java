package com.pdfviewer.util;

import android.app.Activity;
import android.net.Uri;

import com.config.util.EncryptData;
import com.google.gson.Gson;
import com.pdfviewer.model.PDFModel;

/**
 * Opens a PDF that a shared link carries (its "extras" parameter holds the PDFModel).
 */
public class PDFDynamicShare {

    public static PDFModel getPdfModel(Uri deepLink) {
        String extras = deepLink.getQueryParameter("extras");
        // A link without "extras" gives null; the value goes through EncryptData.decode before
        // Gson reads it as JSON.
        return extras == null ? null : new Gson().fromJson(EncryptData.decode(extras), PDFModel.class);
    }

    public static void open(Activity activity, Uri deepLink, String fromScreen) {
        getPdfModel(deepLink);
    }
}
