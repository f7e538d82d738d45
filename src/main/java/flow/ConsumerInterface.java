/*
 * Takes each emitted value together with a Continuation and returns an object.
 */
package flow;

import coroutine.Continuation;

public interface ConsumerInterface {
    Object emit(Object value, Continuation continuation);
}
