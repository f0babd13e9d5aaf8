/*
 * Wraps a send channel as a flow collector, so every value a collected flow emits is forwarded
 * into that channel.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

@InternalCoroutinesApi
class z_2<T>(
    private val channel: SendChannel<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // send suspends while the channel cannot accept the value, so the emitting flow waits, and
        // it throws if the channel is closed for sending.
        channel.send(value)
    }
}
