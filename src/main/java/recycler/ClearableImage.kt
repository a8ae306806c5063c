/*
 * Single-method interface; each implementer defines what clearImage does.
 */
package recycler

interface ClearableImage {
    fun clearImage()
}
