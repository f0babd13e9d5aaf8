/*
 * Sends text, JSON and XML to the Logger library under one shared tag. A global on/off switch and
 * a set of suppressed tags are checked before anything is written. The init block registers the
 * adapter when the object is first used. logAuto detects JSON by trial parsing and sends it to
 * pretty-printing, while long plain text is split into 3072-character debug chunks.
 */
package com.alnonor.library.util

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import org.json.JSONArray
import org.json.JSONObject

object LogUtils {

    class LoggableAdapter(config: PrettyFormatStrategy) : AndroidLogAdapter(config) {
        /**
         * Ignores priority and tag and only reads the global flag, so setEnabled(false) mutes
         * every level through this adapter.
         */
        override fun isLoggable(priority: Int, tag: String?): Boolean {
            return isEnabled()
        }
    }

    private var enabled = true

    @JvmStatic
    fun isEnabled() = enabled

    private const val logTag = "library"
    init {
        val config = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(false)
            .methodCount(0)
            .methodOffset(7)
            .tag(logTag)
            .build()

        Logger.addLogAdapter(LoggableAdapter(config))
    }

    /**
     * Returns the object itself so setters can be chained, as in
     * setEnabled(true).addFilter("net").
     */
    fun setEnabled(enable: Boolean):LogUtils {
        enabled = enable
        return this
    }

    // Tags whose output is suppressed
    private val filters by lazy { LinkedHashSet<String>() }

    /**
     * Set semantics keep one entry per tag. A null tag can never be stored, so untagged calls are
     * never filtered.
     */
    fun addFilter(filter: String):LogUtils {
        filters.add(filter)
        return this
    }

    fun removeFilter(filter: String):LogUtils {
        filters.remove(filter)
        return this
    }

    private fun logChunked(tag: String?, log: String) {
        val logLength = 3072
        if (log.length <= logLength) {
            Logger.t(tag).d(log)
        } else {
            var remaining = log
            // E.g. 7000 characters are logged as 3072, 3072, then the final 856.
            while (remaining.length > logLength) {
                val chunk = remaining.substring(0, logLength)
                remaining = remaining.substring(logLength)
                Logger.t(tag).d(chunk)
            }
            Logger.t(tag).d(remaining)
        }
    }

    fun log(log: String?) {
        logAuto(null, log)
    }

    fun logAuto(tag: String?, log: String?) {
        if (log.isNullOrEmpty()) return
        tag?.length
        if (filters.contains(tag)) return

        try {
            // The parsed value is discarded. Parsing only tests for a JSON object, then a JSON
            // array, before falling back to plain text.
            JSONObject(log)
            logJsonTagged(tag, log)
        } catch (e: Exception) {
            try {
                JSONArray(log)
                logJsonTagged(tag, log)
            } catch (e: Exception) {
                logChunked(tag, log)
            }
        }
    }

    fun logJson(json: String?) {
        logJsonTagged(null, json)
    }

    fun logJsonTagged(tag: String?, json: String?) {
        if (json == null || json.isEmpty()) return
        tag?.length
        if (filters.contains(tag)) return

        val logLength = 3072
        // Only JSON up to 3072 characters is pretty-printed; longer JSON goes out as raw debug
        // chunks.
        if (json.length <= logLength) {
            Logger.t(tag).json(json)
        } else {
            var remaining: String = json
            while (remaining.length > logLength) {
                val chunk = remaining.substring(0, logLength)
                remaining = remaining.substring(logLength)
                Logger.t(tag).d(chunk)
            }
            Logger.t(tag).d(remaining)
        }
    }

    fun logXml(xml: String?) {
        logXmlTagged(null, xml)
    }

    fun logXmlTagged(tag: String?, xml: String?) {
        if (xml.isNullOrEmpty()) return
        tag?.length
        if (filters.contains(tag)) return
        Logger.t(tag).xml(xml)
    }
}
