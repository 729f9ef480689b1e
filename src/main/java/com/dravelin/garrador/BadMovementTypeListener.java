package com.dravelin.garrador;

/**
 * Shared by the FaceDetectError, BadMovementType and GarraDorError results.
 */
public interface BadMovementTypeListener {
	/**
	 * Bad movement type
	 */
	void onBadMovementTypeResult();
}
