/*
 * Two-argument composable content that renders one Player in one of four ways chosen by case
 * index: its name as text, an avatar of size 32, a tinted icon or an icon with no tint taken from
 * the colour scheme. In both icon cases the content description is a string resource formatted
 * with the player's name. Every case first checks the changed flags and skips its body when the
 * composer allows it.
 */
package app.control

import app.account.Player
import app.compose.util.ImageHolder
import app.compose.util.UiHelpers
import app.layout.PaddingValues2
import app.material.AppTextKt
import app.material.ColorScheme
import app.material.ColorsHolder
import app.screen.IconKt
import app.runtime.Composer
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class IconLabelLambda(
	@JvmField val caseIndex: Int,
	@JvmField val item: Player
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
	override fun invoke(p1: Any?, p2: Any?) {
		val composerImpl = p1 as Composer
		when (caseIndex) {
			0 -> {
				// Masking with 0xB and comparing to 2 decides whether the body may be skipped.
				// Flags 2 give 2 and may skip, while 3 give 3 and always draw; the same test opens
				// every case.
				if (((p2 as Number).toInt() and 0xB) == 2 && composerImpl.isSkipping()) {
					composerImpl.skipToGroupEnd()
				} else {
					// The text colour is read from the colour scheme supplied through
					// localColorScheme at this point in composition.
					AppTextKt.text(
						item.name,
						null,
						(composerImpl.consume(
							ColorsHolder.localColorScheme
							) as ColorScheme
								).textColor,
						0L,
						null,
						null,
						null,
						0L,
						null,
						null,
						0L,
						0,
						false,
						0,
						0,
						null,
						null,
						composerImpl,
						0,
						0,
						131066
					)
				}
			}
			1 -> {
				if (((p2 as Number).toInt() and 0xB) == 2 && composerImpl.isSkipping()) {
					composerImpl.skipToGroupEnd()
				} else {
					// The avatar is padded by 2 on all four sides.
					val contentPadding = PaddingValues2(2f, 2f, 2f, 2f)
					val str = UiHelpers
						.stringResource(
							2131821119,
							composerImpl
						)
					UiHelpers.playerAvatar(
						item,
						32,
						str,
						false,
						contentPadding,
						null,
						null,
						false,
						composerImpl,
						24632,
						232
					)
				}
			}
			2 -> {
				if (((p2 as Number).toInt() and 0xB) == 2 && composerImpl.isSkipping()) {
					composerImpl.skipToGroupEnd()
				} else {
					// This icon is tinted with the scheme's iconTint, whereas the last case passes
					// 0L for the tint.
					IconKt.icon(
						ImageHolder.painterResource(
							2131165391,
							composerImpl,
							0),
						UiHelpers.stringResourceWithArgs(
							2131820728,
							arrayOf<Any?>(
								item.name
							),
							composerImpl),
						null,
						(composerImpl.consume(
							ColorsHolder.localColorScheme
							) as ColorScheme
								).iconTint,
						composerImpl,
						8,
						4
					)
				}
			}
			else -> {
				if (((p2 as Number).toInt() and 0xB) == 2 && composerImpl.isSkipping()) {
					composerImpl.skipToGroupEnd()
				} else {
					IconKt.icon(
						ImageHolder.painterResource(
							2131165342,
							composerImpl,
							0),
						UiHelpers.stringResourceWithArgs(
							2131821097,
							arrayOf<Any?>(
								item.name
							),
							composerImpl),
						null,
						0L,
						composerImpl,
						8,
						12
					)
				}
			}
		}
	}
}
