package com.brasator.ui.common

import androidx.core.content.FileProvider

/**
 * Adds no behaviour to FileProvider beyond the INITIAL constant.
 */
class ComposeFileProvider : FileProvider() {
    companion object {
        @JvmField
        val INITIAL = 0
    }
}
