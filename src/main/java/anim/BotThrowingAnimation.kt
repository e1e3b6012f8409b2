package anim

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Shown while a bot throws its visit: a spinner [size] dp across. */
@Composable
fun BotThrowingAnimation(modifier: Modifier?, size: Int) {
    CircularProgressIndicator((modifier ?: Modifier).size(size.dp))
}
