/*
 * Runs one face liveness check for a fragment and reports the outcome on the EventBus.
 * startLivenessCheck fetches a network license on a background task, then opens LivenessActivity
 * for a result. The hosting fragment must forward its results to handleActivityResult. On success
 * the elapsed time and best image are prepared in the background, uploaded through FSNetTask, and
 * only then is a WORK_SUCESS event posted. Error paths show a toast and post WORK_FAIL.
 * startLivenessCheck must run first, because it sets appKey and the start time that the upload
 * reads.
 */
package com.snail.DoSimCard.v2.liveness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;

import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.FacialBuriedPoint;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.SimpleResponseListener;
import com.snail.DoSimCard.utils.BitmapUtils;
import com.snail.DoSimCard.utils.DeviceUtils;
import com.snail.DoSimCard.utils.NetworkUtils;
import com.snail.DoSimCard.utils.SimUtils;
import com.snail.DoSimCard.utils.ToastUtils;
import com.snail.DoSimCard.v2.concurrency.CallbackTask;

import org.greenrobot.eventbus.EventBus;

public class FaceIDWorker {

	private static final String TAG = FaceIDWorker.class.getSimpleName();

	// **************** 活体检测 ************/
	public static final int REQUEST_CODE_OPEN_FACE_ID = 0x90;
	private Fragment fragment;
	/**
	 * Wall-clock start in milliseconds, set in startLivenessCheck. It is used both for the elapsed
	 * time and for the formatted start timestamp sent with the upload.
	 */
	private long startcheckLivenessTime;
	private String checkLivenessUsedTIme;
	private String livenessCheckMsg;
	private String base64Img;
	/**
	 * Network type and operator name are read once, when the worker is built, not when the upload
	 * is made.
	 */
	private String mNetwork = NetworkUtils.getConnectedNetworkType();
	private String mGsm = SimUtils.getOperatorName();
	private String phoneNum;
	private String name;
	private String idCardNo;
	private String bizType;
	private String chkFactory;
	private String actionNum;

	/**
	 * Built in startLivenessCheck and sent both to the license server and as the upload's key, so
	 * it stays null until that method runs.
	 */
	String appKey;

	public FaceIDWorker(Fragment fragment, String phoneNum, String name, String idCardNo, String bizType, String chkFactory, String actionNum) {
		this.fragment = fragment;
		this.phoneNum = phoneNum;
		this.name = name;
		this.idCardNo = idCardNo;
		this.bizType = bizType;
		this.chkFactory = chkFactory;
		this.actionNum = actionNum;
	}

	/**
	 * Records the start time and builds appKey on the calling thread before the license request
	 * goes to the background task.
	 */
	public void startLivenessCheck() {
		startcheckLivenessTime = System.currentTimeMillis();
		final Context context = fragment.requireContext();
		appKey = "dosimcard_"+DeviceUtils.getDeviceId(context);

		// The license request runs off the UI thread. A thrown exception reaches failure(), whose
		// message is shown as the toast.
		CallbackTask.execute(() -> {
			Manager manager = new Manager(context);
			LivenessLicenseManager livenessLicenseManager = new LivenessLicenseManager(context);
			manager.registerLicenseManager(livenessLicenseManager);
			manager.takeLicenseFromNetwork(appKey);
			// A positive value from checkCachedLicense counts as a usable license. Zero or less
			// aborts before the camera screen opens.
			if (livenessLicenseManager.checkCachedLicense() > 0) {
				return true;
			} else {
				throw new IllegalArgumentException("联网授权失败！请检查网络或找服务商");
			}
		}, new CallbackTask.Callback<Boolean>() {
			@Override
			public void success(Boolean aBoolean) {
				Intent intent = new Intent(context, LivenessActivity.class);
				// The SDK screen reads the action count from the "modeNumber" extra.
				intent.putExtra("modeNumber", actionNum);
				// The result comes back through the fragment, so the fragment must forward it to
				// handleActivityResult.
				fragment.startActivityForResult(intent, REQUEST_CODE_OPEN_FACE_ID);
			}

			@Override
			public void failure(Throwable t) {
				notifyLivenessCheckError(t.getMessage());
			}
		});

	}

	/**
	 * The failure event carries empty photo and time strings. The message is only shown as a
	 * toast, not posted.
	 */
	private void notifyLivenessCheckError(String msg) {
		ToastUtils.showShort(msg);
		EventBus.getDefault().post(new FaceIdWorkEvent(FaceIdWorkEvent.WORK_FAIL, "", ""));
	}

	/**
	 * Reads base64Img and checkLivenessUsedTIme, so it must run after onLivenessCheckSuccess has
	 * filled them in.
	 */
	private void notifyLivenessCheckSuccess() {
		CallbackTask.execute(() -> {
			FaceIdWorkEvent event = new FaceIdWorkEvent(FaceIdWorkEvent.WORK_SUCESS, base64Img, checkLivenessUsedTIme);
			event.setChkFactory(chkFactory);
			event.setFaceImageType("meglive");
			event.setMegLiveDelta(livenessCheckMsg);
			return event;
		}, new CallbackTask.DefaultCallback<FaceIdWorkEvent>() {
			@Override
			public void success(FaceIdWorkEvent event) {
				EventBus.getDefault().post(event);
			}
		});
	}

	/**
	 * The delta is stored right away. The time and image are computed in the background before the
	 * upload starts, so submitLivenessResult sees all three values.
	 */
	private void onLivenessCheckSuccess(String deltaJSon, byte[] imgBytes) {
		livenessCheckMsg = deltaJSon;

		CallbackTask.execute(() -> {
			// Elapsed time as a decimal string: a start of 1000 and a current time of 4500 give
			// "3500".
			checkLivenessUsedTIme = String.valueOf(System.currentTimeMillis() - startcheckLivenessTime);
			base64Img = BitmapUtils.bytesToBase64(imgBytes);
			return null;
		}, new CallbackTask.DefaultCallback<Void>() {
			@Override
			public void success(Void aVoid) {
				submitLivenessResult();
			}
		});
	}

	private void submitLivenessResult() {
		// Most arguments are fixed literals. The start time is formatted in 24-hour form (kk), and
		// the base64 photo is sent along. A successful response posts the success event; an error
		// posts a failure with the upload-failed text.
		FSNetTask.submitFacialBuriedPointV2(TAG, appKey, phoneNum, "-1", "0", idCardNo, name, "1", "1", "-1", mNetwork, mGsm, DateFormat.format("yyyy-MM-dd kk:mm:ss", startcheckLivenessTime).toString(), checkLivenessUsedTIme, "success", base64Img, bizType, new SimpleResponseListener<FacialBuriedPoint>() {
			@Override
			public void onSuccess(FacialBuriedPoint data) {
				notifyLivenessCheckSuccess();
			}

			@Override
			protected void onError() {
				super.onError();
				notifyLivenessCheckError(fragment.getString(R.string.face_id_upload_failed));
			}
		});
	}

	// ********** face id *************
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning false lets the caller pass the result to other handlers.
		if (requestCode != REQUEST_CODE_OPEN_FACE_ID) {
			return false;
		}
		// Cancelling the SDK screen counts as a detection failure.
		if (resultCode == Activity.RESULT_CANCELED) {
			// 未成功开启活体检测
			notifyLivenessCheckError(fragment.getString(R.string.face_id_dect_fail));
			return true;
		}
		// A missing extra reads as -1 and falls to the default case.
		int resultCheckLiveness = data.getIntExtra("resultcode", -1);
		switch (resultCheckLiveness) {
			case 0: // 表示活体检测成功
				onLivenessCheckSuccess(data.getStringExtra("delta"), data.getByteArrayExtra("image_best"));
				break;
			case 1: // 表示活体检测失败
				notifyLivenessCheckError(fragment.getString(R.string.face_id_dect_fail));
				break;
			case 2: // 表示动作错乱
				notifyLivenessCheckError(fragment.getString(R.string.face_id_action_blend));
				break;
			case 3: // 表示未检测到人脸
				notifyLivenessCheckError(fragment.getString(R.string.face_id_not_video));
				break;
			case 4: // 表示检测超时
				notifyLivenessCheckError(fragment.getString(R.string.face_id_timeout));
				break;
			// Unknown codes post no event, yet the result is still reported as handled.
			default:
				break;
		}
		return true;
	}
}
