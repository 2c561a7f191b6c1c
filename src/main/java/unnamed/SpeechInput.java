/*
 * Launches the platform speech recognizer for web-search-style input in the given language, and
 * shows a short toast when no app can handle the request.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

public class SpeechInput
{

    /**
     * language is the language extra; the language model is web search.
     */
    public static void startSpeech(Activity activity, String language)
    {
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "web_search");
        intent.putExtra("android.speech.extra.LANGUAGE", language);
        try
        {
            // The recognized text comes back later to the activity's onActivityResult under
            // request code 5432, so the activity must check for that code.
            activity.startActivityForResult(intent, 5432);
        }
        catch (ActivityNotFoundException e)
        {
            // Reached when no installed app handles the recognize action; the user sees the toast
            // and no result ever arrives.
            Toast.makeText(activity, "Oops! Your device doesn't support any Speech to Text service", Toast.LENGTH_SHORT).show();
        }
    }
}
