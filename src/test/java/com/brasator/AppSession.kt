/*
 * Runs MainActivity under Robolectric as a scripted driver. AppSession's one test reads text
 * commands and maps each to a Compose test action, a back press, a clock advance or a PNG
 * screenshot. RunApp starts that test as a plain program through JUnitCore. Commands come from the
 * app.commands property, which RunApp sets from its arguments, or otherwise from standard input
 * until it ends or quit is read. A failing command is printed and the loop goes on.
 */
package com.brasator

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import java.io.File
import kotlin.system.exitProcess
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts MainActivity under Robolectric and runs commands on it, one per line from standard input
 * or `;`-separated in the system property app.commands (see run-app.sh):
 * tree | click TEXT | click-tag TAG | type TAG TEXT | back | shot NAME | wait MS | quit
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppSession {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun session() {
        val given = System.getProperty("app.commands")
        // generateSequence stops at the first null, so standard input is read line by line until
        // end of input.
        val commands = given?.split(';')?.asSequence() ?: generateSequence { readLine() }
        compose.waitForIdle()
        // Blank entries are skipped, so "tree;;back" runs two commands.
        for (line in commands.map { it.trim() }.filter { it.isNotEmpty() }) {
            println("> $line")
            // Splits at the first space only: "type name Ann Lee" gives "type" and "name Ann Lee";
            // a lone word gives an empty rest.
            val (command, rest) = line.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            try {
                when (command) {
                    "tree" -> compose.onAllNodes(isRoot()).fetchSemanticsNodes().indices.forEach {
                        println(compose.onAllNodes(isRoot())[it].printToString(maxDepth = Int.MAX_VALUE))
                    }
                    "click" -> {
                        val byText = compose.onAllNodesWithText(rest)
                        // Text is tried first, then content description; [0] throws when neither
                        // matches, and the catch below prints that.
                        if (byText.fetchSemanticsNodes().isNotEmpty()) byText[0].performClick()
                        else compose.onAllNodesWithContentDescription(rest)[0].performClick()
                    }
                    "click-tag" -> compose.onNodeWithTag(rest).performClick()
                    "type" -> rest.split(' ', limit = 2).let { compose.onNodeWithTag(it[0]).performTextInput(it.getOrElse(1) { "" }) }
                    "back" -> compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
                    "shot" -> shot(rest)
                    "wait" -> compose.mainClock.advanceTimeBy(rest.toLong())
                    "quit" -> return
                    else -> println("! unknown command: $command")
                }
                // Settling after every command lets the next one see the updated UI.
                compose.waitForIdle()
            } catch (e: Throwable) {
                println("! ${e.message ?: e}")
            }
        }
    }

    /**
     * Draws the decor view into an ARGB_8888 bitmap on the UI thread; the NATIVE graphics mode
     * lets this produce rendered pixels. The path is relative to the working directory, and mkdirs
     * creates its folder.
     */
    private fun shot(name: String) {
        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        compose.runOnUiThread { view.draw(Canvas(bitmap)) }
        val file = File("target/screenshots/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.path}")
    }
}

object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        // Joined with ';' to match the property's format, so an argument that itself holds ';'
        // becomes several commands.
        if (args.isNotEmpty()) System.setProperty("app.commands", args.joinToString(";"))
        val result = JUnitCore.runClasses(AppSession::class.java)
        result.failures.forEach { println(it.trace) }
        // The exit code is 0 only for a successful run, so a calling script can test it.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
