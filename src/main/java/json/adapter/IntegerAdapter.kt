/*
 * Reads JSON into a non-null Int, mapping JSON null, a missing reader or any value nextInt rejects
 * to 0, and writes null as 0.
 */
package json.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class IntegerAdapter: TypeAdapter<Int>() {
    override fun read(reader: JsonReader?): Int {
        try {
            if (reader == null) {
                return 0
            }
            if (reader.peek() === JsonToken.NULL) {
                reader.nextNull()
                return 0
            }
            // Gson accepts 3.0 as 3 but throws on 1.5 or on values beyond the Int range, which are
            // then skipped and read as 0.
            return reader.nextInt()
        } catch (e: Exception) {
            try {
                reader?.skipValue()
            } catch (ignored: Exception) {
            }
        }
        return 0
    }

    override fun write(writer: JsonWriter?, value: Int?) {
        writer?.value(value ?: 0)
    }
}
