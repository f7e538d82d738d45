/*
 * Empty class whose type alone matters, as in QuirksTest's codec ordering.
 */
package throttle;

public class ThrottleQuirk {
}
