/*
 * Event posted on the EventBus by FaceIDWorker. result is WORK_FAIL or WORK_SUCESS. The photo and
 * time are fixed when the event is built; the remaining fields are set afterwards, and only on the
 * success path.
 */
package com.snail.DoSimCard.v2.liveness;

public class FaceIdWorkEvent {
	/**
	 * Result codes are strings, so subscribers compare them with equals.
	 */
	public static final String WORK_FAIL = "-1";
	public static final String WORK_SUCESS = "1";

	public final String result;
	public final String checkLivenessUsedTime;
	public final String checkLivenessPhoto;
	/**
	 * Left null on failure events.
	 */
	public String faceImageType;
	public String chkFactory;
	public String megLiveDelta;

	public FaceIdWorkEvent(String result, String checkLivenessPhoto, String checkLivenessUsedTime) {
		this.result = result;
		this.checkLivenessUsedTime = checkLivenessUsedTime;
		this.checkLivenessPhoto = checkLivenessPhoto;
	}

	public void setChkFactory(String chkFactory) {
		this.chkFactory = chkFactory;
	}

	public void setFaceImageType(String faceImageType) {
		this.faceImageType = faceImageType;
	}

	public void setMegLiveDelta(String megLiveDelta) {
		this.megLiveDelta = megLiveDelta;
	}
}
