package com.miririo.lib_repository.keep

/**
 * Marks a class whose fields are stored or serialized by name, so that shrinking keeps them.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class KeepClass
