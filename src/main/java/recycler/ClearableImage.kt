package recycler

/** A view holder that shows an image, which it drops when the holder is recycled. */
interface ClearableImage {
    fun clearImage()
}
