/*
 * Callback taking one primitive boolean, without boxing, and returning nothing.
 */
package de.bt.BackendUtils.shared.consumer;

/**
 * Custom Consumer for Boolean Values
 *
 */
@FunctionalInterface
public interface BooleanConsumer {

   void accept(final boolean value);
}
