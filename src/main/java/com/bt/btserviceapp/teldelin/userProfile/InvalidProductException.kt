/*
 * Exception type that carries only a message string.
 */
package com.bt.btserviceapp.teldelin.userProfile

class InvalidProductException(message: String) : Exception(message)
