/*
 * Runs shell command lines by starting one `su` or `sh` process, writing each line to its stdin
 * followed by `exit`, and returning the shell's exit code with optional captured output. The four
 * exec helpers wrap their arguments into an array and delegate to runCommands, and isRootAvailable
 * treats exit code 0 from an `echo` under su as root access. Both output streams are read to the
 * end on separate threads, so the child never blocks on a full pipe. Streams are closed and the
 * process destroyed in finally.
 */
package com.nornezo.util

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader

object ShellUtils {
    fun isRootAvailable(): Boolean {
        return execCommandWithMsg("echo root", isRoot = true, false).result == 0
    }

    fun execCommand(command: String, isRoot: Boolean): CommandResult {
        return runCommands(arrayOf(command), isRoot)
    }

    @Suppress("SameParameterValue")
    fun execCommandWithMsg(command: String, isRoot: Boolean, isNeedResultMsg: Boolean): CommandResult {
        return runCommands(arrayOf(command), isRoot, isNeedResultMsg)
    }

    @Suppress("unused")
    fun execCommands(commands: List<String?>?, isRoot: Boolean): CommandResult {
        return runCommands(commands?.toTypedArray(), isRoot)
    }

    @Suppress("unused")
    fun execCommandsWithMsg(commands: List<String?>?, isRoot: Boolean, isNeedResultMsg: Boolean): CommandResult {
        return runCommands(commands?.toTypedArray(), isRoot, isNeedResultMsg)
    }

    @JvmOverloads
    fun runCommands(
        commands: Array<out String?>?,
        isRoot: Boolean,
        isNeedResultMsg: Boolean = true,
    ): CommandResult {
        // Null or empty input returns -1 with no output, without starting a process.
        if (commands == null || commands.isEmpty()) {
            return CommandResult(-1, null, null)
        }

        // Stays -1 whenever an exception is caught before waitFor returns.
        var result = -1
        var process: Process? = null
        var successResult: BufferedReader? = null
        var errorResult: BufferedReader? = null
        var successMsg: StringBuilder? = null
        var errorMsg: StringBuilder? = null
        var dos: DataOutputStream? = null
        try {
            process = Runtime.getRuntime().exec(if (isRoot) "su" else "sh")
            dos = DataOutputStream(process.outputStream)
            for (command in commands) {
                // Null entries are skipped, and the rest are written in order, one per line.
                if (command == null) {
                    continue
                }
                // toByteArray encodes as UTF-8, while writeBytes keeps only the low byte of each
                // char, which is enough for the ASCII newline.
                dos.write(command.toByteArray())
                dos.writeBytes("\n")
                dos.flush()
            }
            // The trailing exit makes the shell end after the last command, so the reads below
            // reach end of stream and waitFor can return.
            dos.writeBytes("exit\n")
            dos.flush()
            if (isNeedResultMsg) {
                successMsg = StringBuilder()
                errorMsg = StringBuilder()
                successResult = BufferedReader(InputStreamReader(process.inputStream))
                errorResult = BufferedReader(InputStreamReader(process.errorStream))
                // stderr is read on its own thread so neither pipe can fill while the other is read.
                val errorThread = drain(errorResult, errorMsg)
                var s: String? = null
                // readLine strips line terminators, so lines are joined with no separator: output
                // "a\nb" becomes "ab".
                while ((successResult.readLine().also { s = it }) != null) {
                    successMsg.append(s)
                }
                // Joining before waitFor ensures errorMsg is complete when the result is built.
                errorThread.join()
            } else {
                // Even when output is not wanted, both streams are read to the end and discarded
                // so the command cannot stall on a full pipe.
                val errorThread = drain(BufferedReader(InputStreamReader(process.errorStream)), null)
                drain(BufferedReader(InputStreamReader(process.inputStream)), null).join()
                errorThread.join()
            }
            // After a bare exit, the shell's exit code is the status of the last command it ran.
            result = process.waitFor()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                dos?.close()
                successResult?.close()
                errorResult?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            process?.destroy()
        }
        // Both messages are null when isNeedResultMsg is false.
        return CommandResult(result, successMsg?.toString(), errorMsg?.toString())
    }

    /**
     * Starts a thread that reads to end of stream, appending each line without a separator to sink
     * when one is given, and returns it so the caller can join.
     */
    private fun drain(reader: BufferedReader, sink: StringBuilder?): Thread {
        val thread = Thread {
            try {
                reader.forEachLine { sink?.append(it) }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        thread.start()
        return thread
    }

    class CommandResult(var result: Int, var successMsg: String?, var errorMsg: String?) {
        constructor(result: Int) : this(result, null, null)
    }
}
