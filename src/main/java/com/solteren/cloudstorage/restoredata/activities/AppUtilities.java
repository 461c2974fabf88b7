/*
 * Groups small string-building helpers, a course-list helper and several interface callbacks in
 * one class. Each static helper stands alone. The instance methods are reached only through the
 * interfaces the class implements.
 */
package com.solteren.cloudstorage.restoredata.activities;

import com.google.firebase.components.ComponentRegistrar;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import courseattribute.CourseAttribute;
import coursemodel.CourseModel;
import crashreport.CrashReporter;

public final class AppUtilities implements com.facebook.internal.m_2.a_2, ua.e, p6.e {
    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String concat(String a, String b) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * Returns the builder itself rather than a string, so callers can keep appending before
     * converting.
     */
    public static StringBuilder buildString(String a, int i, String b) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(i);
        sb.append(b);
        return sb;
    }

    public static void addEntry(String str, boolean flag, int i, CourseAttribute attribute, ArrayList arrayList) {
        arrayList.add(new CourseModel(str, flag, i, attribute));
    }

    // Encodes the value as text and returns it as UTF-8 bytes; encoder errors are ignored.
    @Override
    public Object apply(Object obj) {
        eb.a0_2 value = (eb.a0_2) obj;
        pb.d_2 encoder = fb.a_2.a;
        StringWriter stringWriter = new StringWriter();
        try {
            encoder.a(stringWriter, value);
        } catch (IOException unused) {
        }
        return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
    }

    /**
     * Supplies a fixed one-element iterator instead of scanning the classpath for services. Any
     * failure while building it is rethrown as ServiceConfigurationError with the original cause
     * attached.
     */
    public static Iterator loadServices() {
        try {
            return Arrays.asList(new kotlinx.coroutines.internal.k_2[]{new dg.a_2()}).iterator();
        } catch (Throwable th) {
            ServiceConfigurationError serviceConfigurationError = new ServiceConfigurationError(th.getMessage(), th);
            throw serviceConfigurationError;
        }
    }

    /**
     * Throws for every argument, null or not, so a call here never returns normally.
     */
    public static void throwNull(Object obj) {
        throw new NullPointerException();
    }

    /**
     * Hands back the registrar's own component list without filtering or copying it here.
     */
    @Override
    public List a(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    /**
     * Enabling only ever sets the flag. Passing false leaves an earlier true in place.
     */
    @Override
    public void d(boolean isEnabled) {
        if (isEnabled) {
            CrashReporter.initialized = true;
        }
    }
}
