package com.solteren.cloudstorage.restoredata;

public final class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Prints the throwable and returns. It calls no earlier handler and does not rethrow.
        System.out.println("The Exception Caught: " + ex);
    }
}
