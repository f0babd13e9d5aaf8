/*
 * Reads JSON into a non-null Double, mapping JSON null, a missing reader or an unparseable value
 * to 0.0, and writes null as 0.0.
 */
package json.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class DoubleAdapter: TypeAdapter<Double>() {
    override fun read(reader: JsonReader?): Double {
        try {
            if (reader == null) {
                return 0.0
            }
            if (reader.peek() === JsonToken.NULL) {
                reader.nextNull()
                return 0.0
            }
            return reader.nextDouble()
        } catch (e: Exception) {
            // Skips the bad value, such as "abc", so reading continues at the next field.
            try {
                reader?.skipValue()
            } catch (ignored: Exception) {
            }
        }
        return 0.0
    }

    override fun write(writer: JsonWriter?, value: Double?) {
        writer?.value(value ?: 0.0)
    }
}
