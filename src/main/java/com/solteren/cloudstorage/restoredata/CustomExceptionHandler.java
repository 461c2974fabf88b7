package com.solteren.cloudstorage.restoredata;

public final class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {
    // The default handler when this one is made, before it replaces it.
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Prints the throwable, then hands it to the earlier default handler (which ends the app).
        System.out.println("The Exception Caught: " + ex);
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
