/*
 * Declares an empty class with no members or behavior.
 */
package com.alnonor.library.core.mvvm

class ViewModelPlaceholderA
