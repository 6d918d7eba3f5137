import java.awt.Color;
import java.io.Serializable;

/**
 * Serializable field holder without methods; every field type, including Color, is serializable.
 */
public class sessioninfo implements Serializable {
   int gruppe;
   int anzpaare;
   int tischreihe;
   String tischfarbe;
   Color tischcolor;
   String richtung;
   String bemerkungen;
}
