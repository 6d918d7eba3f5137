/**
 * Holds two boolean flags: readfirst starts true, warnmeld1 false.
 */
class ReadEin {
  boolean readfirst = true, warnmeld1 = false;
}
