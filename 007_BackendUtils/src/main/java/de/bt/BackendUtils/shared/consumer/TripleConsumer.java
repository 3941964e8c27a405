/*
 * Callback taking three values of independent types and returning nothing.
 */
package de.bt.BackendUtils.shared.consumer;

/**
 * Custom Consumer for Triple Values
 *
 */
@FunctionalInterface
public interface TripleConsumer<A,B,C>{

   void accept(final A first, final B second, final C third);


}
