/*
 * Callback that GarraDorHelper.processFrame fires for a Bad3DStructure error result.
 */
package com.dravelin.garrador;

public interface Bad3DStructureListener {
	void onBad3DStructureResult();
}
