package gk.gkcurrentaffairs.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Where the app keeps its downloaded PDFs: the app's own "pdf" folder (before Android 10 they
 * were in a public folder named after the app).
 */
public class PDFFileUtil {

    public static File getStorageFolder(Context context) {
        File folder = new File(context.getFilesDir(), "pdf");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * The names of the downloaded PDFs.
     */
    public static List<String> getStorageFileList(Context context) {
        List<String> names = new ArrayList<>();
        File[] files = getStorageFolder(context).listFiles();
        if (files != null) {
            for (File file : files) {
                names.add(file.getName());
            }
        }
        return names;
    }

    /**
     * From Android 10 the public folder can't be used: its PDFs are moved into the app's folder.
     */
    public static void initStorageMigrationOnApiLevel29(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        File oldFolder = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
        File[] files = oldFolder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.renameTo(new File(getStorageFolder(context), file.getName()));
            }
        }
    }
}
