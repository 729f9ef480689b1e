/*
 * Follows the page's simCardScan call through a gate activity that asks for the camera permission
 * and starts the scanner, and then back to the page. The test launches each activity itself, so it
 * passes every result back by hand with receiveResult: from scanner to gate, then from gate to
 * page. The scanner's camera is fed an NV21 frame holding a QR code drawn with ZXing, and the
 * decoded text reaches the page as an OnsimCardScan script. Other steps check that a denied
 * permission never starts the scanner, and that a photo request goes to the system camera.
 */
package com.snail.DoSimCard.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.zbar.lib.CameraIntentActivity;
import com.zbar.lib.ZBarScannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** Scanning a code with the camera for the web page (simCardScan), behind the camera permission. */
@RunWith(AppRunner.class)
public class ScanTest {

    @Test
    public void g13_scanForThePage() throws Exception {
        // Granting the permission up front lets the gate go straight on to the scanner.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        Devices.Page page = Devices.page();
        page.bridge().simCardScan();

        // The gate's intent is kept, because the page's result must later be matched to it.
        Intent gateIntent = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        // (an app gets a copy of its starting intent; the gate changes its own to start the scanner)
        Activity gate = AppHost.launch(new Intent(gateIntent));
        Intent scannerIntent = shadowOf(gate).getNextStartedActivityForResult().intent;
        Activity scanner = AppHost.launch(scannerIntent);

        // the preview surface appears, the camera shows a SIM card's code
        SurfaceView preview = scanner.findViewById(R.id.capture_preview);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // surfaceCreated is fired on every registered callback, so the scanner goes on as it would
        // once the preview surface appears.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The scanner keeps its camera in the private field mCamera, so the test reads it by
        // reflection to feed it a frame.
        Camera camera = ReflectionHelpers.getField(scanner, "mCamera");
        // The frame is built at the camera's preview size, so its byte layout matches what the
        // scanner decodes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frameShowing("89860117000000000001", size.width, size.height));
        // The scanner finishes once it has decoded the code, so finishing marks the decode.
        AppHost.waitFor("the code", scanner::isFinishing);

        // The scanner's result goes to the gate under the intent that started it, and the gate
        // then finishes with its own result.
        shadowOf(gate).receiveResult(scannerIntent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertTrue(gate.isFinishing());
        // The gate's result goes back to the page under the gate's intent, and that turns into the
        // page's script.
        shadowOf(page.activity).receiveResult(gateIntent, shadowOf(gate).getResultCode(), shadowOf(gate).getResultIntent());
        assertEquals("javascript:OnsimCardScan(\"89860117000000000001\")", page.lastJs());

        // request code 2 takes a photo with the system camera instead
        Intent photo = CameraIntentActivity.newIntent(AppHost.app(), CameraIntentActivity.SCAN_TAKE_PHOTO, 1)
                .putExtra(MediaStore.EXTRA_OUTPUT, "file:///sdcard/sim.jpg");
        // The capture intent must carry the same EXTRA_OUTPUT the gate was given.
        Activity photoGate = AppHost.launch(photo);
        Intent camera2 = shadowOf(photoGate).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera2.getAction());
        assertEquals("file:///sdcard/sim.jpg", String.valueOf(camera2.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
    }

    @Test
    public void cameraPermissionDeniedMeansNoScan() {
        Devices.Page page = Devices.page();
        page.bridge().simCardScan();
        Activity gate = AppHost.launch(shadowOf(page.activity).getNextStartedActivityForResult().intent);
        // The gate asks for CAMERA first, before it starts anything.
        assertEquals(Manifest.permission.CAMERA, shadowOf(gate).getLastRequestedPermission().requestedPermissions[0]);

        // Denying CAMERA leads to the denial toast, and the gate finishes.
        gate.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("相机权限被拒绝，无法扫描", Devices.toast());
        assertTrue(gate.isFinishing());
        // Every intent started so far is drained, and none of them may target the scanner.
        for (Intent started; (started = AppHost.nextStarted()) != null; ) {
            assertFalse(String.valueOf(started.getComponent()).contains(ZBarScannerActivity.class.getName()));
        }
    }

    /** An NV21 preview frame, white, with the QR code of the text in its middle. */
    private static byte[] frameShowing(String text, int width, int height) throws Exception {
        // The code's side is half the smaller dimension; a 640×480 preview gives a 240×240 code.
        int side = Math.min(width, height) / 2;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a full-size Y plane plus interleaved VU at a quarter size each, so 640×480
        // needs 640 * 480 * 3 / 2 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 0xFF);
        // The Y plane is set to 0xFF for white, and the chroma bytes after width * height are set
        // to 0x80, the neutral chroma value.
        Arrays.fill(frame, width * height, frame.length, (byte) 0x80);
        // left and top center the code; for 640×480 with side 240 the code starts at x 200 and y
        // 120.
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Only the Y plane is written: each dark module becomes luma 0, which is black.
                if (code.get(x, y)) frame[(top + y) * width + left + x] = 0;
            }
        }
        return frame;
    }
}
