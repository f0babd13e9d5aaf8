/*
 * Declares one no-argument get method that returns a String.
 */
package app.callback3

interface TextSupplier {
    fun get(): String
}
