package gk.gkcurrentaffairs.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.helper.task.TaskRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import gk.gkcurrentaffairs.R;
import gk.gkcurrentaffairs.network.ApiEndpointInterface;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Where the app keeps its downloaded PDFs: the app's own "pdf" folder (before Android 10 they
 * were in a public folder named after the app).
 */
public class PDFFileUtil {

    public static File getStorageFolder(Context context) {
        // This is app-internal storage, so no storage permission is needed.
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
        // listFiles() gives null when the folder can't be read, and then the list is empty.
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
        // Below Android 10 nothing is moved.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        File oldFolder = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
        File[] files = oldFolder.listFiles();
        if (files != null) {
            for (File file : files) {
                // Each file keeps its name. renameTo returns false rather than throwing, so a file
                // that won't move stays where it was and the rest still go.
                file.renameTo(new File(getStorageFolder(context), file.getName()));
            }
        }
    }

    /**
     * Downloads the file at a path of the client's host into the PDF folder as fileName; the
     * callback (on the main thread) gets whether it is stored. A failed download leaves no file.
     */
    public static void downloadPdf(Context context, ApiEndpointInterface apiEndpointInterface, String path, String fileName,
                                   TaskRunner.Callback<Boolean> callback) {
        // The target is fixed before the background work starts.
        File file = new File(getStorageFolder(context), fileName);
        TaskRunner.getInstance().executeAsync(() -> {
            try {
                Response<ResponseBody> response = apiEndpointInterface.downloadFile(path).execute();
                if (!response.isSuccessful() || response.body() == null) {
                    return false;
                }
                // The download is written to "<name>.part" and renamed only when complete, so a
                // broken download never appears under the real name.
                File part = new File(file.getPath() + ".part");
                // Closing the stream also releases the response body.
                try (InputStream in = response.body().byteStream()) {
                    // REPLACE_EXISTING overwrites a ".part" file left by an earlier attempt.
                    Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                // Whether the rename worked is what the callback receives.
                return part.renameTo(file);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }, callback);
    }

    /**
     * Hands a stored PDF to a PDF app; when no app takes it, offers a PDF reader from the store.
     */
    public static void openPdf(Context context, String fileName) {
        // The authority is the package name plus the file_provider string. It must match the
        // FileProvider declared in the manifest, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + context.getString(R.string.file_provider),
                new File(getStorageFolder(context), fileName));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SupportUtil.downloadPdfReader(context);
        }
    }
}
