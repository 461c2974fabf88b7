/*
 * Turns an English language name picked in the app into a language code and applies it as the
 * process default locale and as the configuration of a context's resources. setLanguage does the
 * mapping with a chain of string comparisons and hands the code to setLocale, which can also be
 * called directly with a code; INSTANCE is the only object since the constructor is private.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleHelper {
    public static final LocaleHelper INSTANCE = new LocaleHelper();
    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    private LocaleHelper() {
    }

    /**
     * Checks only that context is non-null and changes no state.
     */
    public final void onCreate(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Matching is exact and case-sensitive, so "hindi" or " Hindi" finds no branch; for example
     * "Hindi" sets lang to "hi" and ends in setLocale(context, "hi").
     */
    public final void setLanguage(String language, Context context) {
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(context, "context");
        String lang;
        if (Intrinsics.areEqual(language, "Arabic")) {
            lang = "ar";
        } else if (Intrinsics.areEqual(language, "Bengali")) {
            lang = "bn";
        } else if (language.equals("Burmese")) {
            lang = "my";

        } else {
            // Urdu calls setLocale itself and returns rather than reaching the shared call at the
            // end.
            if (language.equals("Urdu")) {
                setLocale(context, "ur");
                return;
            }
            if (language.equals("Filipino")) {
                lang = "fil";

            } else if (language.equals("German")) {
                lang = "de";
            } else {
                if (language.equals("Urdu")) {
                    setLocale(context, "ur");
                    return;
                } else if (language.equals("English")) {
                    lang = "en";
                } else if (language.equals("Gujrati")) {
                    lang = "gu";
                } else if (language.equals("Hindi")) {
                    lang = "hi";
                } else if (language.equals("Hungarian")) {
                    lang = "hu";
                } else if (language.equals("Indonesian")) {
                    lang = "in";
                } else if (language.equals("Italian")) {
                    lang = "it";
                } else if (language.equals("Japanese")) {
                    lang = "ja";
                } else if (language.equals("Kannada")) {
                    lang = "kn";
                } else if (language.equals("Malay")) {
                    lang = "ms";
                } else if (language.equals("Malayalam")) {
                    lang = "ml";
                } else if (language.equals("Marathi")) {
                    lang = "mr";
                } else if (language.equals("Persian")) {
                    lang = "fa";
                } else if (language.equals("Polish")) {
                    lang = "pl";
                } else if (language.equals("Portuguese")) {
                    lang = "pt";
                } else if (language.equals("Punjabi")) {
                    lang = "pa";
                } else if (language.equals("Russian")) {
                    lang = "ru";
                } else if (language.equals("Spanish")) {
                    lang = "es";
                } else if (language.equals("Swedish")) {
                    lang = "sv";
                } else if (language.equals("Telugu")) {
                    lang = "te";
                } else if (language.equals("Thai")) {
                    lang = "th";
                } else if (language.equals("Ukrainian")) {
                    lang = "uk";
                } else if (language.equals("Vietnamese")) {
                    lang = "vi";
                }else if (language.equals("Chinese(Traditional)")) {
                    lang = "aaa";
                }else if (language.equals("Chinese")) {
                    lang = "zh";
                }else if (language.equals("Turkish")) {
                    lang = "tr";
                } else {
                    // Korean is the last name tested; any name matching none of the branches
                    // returns here, leaving the current locale untouched.
                    if (!language.equals("Korean")) {
                        return;
                    }
                    lang = "ko";
                }
            }
        }
        setLocale(context, lang);


    }

    public final void setLocale(Context context, String lang) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only a language is given, so the locale has no country or variant.
        Locale locale = new Locale(lang);
        // Changes the JVM-wide default, which affects Locale-sensitive formatting everywhere in
        // the process, not just this context.
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Intrinsics.checkNotNullExpressionValue(res, "context.resources");
        Configuration config = res.getConfiguration();
        Intrinsics.checkNotNullExpressionValue(config, "resources.getConfiguration()");
        // Mutates the Configuration object obtained from the resources and then pushes it back;
        // updateConfiguration is what makes later resource lookups through res use the new
        // language.
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
