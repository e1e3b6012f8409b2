/*
 * Finds the next or previous text segment around an offset and returns it through getRange, with
 * kind, fixed at construction, choosing the rule for every call. Kinds 0 and 1 walk a
 * BreakIterator held in source. Kind 1 also requires the range to end or start on a run of letters
 * and digits. Any other kind reads line positions from source as a J0.G_2. setText stores the text
 * and hands it to the iterator, so it must come after source is assigned and before any search.
 */
package app.view

import java.text.BreakIterator

/**
 * Finds the text segment after or before an offset. [kind] 0 steps by the boundaries of a
 * [BreakIterator], 1 by runs of letters and digits, and any other value by layout lines.
 */
class SegmentFinder(@JvmField val kind: Int) : SegmentFinderBase() {
    /**
     * Holds a BreakIterator for kinds 0 and 1 and a J0.G_2 for other kinds. Reading it before
     * assignment throws UninitializedPropertyAccessException, and a value of the wrong type fails
     * at the cast.
     */
    lateinit var source: Any

    fun setText(text: String) {
        when (kind) {
            0 -> {
                this.text = text
                (source as BreakIterator).setText(text)
            } else -> {
                this.text = text
                (source as BreakIterator).setText(text)
            }
        }
    }

    override fun findNextRange(offset: Int): IntArray? {
        when (kind) {
            0 -> {
                var offset = offset
                // Empty text, or an offset at or past the end, gives null, while a negative offset
                // is clamped to 0 before searching.
                if (currentText().isEmpty()) {
                    return null
                }
                if (offset >= currentText().length) {
                    return null
                }
                
                if (offset < 0) {
                    offset = 0
                }
                
                // Moves forward to the first boundary at or after offset. If boundaries are at 0,
                // 2, 3 and 5 and offset is 1, the loop stops at 2 and the result covers 2 to 3.
                while ((source as BreakIterator).isBoundary(offset) == false) {
                    offset = (source as BreakIterator).following(offset)
                
                    if (offset == BreakIterator.DONE) {
                        return null
                    }
                }
                
                val tail = (source as BreakIterator).following(offset)
                
                if (tail == BreakIterator.DONE) {
                    return null
                }
                
                return getRange(offset, tail)
            }
        
            1 -> {
                var offset = offset
                if (currentText().isEmpty()) {
                    return null
                }
                if (offset >= currentText().length) {
                    return null
                }
                
                if (offset < 0) {
                    offset = 0
                }
                
                // Stops only at a letter or digit, so spaces and punctuation are skipped one
                // iterator boundary at a time.
                while (isWordChar(offset) == false && (isWordChar(offset) == false || (offset > 0 && isWordChar(offset - 1)))) {
                    offset = (source as BreakIterator).following(offset)
                    if (offset == BreakIterator.DONE) {
                        return null
                    }
                }
                
                val nextBoundary = (source as BreakIterator).following(offset)
                if (nextBoundary == BreakIterator.DONE) {
                    return null
                }
                
                // A range is returned only when the next boundary ends a run of letters and
                // digits; otherwise the result is null, so a boundary inside a run never produces
                // a partial word.
                val nextOffset = if (isWordEnd(nextBoundary)) nextBoundary else null
                return nextOffset?.let { getRange(offset, it) }
            }
        
            else -> {
                if (currentText().isEmpty()) {
                    return null
                }
                if (offset >= currentText().length) {
                    return null
                }
                
                val direction = U0.h.Rtl
                var line: Int
                
                if (offset < 0) {
                    line = (source as J0.G_2).e(0)
                } else {
                    line = (source as J0.G_2).e(offset)
                    // If the offset is not the Rtl boundary of its line, the search moves to the
                    // next line, so an offset in the middle of a line yields the line after it.
                    if (getLineBoundaryOffset(line, direction) != offset) {
                        line += 1
                    }
                }
                
                // At or past the value in b.f no line is left, so the search ends with null.
                if (line >= (source as J0.G_2).b.f) {
                    return null
                }
                
                // The end is the Ltr boundary plus one, which gives a half-open range.
                return getRange(
                    getLineBoundaryOffset(line, direction),
                    getLineBoundaryOffset(line, U0.h.Ltr) + 1,
                )
            }
        }
    }

    override fun findPrevRange(offset: Int): IntArray? {
        when (kind) {
            0 -> {
                var offset = offset
                val textLength = currentText().length
                
                // Returns null for empty text or for an offset at or before 0; an offset past the
                // end is clamped to the text length.
                if (textLength <= 0 || offset <= 0) {
                    return null
                }
                
                if (offset > textLength) {
                    offset = textLength
                }
                
                while ((source as BreakIterator).isBoundary(offset) == false) {
                    offset = (source as BreakIterator).preceding(offset)
                
                    if (offset == BreakIterator.DONE) {
                        return null
                    }
                }
                
                // With boundaries at 0, 2, 3 and 5, offset 4 first backs up to 3, and the range
                // then covers 2 to 3.
                val precedingOffset = (source as BreakIterator).preceding(offset)
                if (precedingOffset == BreakIterator.DONE) {
                    return null
                }
                
                return getRange(precedingOffset, offset)
            }
        
            1 -> {
                var offset = offset
                val textLength = currentText().length
                
                if (textLength <= 0 || offset <= 0) {
                    return null
                }
                
                if (offset > textLength) {
                    offset = textLength
                }
                
                // Backs up while the character before offset is not a letter or digit, so trailing
                // spaces and punctuation are skipped.
                while (offset > 0 && isWordChar(offset - 1) == false && isWordEnd(offset) == false) {
                    offset = (source as BreakIterator).preceding(offset)
                
                    if (offset == BreakIterator.DONE) {
                        return null
                    }
                }
                
                // The range is kept only when precedingOffset is a letter or digit with no letter
                // or digit before it, so it begins exactly at a word start; otherwise the result
                // is null.
                val precedingOffset = (source as BreakIterator).preceding(offset)
                if (precedingOffset == BreakIterator.DONE) {
                    return null
                }
                
                // Search the word start.
                if (!isWordChar(precedingOffset)) {
                    return null
                }
                
                if (precedingOffset != 0 && isWordChar(precedingOffset - 1)) {
                    return null
                }
                
                return getRange(precedingOffset, offset)
            }
        
            else -> {
                val textLength = currentText().length
                if (textLength <= 0 || offset <= 0) {
                    return null
                }
                
                val direction = U0.h.Ltr
                var line: Int
                
                if (offset > currentText().length) {
                    line = (source as J0.G_2).e(currentText().length)
                } else {
                    line = (source as J0.G_2).e(offset)
                    // Unless offset sits just past that line's Ltr end, the previous line is used,
                    // so an offset in the middle of a line yields the line before it.
                    if (getLineBoundaryOffset(line, direction) + 1 != offset) {
                        line -= 1
                    }
                }
                
                // Stepping back from the first line gives a negative index and therefore null.
                if (line < 0) {
                    return null
                }
                
                return getRange(
                    getLineBoundaryOffset(line, U0.h.Rtl),
                    getLineBoundaryOffset(line, direction) + 1,
                )
            }
        }
    }

    fun isWordChar(offset: Int): Boolean {
        if (offset < 0 || offset >= currentText().length) {
            return false
        }
        
        // codePointAt at a high surrogate reads the whole pair, so letters outside the basic plane
        // count as word characters at their first index.
        val charCode = currentText().codePointAt(offset)
        return Character.isLetterOrDigit(charCode)
    }

    fun isWordEnd(offset: Int): Boolean {
        // In "ab cd", offsets 2 and 5 are word ends but 1 and 3 are not. A word end needs a letter
        // or digit before it, and at it either the end of the text or a character that is not a
        // letter or digit.
        return (offset > 0 && isWordChar(offset - 1) && (offset == currentText().length || isWordChar(offset) == false))
    }

    fun getLineBoundaryOffset(
        index: Int,
        direction: U0.h,
    ): Int {
        // Reads a line index from source and asks for its direction. An Ltr request returns
        // d(index, false) - 1 for a line that is not Rtl and h(index) for an Rtl line, and an Rtl
        // request swaps the two, so the two directions always return different ones of these
        // values.
        val lineIndex = (source as J0.G_2).h(index)
        val isRtl = (source as J0.G_2).i(lineIndex) == U0.h.Rtl
        if (direction == U0.h.Ltr) {
            if (isRtl) {
                return (source as J0.G_2).h(index)
            } else {
                return (source as J0.G_2).d(index, false) - 1
            }
        } else {
            if (isRtl) {
                return (source as J0.G_2).d(index, false) - 1
            } else {
                return (source as J0.G_2).h(index)
            }
        }
    }
    companion object {
        /**
         * Shared slots for one finder of each rule; they start as null, so readers must check them
         * before use.
         */
        @JvmField
        var characterFinder: SegmentFinder? = null
        @JvmField
        var wordFinder: SegmentFinder? = null
        @JvmField
        var lineFinder: SegmentFinder? = null
    }
}
