// Stand-in for com.gojuno.koptional (not served by any registry here): only the members this app calls.
package com.gojuno.koptional

/** A value that may be absent; RxJava 2 streams carry it because they cannot emit null. */
sealed class Optional<out T : Any> {

    /** The wrapped value, or null for [None]. */
    abstract fun toNullable(): T?

    /** Destructuring form of [toNullable]: `val (value) = optional`. */
    operator fun component1(): T? = toNullable()
}

class Some<out T : Any>(val value: T) : Optional<T>() {
    override fun toNullable(): T = value

    override fun equals(other: Any?): Boolean = other is Some<*> && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "Some($value)"
}

object None : Optional<Nothing>() {
    override fun toNullable(): Nothing? = null

    override fun toString(): String = "None"
}

/** Some(this) for a non-null receiver, None for null. Java callers use OptionalKt.toOptional(x). */
fun <T : Any> T?.toOptional(): Optional<T> = if (this == null) None else Some(this)
