/*
 * Holds the state of one dependency-injection scope: definitions indexed by key, closeable
 * singletons, qualifiers and links. Each context gets a random UUID, and its identity rests on
 * that UUID alone.
 */
package app.scope2

import app.di4.InstanceDefinition
import app.di4.SingleInstance
import java.util.UUID
import mapping.indexKey
import qualifier.Qualifier

class ScopeContext(
    val isRoot: Boolean = false
) {
    /**
     * A fresh UUID per instance means two separately built contexts are never equal, even with
     * identical contents.
     */
    val scopeId = UUID.randomUUID().toString()
    val closeables = hashSetOf<SingleInstance<*>>()
    val definitions = hashMapOf<String, InstanceDefinition<*>>()
    val qualifiers = hashSetOf<Qualifier>()
    val links = arrayListOf<Any?>()

    fun register(definition: InstanceDefinition<*>) {
        // The key combines primary type, qualifier and scope qualifier, so registering a second
        // definition with the same key replaces the first.
        definitions[indexKey(definition.beanDefinition.primaryType, definition.beanDefinition.qualifier, definition.beanDefinition.scopeQualifier)] = definition
    }

    // Two contexts are equal when they share the same generated id.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return scopeId == (other as ScopeContext).scopeId
    }

    override fun hashCode(): Int = scopeId.hashCode()
}
