/*
 * Lazily creates one shared TextToSpeech engine and sets it to US English once the engine reports
 * that it is ready.
 */
package gk.gkcurrentaffairs.editorial;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks words aloud through Android's TextToSpeech.
 */
public class ETTextToSpeechUtil {
    private static ETTextToSpeechUtil instance;
    private TextToSpeech textToSpeech;

    private ETTextToSpeechUtil(Context context) {
        // The engine is built on the application context. setLanguage runs only inside the init
        // callback and only on SUCCESS, so an engine that fails to start keeps its default
        // language.
        textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(Locale.US);
            }
        });
    }

    public static ETTextToSpeechUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ETTextToSpeechUtil(context);
        }
        return instance;
    }
}
