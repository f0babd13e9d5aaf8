/*
 * Reads JSON into a non-null Boolean. It yields false for a missing reader, JSON null, any
 * non-boolean token or any exception, and writes null as false.
 */
package json.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class BooleanAdapter: TypeAdapter<Boolean>() {
    override fun read(reader: JsonReader?): Boolean {
        try {
            if (reader == null) {
                return false
            }
            if (reader.peek() === JsonToken.NULL) {
                reader.nextNull()
                return false
            }
            // Skipping moves the reader past the value, so a string "true" or the number 1 reads
            // as false without breaking the next field.
            if (reader.peek() !== JsonToken.BOOLEAN) {
                reader.skipValue()
                return false
            }
            return reader.nextBoolean()
        } catch (e: Exception) {
        }
        return false
    }

    override fun write(writer: JsonWriter?, value: Boolean?) {
        writer?.value(value ?: false)
    }
}
