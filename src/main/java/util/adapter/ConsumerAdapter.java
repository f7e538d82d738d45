/*
 * Adapts a ResultConsumer to ConsumerInterface: each emitted value goes straight to accept, and
 * emit returns UnitValue.INSTANCE at once without using the continuation.
 */
package util.adapter;

import coroutine.Continuation;

import flow.ConsumerInterface;

import consumer.ResultConsumer;

import lang.UnitValue;

public final class ConsumerAdapter implements ConsumerInterface {
    public final ResultConsumer consumer;

    public ConsumerAdapter(ResultConsumer resultConsumer) {
        this.consumer = resultConsumer;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        this.consumer.accept(obj);
        return UnitValue.INSTANCE;
    }
}
