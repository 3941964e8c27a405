/*
 * Callback with no arguments and no result, for triggering an action.
 */
package de.bt.BackendUtils.shared.consumer;

/**
 * Custom Consumer für Funktionsaufrufe
 *
 */
@FunctionalInterface
public interface VoidConsumer {

   void accept();
}
