/*
 * Exception subclass that carries only a message and adds no fields or behaviour.
 */
package com.teldano.android

class UnknownErrorException(message: String) : Exception(message)
