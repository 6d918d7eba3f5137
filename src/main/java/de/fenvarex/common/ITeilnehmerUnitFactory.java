/*
 * Creates ITeilnehmerUnit instances without naming the implementing class.
 */
package de.fenvarex.common;

public interface ITeilnehmerUnitFactory {
	public ITeilnehmerUnit create();
}
