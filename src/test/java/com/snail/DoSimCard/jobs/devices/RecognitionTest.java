/*
 * Starts an OCR scan, a face OCR device call and a liveness check from the mall page's bridge, and
 * checks that each one stops early. The two scan screens finish as soon as they open, and the
 * liveness call sends the page an OnFaceRecognition script with "-1". A count of the server's
 * facialCheck records shows that nothing is reported to the server.
 */
package com.snail.DoSimCard.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Recognition by the camera's OCR engine and the face liveness check; both stop at a licence. */
@RunWith(AppRunner.class)
public class RecognitionTest {

    @Test
    public void g6_ocrScanStopsAtTheEngineTimeKey() {
        Devices.Page page = Devices.page();

        // Reader type "0" opens the camera scan instead of a Bluetooth reader, and that screen
        // finishes at once with the engine failure toast.
        page.bridge().IDCardRead("0", "", "");
        Activity scan = AppHost.follow();
        assertEquals("识别引擎初始化失败,请联系工作人员", Devices.toast());
        assertTrue(scan.isFinishing());

        page.bridge().faceOcrDevice();
        scan = AppHost.follow();
        assertTrue(scan.isFinishing());
        // After the scan screen finishes, no other activity has been started.
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void g7_livenessStopsAtTheLicenceAndTellsThePage() {
        Devices.Page page = Devices.page();
        // The report count is taken before the call, so the last check shows that the call added
        // none.
        int reports = Devices.received("facialCheck").size();

        page.bridge().newFaceRecognition("110101199003071233", "张三", "3", "token", "sign", "");
        AppHost.waitFor("OnFaceRecognition", () -> String.valueOf(page.lastJs()).startsWith("javascript:OnFaceRecognition"));
        // The page gets "-1" followed by five empty fields.
        assertEquals("javascript:OnFaceRecognition(\"-1\",\"\",\"\",\"\",\"\",\"\")", page.lastJs());
        assertEquals("联网授权失败！请检查网络或找服务商", Devices.toast());
        assertNull(AppHost.nextStarted());
        assertEquals(reports, Devices.received("facialCheck").size());
    }
}
