/*
 * Holds two values of independent types. Both can be replaced after construction, and since equals
 * and hashCode are not overridden, two pairs compare by identity.
 */
package de.bt.BackendUtils.shared.multi;

/**
 * Mutable pair of two values.
 */
public class Pair<L, R> {

   private L left;

   private R right;

   public Pair(final L left, final R right) {
      this.left = left;
      this.right = right;
   }

   public L getLeft() {
      return left;
   }

   public void setLeft(final L left) {
      this.left = left;
   }

   public R getRight() {
      return right;
   }

   public void setRight(final R right) {
      this.right = right;
   }

   @Override
   public String toString() {
      return "Pair{" + left + ", " + right + "}";
   }
}
