/*
 * Reads JSON into a non-null Float by way of a double, mapping JSON null, a missing reader or an
 * unparseable value to 0, and writes null as 0.
 */
package json.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class FloatAdapter: TypeAdapter<Float>() {
    override fun read(reader: JsonReader?): Float {
        try {
            if (reader == null) {
                return 0.0f
            }
            if (reader.peek() === JsonToken.NULL) {
                reader.nextNull()
                return 0.0f
            }
            // Narrowing can overflow: 1e40 becomes Float infinity rather than an error.
            return reader.nextDouble().toFloat()
        } catch (e: Exception) {
            try {
                reader?.skipValue()
            } catch (ignored: Exception) {
            }
        }
        return 0.0f
    }

    override fun write(writer: JsonWriter?, value: Float?) {
        writer?.value(value ?: 0.0f)
    }
}
