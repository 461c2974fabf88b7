/*
 * Empty final class with no members; only its name is used.
 */
package com.solteren.cloudstorage.restoredata;

public final class ApplicationClass_ComponentTreeDeps {}
