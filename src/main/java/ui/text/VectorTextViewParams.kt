package ui.text

import android.graphics.drawable.Drawable

/**
 * Parameters for a text view that shows vector drawables around its text.
 */
class VectorTextViewParams(

	/** Drawable to be shown start of the text. */
	val drawableStartRes: Int? = null,

	/** Drawable to be shown on right of text. */
	val drawableEndRes: Int? = null,

	/** Drawable to be shown below text. */
	val drawableBottomRes: Int? = null,

	/** Drawable to be shown above text. */
	val drawableTopRes: Int? = null,

	/** Text to be shown as content description. */
	val contentDescription: CharSequence = "",

	/** Sets space between text of Text view with icon present. */
	val compoundDrawablePadding: Int? = null,

	/** Defines width of the icon. */
	val iconWidth: Int? = null,

	/** Defines height of the icon. */
	val iconHeight: Int? = null,

	/** Defines padding between text of Text view and icon drawable. */
	val compoundDrawablePaddingRes: Int? = null,

	/** Color with which the icon is tinted with. */
	val tintColor: Int?,

	/** Defines parameters for the width of icon. */
	val widthRes: Int? = null,

	/** Defines parameters for the height of icon. */
	val heightRes: Int? = null,

	/** Defines parameters for the size of icon. */
	val squareSizeRes: Int? = null,
) {

	/** Drawable to be shown start of the text. */
	val drawableStart: Drawable? = null

	/** Drawable to be shown on right of text. */
	val drawableEnd: Drawable? = null

	/** Drawable to be shown below text. */
	val drawableBottom: Drawable? = null

	/** Drawable to be shown above text. */
	val drawableTop: Drawable? = null

	/** Defines if the app is on Right to Left Layout. */
	var isRtlLayout: Boolean = false

	/**
	 * Two params are equal only when every field matches, including the Drawable fields and the
	 * mutable isRtlLayout.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is VectorTextViewParams) return false

		if (drawableStartRes != other.drawableStartRes) return false
		if (drawableEndRes != other.drawableEndRes) return false
		if (drawableBottomRes != other.drawableBottomRes) return false
		if (drawableTopRes != other.drawableTopRes) return false
		if (drawableStart != other.drawableStart) return false
		if (drawableEnd != other.drawableEnd) return false
		if (drawableBottom != other.drawableBottom) return false
		if (drawableTop != other.drawableTop) return false
		// isRtlLayout is a var, so flipping it after construction can change whether two params
		// are equal.
		if (isRtlLayout != other.isRtlLayout) return false
		// CharSequence equality depends on the concrete type; a String never equals a non-String
		// sequence even with the same characters.
		if (contentDescription != other.contentDescription) return false
		if (compoundDrawablePadding != other.compoundDrawablePadding) return false
		if (iconWidth != other.iconWidth) return false
		if (iconHeight != other.iconHeight) return false
		if (compoundDrawablePaddingRes != other.compoundDrawablePaddingRes) return false
		if (tintColor != other.tintColor) return false
		if (widthRes != other.widthRes) return false
		if (heightRes != other.heightRes) return false
		if (squareSizeRes != other.squareSizeRes) return false

		return true
	}

	/**
	 * Must hash the same fields that equals compares, or equal params could land in different hash
	 * buckets.
	 */
	override fun hashCode(): Int {
		// Null fields contribute 0, and each step multiplies by 31, so swapping values between two
		// fields usually changes the hash.
		var result = drawableStartRes?.hashCode() ?: 0
		result = 31 * result + (drawableEndRes?.hashCode() ?: 0)
		result = 31 * result + (drawableBottomRes?.hashCode() ?: 0)
		result = 31 * result + (drawableTopRes?.hashCode() ?: 0)
		result = 31 * result + (drawableStart?.hashCode() ?: 0)
		result = 31 * result + (drawableEnd?.hashCode() ?: 0)
		result = 31 * result + (drawableBottom?.hashCode() ?: 0)
		result = 31 * result + (drawableTop?.hashCode() ?: 0)
		// Changing isRtlLayout changes the hash, so a params object used as a HashMap key or
		// HashSet entry must not be toggled while stored.
		result = 31 * result + isRtlLayout.hashCode()
		result = 31 * result + contentDescription.hashCode()
		result = 31 * result + (compoundDrawablePadding?.hashCode() ?: 0)
		result = 31 * result + (iconWidth?.hashCode() ?: 0)
		result = 31 * result + (iconHeight?.hashCode() ?: 0)
		result = 31 * result + (compoundDrawablePaddingRes?.hashCode() ?: 0)
		result = 31 * result + (tintColor?.hashCode() ?: 0)
		result = 31 * result + (widthRes?.hashCode() ?: 0)
		result = 31 * result + (heightRes?.hashCode() ?: 0)
		result = 31 * result + (squareSizeRes?.hashCode() ?: 0)
		return result
	}

	/**
	 * Lists every field compared by equals, so two unequal params print differently.
	 */
	override fun toString(): String =
			"VectorTextViewParams(" +
					"drawableStartRes=$drawableStartRes, " +
					"drawableEndRes=$drawableEndRes, " +
					"drawableBottomRes=$drawableBottomRes, " +
					"drawableTopRes=$drawableTopRes, " +
					"drawableStart=$drawableStart, " +
					"drawableEnd=$drawableEnd, " +
					"drawableBottom=$drawableBottom, " +
					"drawableTop=$drawableTop, " +
					"isRtlLayout=$isRtlLayout, " +
					"contentDescription=$contentDescription, " +
					"compoundDrawablePadding=$compoundDrawablePadding, " +
					"iconWidth=$iconWidth, " +
					"iconHeight=$iconHeight, " +
					"compoundDrawablePaddingRes=$compoundDrawablePaddingRes, " +
					"tintColor=$tintColor, " +
					"widthRes=$widthRes, " +
					"heightRes=$heightRes, " +
					"squareSizeRes=$squareSizeRes" +
					")"
}
