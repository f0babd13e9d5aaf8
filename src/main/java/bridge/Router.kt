package bridge

import android.app.Activity
import android.content.Context
import android.view.View
import com.jalrelor.people.picture.config.preview.PreviewItem
import com.jalrelor.people.preview.PreviewLauncher

/**
 * Screen openings the site screens ask for by a view they hold.
 */
object Router {

    /**
     * Full-screen preview of [images] (each a map with "url" and "smallUrl"), starting at
     * [position], over the activity that holds [view].
     */
    @JvmStatic
    fun openImagePreview(view: View?, images: List<Map<String, String>>, position: Int) {
        val activity = view?.context as? Activity ?: return
        val items = ArrayList<PreviewItem>()
        images.forEach { image ->
            items.add(object : PreviewItem {
                override fun getData(): Any = image
                override fun getPath(): String = image["url"] ?: ""
                override fun getThumbnailPath(): String = image["smallUrl"] ?: image["url"] ?: ""
                override fun getWidth(): Int = 0
                override fun getHeight(): Int = 0
            })
        }
        PreviewLauncher.launchPreviewWithoutFlag(activity, position, items, null)
    }

    /**
     * Map navigation to [address] at [lat]/[lon], through the registered activity bridge.
     */
    @JvmStatic
    fun openMap(context: Context, address: String?, lat: Double, lon: Double) {
        ServiceRegistry.activityBridge.openMap(context, address, lat, lon)
    }
}
