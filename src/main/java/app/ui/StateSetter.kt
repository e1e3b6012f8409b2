/*
 * Captures one mutable state holder and a kind, and when invoked changes or reads that state. It
 * toggles or sets a Boolean, trims a digit string, chooses a score multiplier, or steps an X01Game
 * back or forward. Kinds 14 and 27 return the cast value, and all other kinds return Unit.
 */
package app.ui

import P.W0_2
import P.Z_2
import app.darts.ScoreMultiplier
import darts.model.X01Game

class StateSetter(
    val state: Z_2<Any?>,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> state.value = !(state.value as Boolean)
            1 -> state.value = false
            2 -> state.value = true
            3 -> state.value = true
            4 -> state.value = true
            5 -> state.value = true
            6 -> state.value = true
            7 -> state.value = !(state.value as Boolean)
            8 -> state.value = false
            9 -> state.value = !(state.value as Boolean)
            10 -> {
                val curr = state.value as String
                // Drops the last character but never empties a one-character string: "125" becomes
                // "12" and "5" becomes "0", while "" stays "" because dropLast on an empty string
                // returns it empty.
                state.value = if (curr.length == 1) "0" else curr.dropLast(1)
            }
            11 -> state.value = ScoreMultiplier.SINGLE
            12 -> state.value = ScoreMultiplier.DOUBLE
            13 -> state.value = ScoreMultiplier.TRIPLE
            // Casts the holder itself, not its value, to W0_2 and returns that holder's value as a
            // list or null.
            14 -> return (state as W0_2<*>?)?.value as List<*>?
            15, 17, 19 -> {
                val g = state.value as X01Game
                // undo and advance change the game in place, and storing g.copy() gives the holder
                // a new object rather than the same reference.
                g.undo()
                state.value = g.copy()
            }
            16, 18, 20 -> {
                val g = state.value as X01Game
                g.advance()
                state.value = g.copy()
            }
            21 -> state.value = false
            22 -> state.value = true
            23 -> state.value = false
            24 -> state.value = true
            25 -> state.value = true
            26 -> state.value = false
            27 -> return state.value as y0.q_2
            28 -> state.value = true
            else -> state.value = true
        }
        return Unit
    }
}
