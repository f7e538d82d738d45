/*
 * A function from one object to another.
 */
package function;

public interface OneArgFunction {
    Object invoke(Object arg);
}
