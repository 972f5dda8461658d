package app.logging

/**
 * Thrown when the log folder holds no file to share.
 */
class NoLogsException : Exception("No logs available")
