/*
 * A callback that takes a single value of any type.
 */
package consumer;

public interface ResultConsumer {
    void accept(Object value);
}
