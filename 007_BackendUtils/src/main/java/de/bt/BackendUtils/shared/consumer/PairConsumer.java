/*
 * Callback taking two values of independent types and returning nothing.
 */
package de.bt.BackendUtils.shared.consumer;

/**
 * Custom Consumer for Pair Values
 *
 */
@FunctionalInterface
public interface PairConsumer<A,B>{

   void accept(final A first, final B second);
}
