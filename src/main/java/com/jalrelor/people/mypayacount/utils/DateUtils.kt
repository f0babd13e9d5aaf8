/*
 * Converts between time strings, epoch milliseconds and weekday labels: parseTime reads text into
 * millis, and formatTime and getWeekday turn millis back into text.
 */
package com.jalrelor.people.mypayacount.utils

import android.os.Build
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

object DateUtils {

    fun parseTime(time: String, format: String = "yyyy-MM-dd HH:mm:ss"): Long?{

        // From API 26 the text is read as UTC+8 wall time, while the older branch uses the
        // device's time zone.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val sf = DateTimeFormatter.ofPattern(format)
            LocalDateTime.parse(time, sf).toInstant(ZoneOffset.ofHours(8)).toEpochMilli()
        } else {
            val sf = SimpleDateFormat(format, Locale.getDefault())
            try {
                sf.parse(time)?.time
            } catch (e: ParseException) {
                e.printStackTrace()
                // A parse failure gives 0 here, but on the API 26 branch a malformed string
                // throws.
                0
            }
        }

    }

    fun getWeekday(time:Long):String{

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        // Calendar numbers Sunday as 1 through Saturday as 7, so a Monday timestamp gives 2.
        return when(calendar.get(Calendar.DAY_OF_WEEK)){

            1 -> "周日"

            2 -> "周一"

            3 -> "周二"

            4 -> "周三"

            5 -> "周四"

            6 -> "周五"

            7 -> "周六"

            else -> ""

        }


    }

    fun formatTime(time:Long,format: String = "yyyy-MM-dd HH:mm:ss"):String{
        return android.text.format.DateFormat.format(format, time).toString()

    }


}
