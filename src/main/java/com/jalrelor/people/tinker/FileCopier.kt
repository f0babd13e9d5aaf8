/*
 * Copies a file only when the source exists and the destination does not, and deletes a partly
 * written destination if that copy then fails.
 */
package com.jalrelor.people.tinker

import java.io.File

/**
 * copy（在没有才copy）
 */
object FileCopier {

    fun copyIfMissing(sourceFile: File, destFile: File) {
        var copyStarted = false
        try {
            if (sourceFile.exists() && !destFile.exists()) {
                // 使用 Kotlin 扩展函数简化文件复制
                copyStarted = true
                sourceFile.copyTo(destFile)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A FileAlreadyExistsException means some other writer created the destination after
            // the exists() check, so that file is kept.
            if (copyStarted && e !is FileAlreadyExistsException) {
                destFile.delete()
            }
        }
    }

}
