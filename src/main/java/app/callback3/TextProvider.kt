/*
 * Declares one no-argument method that supplies a String.
 */
package app.callback3

interface TextProvider {
    fun get():String
}
