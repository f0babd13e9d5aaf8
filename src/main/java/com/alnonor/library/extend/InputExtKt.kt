/*
 * Adds EditText helpers for showing and hiding the soft keyboard and for limiting what can be
 * typed. The limits are InputFilters appended to the view's current filter array, so filters
 * already set stay active. Each filter returns null to accept an edit, an empty string to reject
 * it, or replacement text such as "0.". The decimal filters call isSelectionBeforeDot to tell
 * whether the integer or the fraction part is being edited.
 */
package com.alnonor.library.extend

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.IntRange
import java.util.regex.Pattern

fun EditText.clearFocusAndHide() = apply {
	clearFocus()
	val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
	inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
}


/**
 * Does nothing when no view in the activity has focus.
 */
fun Activity.hideKeyboard() {
	val view = this.currentFocus
	if (view != null) {
		val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
	}
}

/**
 * True when there is no dot or the cursor sits at or before it: in "12.5", cursor 2 gives true and
 * cursor 3 gives false.
 */
fun EditText.isSelectionBeforeDot() : Boolean {
	val indexOfDot = this.text.toString().trim().indexOf(".")
	return if (indexOfDot == -1) true else indexOfDot >= this.selectionStart
}

@Suppress("unused")
fun EditText.blockSpaces() = apply {
	// Copying the array keeps earlier filters, and assigning a new array is what makes the view
	// use the added one.
	val activeFilters = this.filters.toMutableList()
	activeFilters.add(
		InputFilter { source : CharSequence, start : Int, end : Int, dest : Spanned, dstart : Int, dend : Int ->
			spaceFilter(source, start, end, dest, dstart, dend)
		}
	)
	this.filters = activeFilters.toTypedArray()
}

@Suppress("unused")
fun EditText.blockLeadingZero() = apply {
	val activeFilters = this.filters.toMutableList()
	activeFilters.add(
		InputFilter { source : CharSequence, start : Int, end : Int, dest : Spanned, dstart : Int, dend : Int ->
			zeroFilter(source, start, end, dest, dstart, dend)
		}
	)
	this.filters = activeFilters.toTypedArray()
}

@Suppress("unused")
fun EditText.setMaxLength(@IntRange(from = 0) length : Int) = apply {
	val activeFilters = this.filters.toMutableList()
	// Removing the first LengthFilter before adding the new one stops repeated calls from stacking
	// limits.
	val lengthFilter = activeFilters.firstOrNull { it is InputFilter.LengthFilter }
	if (lengthFilter != null) activeFilters.remove(lengthFilter)
	activeFilters.add(InputFilter.LengthFilter(length))
	this.filters = activeFilters.toTypedArray()
}

fun EditText.setDecimalLimit(before : Int, after : Int) {
	val pattern = Pattern.compile(("[0-9]{0,}+(\\.[0-9]{0,})?"))
	val lengthFilter = InputFilter { source, start, end, dest, dstart, dend ->
		decimalInputFilter(pattern, before, after, this, source, start, end, dest, dstart, dend)
	}

	// The maximum length counts the dot, so before = 3 and after = 2 allow 6 characters.
	this.setMaxLength(before + after + 1)
	val activeFilters = this.filters.toMutableList()
	activeFilters.add(lengthFilter)
	this.filters = activeFilters.toTypedArray()
}

private fun decimalInputFilter(
	pattern : Pattern, length : Int, decimalLimit : Int, editText : EditText, source : CharSequence, @Suppress("UNUSED_PARAMETER") s : Int, @Suppress(
		"UNUSED_PARAMETER"
	) e : Int, dest : Spanned, @Suppress("UNUSED_PARAMETER") c : Int, @Suppress("UNUSED_PARAMETER") i : Int
) : CharSequence? {
	val oldText = dest.toString()
	// If adding a "." as the first character, convert it to "0."
	if (source == ".") {
		if (dest.isEmpty()) return "0."
		// Allow only one "."
		if (oldText.contains(".")) return ""
	}

	// If adding a "0" as the first character, convert it to "0."
	if (dest.isEmpty() && source == "0") return "0."
	// The whole inserted text must be digits, optionally followed by a dot and digits; anything
	// else is dropped.
	if (!pattern.matcher(source.toString()).matches()) return ""
	val splitText = oldText.split("\\.".toRegex())

	// Only dest and the cursor are checked, not dstart or dend. With length = 3, decimalLimit = 2
	// and "123.4", typing before the dot is refused because the integer part holds 3 digits, while
	// typing after it is accepted because the fraction holds only 1.
	return if (splitText.size > 1) { // Already include "."
		val beforeDecimal = splitText[0]
		val afterDecimal = splitText[1]
		when {
			(beforeDecimal.length + afterDecimal.length >= (length + decimalLimit)) -> ""
			editText.isSelectionBeforeDot() && beforeDecimal.length >= length     -> ""
			!editText.isSelectionBeforeDot() && afterDecimal.length >= decimalLimit -> ""
			else                                                                  -> null
		}
	} else {
		when {
			// Without a dot, digits stop once the integer part reaches length, but a dot may still
			// be added.
			oldText.length >= length && source != "." -> ""
			else                                     -> null
		}
	}
}

@Suppress("unused")
fun EditText.setDecimalPlaces(length : Int, pointNum : Int) {
	val pattern = Pattern.compile(("[0-9]{0,}+(\\.[0-9]{0,})?"))
	val lengthFilter = InputFilter { source, start, end, dest, dstart, dend ->
		decimalPlacesInputFilter(pattern, length, this, pointNum, source, start, end, dest, dstart, dend)
	}

	// Here length covers the whole text including the dot, unlike setDecimalLimit.
	this.setMaxLength(length)
	val activeFilters = this.filters.toMutableList()
	activeFilters.add(lengthFilter)
	this.filters = activeFilters.toTypedArray()
}

@Suppress("unused")
private fun decimalPlacesInputFilter(
	pattern : Pattern, length : Int, editText : EditText, decimalLimit : Int, source : CharSequence, @Suppress(
		"UNUSED_PARAMETER"
	) s : Int, @Suppress("UNUSED_PARAMETER") e : Int, dest : Spanned, @Suppress("UNUSED_PARAMETER") c : Int, @Suppress(
		"UNUSED_PARAMETER"
	) i : Int
) : CharSequence? {
	val oldText = dest.toString()
	// If adding a "." as the first character, convert it to "0."
	if (source == ".") {
		if (dest.isEmpty()) return "0."

		// Allow only one "."
		if (oldText.contains(".")) return ""
	}

	// If adding a "0" as the first character, convert it to "0."
	if (dest.isEmpty() && source == "0") return "0."
	if (!pattern.matcher(source.toString()).matches()) return ""

	val splitText = oldText.split("\\.".toRegex())

	// When a dot is present, the edit is refused if the integer digits, fraction digits and dot
	// already reach length, or if the cursor is after the dot and the fraction is full. For
	// example, length 6, decimalLimit 2 and "12.34" refuse input after the dot but accept it
	// before. Without a dot, only the LengthFilter limits the text.
	return if (splitText.size > 1 && ( (splitText[0].length + splitText[1].length + 1 >= length) || (editText.isSelectionBeforeDot() && splitText[0]
			.length + splitText[1].length + 1 >= length) || (!editText.isSelectionBeforeDot() && splitText[1].length >= decimalLimit))) ""
	else null
}

fun EditText.showKeyboard() = apply {
	this.requestFocus()
	val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
	inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED)
	inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
}

@Suppress("UNUSED_PARAMETER")
private fun spaceFilter(source : CharSequence, start : Int, end : Int, dest : Spanned, dstart : Int, dend : Int) : CharSequence? = when {
	// Only a single space typed at position 0 is refused; pasted text or spaces elsewhere pass.
	source == " " && dstart == 0 -> ""
	else                         -> null
}

@Suppress("UNUSED_PARAMETER")
private fun zeroFilter(source : CharSequence, start : Int, end : Int, dest : Spanned, dstart : Int, dend : Int) : CharSequence? = when {
	source == "0" && dstart == 0 -> ""
	else                         -> null
}
