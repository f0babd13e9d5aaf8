/*
 * Reads JSON into a non-null Long, mapping JSON null, a missing reader or any value nextLong
 * rejects to 0, and writes null as 0.
 */
package json.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class LongAdapter: TypeAdapter<Long>() {
    override fun read(reader: JsonReader?): Long {
        try {
            if (reader == null) {
                return 0L
            }
            if (reader.peek() === JsonToken.NULL) {
                reader.nextNull()
                return 0L
            }
            // A quoted "42" parses as 42, while 1.5 throws and is skipped, which returns 0.
            return reader.nextLong()
        } catch (e: Exception) {
            try {
                reader?.skipValue()
            } catch (ignored: Exception) {
            }
        }
        return 0L
    }

    override fun write(writer: JsonWriter?, value: Long?) {
        writer?.value(value ?: 0L)
    }
}
