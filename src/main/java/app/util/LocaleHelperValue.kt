package app.util

// The class under a second name: in this package the bare name LocaleHelper is the value below.
private typealias LocaleHelperClass = LocaleHelper

// Kotlin callers take the helper as a value (localeHelper = LocaleHelper), as of a Kotlin object.
val LocaleHelper: LocaleHelper
    get() = LocaleHelperClass.INSTANCE
