package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * A stateless singleton that sets the app language from a display name.
 */
public final class LocaleHelper {
    public static final LocaleHelper INSTANCE = new LocaleHelper();
    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    private LocaleHelper() {
    }

    /**
     * Only checks that context is non-null and changes nothing.
     */
    public final void onCreate(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * The name must match exactly and case-sensitively. An unknown name returns without touching
     * the locale, and "Urdu" sets its locale and returns at once.
     */
    public final void setLanguage(String position, Context context) {
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(context, "context");
        String lang;
        if (Intrinsics.areEqual(position, "Arabic")) {
            lang = "ar";
        } else if (Intrinsics.areEqual(position, "Bengali")) {
            lang = "bn";
        } else if (position.equals("Burmese")) {
            lang = "my";

        } else {
            if (position.equals("Urdu")) {
                setLocale(context, "ur");
                return;
            }
            if (position.equals("Filipino")) {
                lang = "fil";

            } else if (position.equals("German")) {
                lang = "de";
            } else {
                if (position.equals("Urdu")) {
                    setLocale(context, "ur");
                    return;
                } else if (position.equals("English")) {
                    lang = "en";
                } else if (position.equals("Gujrati")) {
                    lang = "gu";
                } else if (position.equals("Hindi")) {
                    lang = "hi";
                } else if (position.equals("Hungarian")) {
                    lang = "hu";
                } else if (position.equals("Indonesian")) {
                    lang = "in";
                } else if (position.equals("Italian")) {
                    lang = "it";
                } else if (position.equals("Japanese")) {
                    lang = "ja";
                } else if (position.equals("Kannada")) {
                    lang = "kn";
                } else if (position.equals("Malay")) {
                    lang = "ms";
                } else if (position.equals("Malayalam")) {
                    lang = "ml";
                } else if (position.equals("Marathi")) {
                    lang = "mr";
                } else if (position.equals("Persian")) {
                    lang = "fa";
                } else if (position.equals("Polish")) {
                    lang = "pl";
                } else if (position.equals("Portuguese")) {
                    lang = "pt";
                } else if (position.equals("Punjabi")) {
                    lang = "pa";
                } else if (position.equals("Russian")) {
                    lang = "ru";
                } else if (position.equals("Spanish")) {
                    lang = "es";
                } else if (position.equals("Swedish")) {
                    lang = "sv";
                } else if (position.equals("Telugu")) {
                    lang = "te";
                } else if (position.equals("Thai")) {
                    lang = "th";
                } else if (position.equals("Ukrainian")) {
                    lang = "uk";
                } else if (position.equals("Vietnamese")) {
                    lang = "vi";
                }else if (position.equals("Chinese(Traditional)")) {
                    lang = "aaa";
                }else if (position.equals("Chinese")) {
                    lang = "zh";
                }else if (position.equals("Turkish")) {
                    lang = "tr";
                } else {
                    // Names not listed above end up here and leave the current locale unchanged.
                    if (!position.equals("Korean")) {
                        return;
                    }
                    lang = "ko";
                }
            }
        }
        setLocale(context, lang);


    }

    /**
     * Changes the JVM default locale and the configuration of this context's Resources. Other
     * contexts and later launches are not updated here.
     */
    public final void setLocale(Context context, String lang) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only a language is set, with no country or script, so a tag like "zh" gets no region.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Intrinsics.checkNotNullExpressionValue(res, "context.resources");
        Configuration config = res.getConfiguration();
        Intrinsics.checkNotNullExpressionValue(config, "resources.getConfiguration()");
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
