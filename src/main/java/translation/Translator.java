/*
 * Declares the two modes an article can be shown in: original or translated.
 */
package translation;

public final class Translator {
    public enum TranslationMode {
        Original, Translated
    }
}
