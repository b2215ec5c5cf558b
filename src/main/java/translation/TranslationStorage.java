package translation;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the language each issue (cid and date) was translated to from its own language. */
public final class TranslationStorage {
    private final SharedPreferences preferences;

    public TranslationStorage(Context context) {
        preferences = context.getSharedPreferences("translations", Context.MODE_PRIVATE);
    }

    public void saveTranslation(String cid, String date, String iso, String languageIso) {
        String key = cid + "_" + date;
        preferences.edit().putString(key, iso).putString(key + "_from", languageIso).apply();
    }
}
