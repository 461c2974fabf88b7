/*
 * Accepts file names made of anr_log_, one or more digits and a json ending, for filtering a
 * directory listing.
 */
package app.logs;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.regex.Pattern;

import uf.h_2;

public final class AnrLogFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String name) {
        h_2.e(name, "name");
        // For example, anr_log_7.json matches, while anr_log_7.txt and anr_log_.json do not.
        String format = java.lang.String.format("^%s[0-9]+.json$", Arrays.copyOf(new Object[]{"anr_log_"}, 1));
        h_2.e(format, "java.lang.String.format(format, *args)");
        Pattern compile = Pattern.compile(format);
        h_2.e(compile, "compile(pattern)");
        return compile.matcher(name).matches();
    }
}
