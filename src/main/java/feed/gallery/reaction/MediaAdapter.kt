/*
 * Shows a list of media resources in a RecyclerView, binding images to a photo page and every
 * other resource to a row with an image and a button. Callers replace the whole list through
 * setItems, which triggers a full rebind. The view type chosen per item, 0 or 1, decides which
 * holder is built. Only the button holder reports clicks, passing the resource and its position to
 * the supplied listener.
 */
package feed.gallery.reaction

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.media.resource.Image
import app.media.resource.Resource
import app.media.resource.ResourceHolder
import app.ui.models.LayoutIds
import app.ui.binding.ImageButtonRowBinding
import app.ui.binding.PhotoPageBinding
import app.image4.ImageCallbacks
import app.image4.ImageSource
import app.image4.PlaceholderState
import image.loading.ImageLoaderFactory

class MediaAdapter(
    private val listener: OnMediaClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter-owned list, so later changes to the caller's list don't reach the adapter until
     * setItems is called again.
     */
    private val items = ArrayList<ResourceHolder>()

    fun setItems(supportedMedia: List<ResourceHolder>) {
        items.clear()
        items.addAll(supportedMedia)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Image items get type 0 and all other ResourceHolders type 1; onCreateViewHolder must keep
     * the same mapping.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.get(position) is Image) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageViewHolder) {
            holder.bind(items.get(position))
        } else if (holder is VideoViewHolder) {
            holder.bind(position, items.get(position))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 1 builds the button row; any other value, including 0, falls through to the photo
        // page.
        if (viewType == 1) {
            val binding = ImageButtonRowBinding.bind(
                LayoutInflater.from(parent.getContext()).inflate(
                    LayoutIds.image_button_row,
                    parent, false
                )
            )
            return VideoViewHolder(binding, listener)
        } else {
            val binding = PhotoPageBinding.bind(
                LayoutInflater.from(parent.getContext()).inflate(
                    LayoutIds.photo_page,
                    parent, false
                )
            )
            return ImageViewHolder(binding)
        }
    }

    class ImageViewHolder(private val binding: PhotoPageBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        /**
         * Loads the resource URL into the photo view, falling back to the failed placeholder, and
         * shows the URL itself as the title.
         */
        fun bind(supportedMedia: ResourceHolder) {
            ImageLoaderFactory.create().load(
                binding.photoView.context,
                ImageSource.UrlImage(supportedMedia.resource.url),
                placeholder = PlaceholderState.Failed,
                target = ImageCallbacks.ImageViewTarget(binding.photoView),
            )
            binding.titleView.text = supportedMedia.resource.url
        }
    }

    class VideoViewHolder(
        private val binding: ImageButtonRowBinding,
        private val listener: OnMediaClickListener
    ) :
        RecyclerView.ViewHolder(
            binding.root
        ) {

        fun bind(position: Int, supportedMedia: ResourceHolder) {
            binding.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER)
            ImageLoaderFactory.create().load(
                binding.imageView.context,
                ImageSource.UrlImage(supportedMedia.resource.url),
                placeholder = PlaceholderState.Failed,
                target = ImageCallbacks.ImageViewTarget(binding.imageView),
            )

            // The listener is replaced on every bind, so a recycled holder reports the resource
            // and position from its latest bind; the position is captured here, not read at click
            // time.
            binding.imageButton.setOnClickListener { view ->
                handleClick(
                    this, supportedMedia, position, view
                )
            }
        }

        private fun handleClick(
            holder: VideoViewHolder,
            supportedMedia: ResourceHolder,
            position: Int,
            view: View
        ) {
            holder.listener.onMediaClick(supportedMedia.resource, position)
        }
    }

    /**
     * Receives clicks from the button row only; image pages never call it.
     */
    fun interface OnMediaClickListener {
        /**
         * Called by the view when the media is clicked.
         *
         * @param resource resource that was clicked
         * @param position position of the resource in the adapter
         */
        fun onMediaClick(resource: Resource, position: Int)
    }
}
