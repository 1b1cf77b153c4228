/*
 * Exception type that carries only a message string.
 */
package com.bt.btserviceapp.teldelin.userProfile

class ProductNotFoundException(message: String) : Exception(message)
