/*
 * Runs one of two callbacks depending on emptiness; a string of only spaces counts as non-empty.
 */
package com.alnonor.library.extend

/**
 * String 操作扩展
 */
inline fun String.ifNotEmpty(block: (String) -> Unit, empty: () -> Unit) {
    if (this.isNotEmpty()) {
        block(this)
    } else {
        empty()
    }
}
