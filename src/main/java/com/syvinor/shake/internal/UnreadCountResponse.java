package com.syvinor.shake.internal;

/**
 * An empty final class, so an instance holds no data to read.
 */
public final class UnreadCountResponse {
}
