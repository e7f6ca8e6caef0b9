/*
 * Sets up logback's root logger with appenders that send every event to Logcat and to the Firebase
 * Crashlytics breadcrumb log. When remote config enables cloud logging, it also sends events
 * through an async wrapper to a Papertrail syslog endpoint over TLS. initialize builds the
 * appenders once, and updateUserId rebuilds them so the remote line identity carries the new user
 * id. d, i, w and e all go through log, which drops messages until initialize has run and then
 * uses the SLF4J logger named by the tag.
 */
package com.teldano.android.utils

import android.os.Build
import ch.qos.logback.classic.AsyncAppender
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.android.LogcatAppender
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.UnsynchronizedAppenderBase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.papertrailapp.logback.Syslog4jAppender
import org.productivity.java.syslog4j.impl.net.tcp.ssl.SSLTCPNetSyslogConfig
import org.slf4j.LoggerFactory

object Logger {

    /**
     * Only read while createLoggers builds the syslog pattern, so a change takes effect only on
     * the next rebuild.
     */
    private var userId: String? = null
    /**
     * Shared guard for initialize, updateUserId and log; it is set before createLoggers runs.
     */
    private var isInitialied: Boolean = false

    enum class Level {
        DEBUG, INFO, WARNING, ERROR
    }

    fun initialize() {
        if(!isInitialied) {
            isInitialied = true
            createLoggers()
        }
    }

    /**
     * An id stored before initialize is picked up by the first initialize. After that, every call
     * rebuilds all appenders, even if the id is unchanged.
     */
    fun updateUserId(userId: String?) {
        this.userId = userId

        if(isInitialied) {
            createLoggers()
        }
    }

    private fun createLoggers() {
        val loggerContext = LoggerFactory.getILoggerFactory() as LoggerContext
        // Stopping the context resets it, so a rebuild from updateUserId starts from a clean root
        // logger instead of stacking a second set of appenders.
        loggerContext.stop()

        val rootLogger = LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME) as ch.qos.logback.classic.Logger

        //add logcat appender
        val logCatEncoder = PatternLayoutEncoder().apply {
            context = loggerContext
            // The level is padded to 5 characters and the logger name is abbreviated to about 35
            // characters, followed by the message and a newline.
            pattern = "%-5level %logger{35}: %m%n"
            start()
        }
        LogcatAppender().apply {
            context = loggerContext
            encoder = logCatEncoder
            start()
            rootLogger.addAppender(this)
        }

        // Each event is written to the Crashlytics log as the logger name plus the raw message,
        // with no level or timestamp, so it shows up alongside later crash reports.
        object : UnsynchronizedAppenderBase<ILoggingEvent>() {
            override fun append(eventObject: ILoggingEvent?) {
                val event = eventObject ?: return
                FirebaseCrashlytics.getInstance().log("${event.loggerName} ${event.message}")
            }
        }.apply {
            context = loggerContext
            start()
            rootLogger.addAppender(this)
        }

        //add paper trail appender
        if (RemoteConfigService.boolValue(RemoteConfigService.Keys.CLOUD_LOGGING_ENABLED)) {
            //configure syslog
            Syslog4jAppender<ILoggingEvent>().apply {
                name = "syslog-tls"
                context = loggerContext
                layout = PatternLayoutEncoder().apply {
                    context = loggerContext
                    val separator = "-"
                    // A user id of 42 yields {42} appended after the model name, and a null id
                    // adds nothing.
                    val userId = if (userId != null) "{$userId}" else ""
                    // Spaces are replaced so the model stays a single token in the identity, e.g.
                    // Pixel 7 becomes Pixel_7.
                    val modelName = Build.MODEL.replace(" ", "_")
                    val env = "prod".toUpperCase()
                    val identity = "${env}-Android Voya-3.8.18{27676626}$separator$modelName$userId"

                    pattern = "%d{MMM dd HH:mm:ss} $identity: %logger{35}: %m%n"
                    start()
                }.layout
                syslogConfig = SSLTCPNetSyslogConfig().apply {
                    host = "logs3.papertrailapp.com"
                    port = 45417
                    isSendLocalName = false
                    isSendLocalTimestamp = false
                    maxMessageLength = 128000
                }
                start()

            }.also { syslogAppender ->
                AsyncAppender().apply {
                    name = "async"
                    context = loggerContext
                    addAppender(syslogAppender)
                    start()
                }.also { rootLogger.addAppender(it) }
            }
        }
    }


    private fun getLogger(tag: String): org.slf4j.Logger? {
        return LoggerFactory.getLogger(tag)
    }

    /**
     * Messages logged before initialize are discarded, not buffered.
     */
    private fun log(tag: String, message: String, level: Level) {
        if(!isInitialied) {
            return
        }
        when (level) {
            Level.DEBUG -> getLogger(tag)?.debug(message)
            Level.INFO -> getLogger(tag)?.info(message)
            Level.WARNING -> getLogger(tag)?.warn(message)
            Level.ERROR -> getLogger(tag)?.error(message)
        }
    }

    /**
     * The tag becomes the SLF4J logger name, which the %logger{35} part of each pattern prints.
     */
    fun d(tag: String, message: String) {
        log(tag, message, Level.DEBUG)
    }

    fun i(tag: String, message: String) {
        log(tag, message, Level.INFO)
    }

    fun w(tag: String, message: String) {
        log(tag, message, Level.WARNING)
    }

    fun e(tag: String, message: String) {
        log(tag, message, Level.ERROR)
    }
}
