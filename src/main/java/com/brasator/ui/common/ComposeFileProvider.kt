package com.brasator.ui.common

import content.BaseFileProvider

/**
 * Adds no behaviour to BaseFileProvider beyond the INITIAL constant.
 */
class ComposeFileProvider : BaseFileProvider() {
    companion object {
        @JvmField
        val INITIAL = 0
    }
}
