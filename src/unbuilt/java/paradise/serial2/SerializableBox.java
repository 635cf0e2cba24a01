/*
 * Mutable holder for one Serializable value, which stays null when the no-argument constructor is
 * used.
 */
package paradise.serial2;

import java.io.Serializable;

/**
 * Boxes a {@link Serializable}.
 */
public final class SerializableBox {
  public Serializable value;

  public SerializableBox() {
  }

  public SerializableBox(final Serializable value) {
    this.value = value;
  }
}
