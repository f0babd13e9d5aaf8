/*
 * Reads JSON into a non-null String, turning JSON null, a missing reader or any exception into an
 * empty string, and writes null as "".
 */
package json.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class StringAdapter: TypeAdapter<String>() {
    override fun read(reader: JsonReader?): String {
        try {
            if (reader == null) {
                return ""
            }
            if (reader.peek() === JsonToken.NULL) {
                reader.nextNull()
                return ""
            }
            val token = reader.peek()
            // Objects, arrays and booleans are skipped and read as "". Numbers fall through to
            // nextString and come back as their text, so 12 becomes "12".
            if (token === JsonToken.BEGIN_OBJECT || token === JsonToken.BEGIN_ARRAY || token === JsonToken.BOOLEAN) {
                reader.skipValue()
                return ""
            }
            return reader.nextString()
        } catch (e: Exception) {
        }
        return ""
    }

    override fun write(writer: JsonWriter?, value: String?) {
        writer?.value(if (value == null || value.isEmpty()) "" else value)
    }
}
