/*
 * Generic callback whose run method computes and returns a value.
 */
package app.player.callbacks;

public interface Computation<T> {
    T run();
}
