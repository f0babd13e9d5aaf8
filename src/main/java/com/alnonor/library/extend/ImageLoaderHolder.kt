/*
 * Lazily builds one Coil ImageLoader on the first call and returns that same instance afterwards,
 * so the context passed to later calls is ignored. It registers an animated-image decoder chosen
 * by API level and video-frame fetchers for File and Uri inputs, and it turns hardware bitmaps
 * off.
 */
package com.alnonor.library.extend

import android.content.Context
import android.net.Uri
import android.os.Build
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.fetch.VideoFrameFileFetcher
import coil.fetch.VideoFrameUriFetcher
import java.io.File

object ImageLoaderHolder {
	private var imageLoader : ImageLoader? = null

	fun getImageLoader(context : Context) : ImageLoader {
		if (imageLoader == null) {
			val builder = ImageLoader.Builder(context)
			val componentsBuilder = ComponentRegistry.Builder()
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				componentsBuilder.add(ImageDecoderDecoder())
			} else {
				componentsBuilder.add(GifDecoder())
			}

			componentsBuilder.add(VideoFrameFileFetcher(context.applicationContext), File::class.java)
			componentsBuilder.add(VideoFrameUriFetcher(context.applicationContext), Uri::class.java)

			imageLoader = builder.componentRegistry(componentsBuilder.build())
				.allowHardware(false)
				.build()
		}
		return imageLoader!!
	}
}
