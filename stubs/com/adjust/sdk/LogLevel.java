package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK (no attribution service in this build): the log levels the app sets.
 */
public enum LogLevel {
    WARN,
    ERROR
}
