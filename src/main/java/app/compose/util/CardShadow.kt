package app.compose.util

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The plain card drawn 3dp down and to the start behind a card padded at its top and end, as its shadow. */
@Composable
fun CardShadow(modifier: Modifier, color: Color, shape: Shape) {
    Card(
        modifier.padding(start = 3.dp, bottom = 3.dp).fillMaxSize(),
        shape = shape,
        colors = CardDefaults.cardColors().copy(containerColor = color),
    ) {}
}
