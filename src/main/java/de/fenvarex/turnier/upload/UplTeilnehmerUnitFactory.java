/*
 * Hands out a fresh UplTeilnehmerUnit on each create call, wherever an ITeilnehmerUnitFactory is
 * expected.
 */
package de.fenvarex.turnier.upload;

import de.fenvarex.common.ITeilnehmerUnit;
import de.fenvarex.common.ITeilnehmerUnitFactory;
import de.fenvarex.turnier.upload.implementation.UplTeilnehmerUnit;

public class UplTeilnehmerUnitFactory implements ITeilnehmerUnitFactory {

	@Override
	public ITeilnehmerUnit create() {
		return new UplTeilnehmerUnit();
	}

}
