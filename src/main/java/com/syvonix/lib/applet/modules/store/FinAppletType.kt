/*
 * Maps the string names used for applet types to six enum constants, each of which keeps its name
 * in `value`; `parse` does the reverse lookup.
 */
package com.syvonix.lib.applet.modules.store

import kotlin.jvm.JvmStatic

/**
 * @method parse(value: String): FinAppletType
 */
enum class FinAppletType constructor(val value: String) {
    TRIAL("trial"),
    TEMPORARY("temporary"),
    REMOTE_DEBUG("remoteDebug"),
    REVIEW("review"),
    RELEASE("release"),
    DEVELOPMENT("development");

    companion object {
        @JvmStatic
        fun parse(value: String): FinAppletType {
            return when (value) {
                TRIAL.value -> TRIAL
                TEMPORARY.value -> TEMPORARY
                REMOTE_DEBUG.value -> REMOTE_DEBUG
                REVIEW.value -> REVIEW
                RELEASE.value -> RELEASE
                DEVELOPMENT.value -> DEVELOPMENT
                else -> throw IllegalArgumentException(
                    "No enum constant " + FinAppletType::class.java.toString() +
                            "(value = $value)"
                )
            }
        }
    }
}
