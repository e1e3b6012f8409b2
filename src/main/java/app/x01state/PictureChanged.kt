/*
 * Action carrying new picture bytes, which may be null.
 */
package app.x01state


data class PictureChanged(val picture: ByteArray?) : GuestUpsertAction()
