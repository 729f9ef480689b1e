/*
 * Exercises the face liveness helpers, the frame quality check, the guide's flip animation, the
 * camera manager and picture storage under Robolectric. Listeners append a tag to the shared
 * events list, and each test asserts the exact sequence of tags. The @After method clears the
 * static listeners, the UVC flags, the opened camera, the registered camera infos and the liveness
 * config, so no static state carries from one test into the next. Synthetic NV21 frames from
 * frame(int) feed the helpers, and opened() reads the manager's static camera so the shadow
 * camera's state can be checked.
 */
package com.snail.DoSimCard.jobs.libraries;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.animation.Transformation;

import com.dravelin.facedetectv1small.FaceRect;
import com.dravelin.garrador.GarraDorHelper;
import com.dravelin.guide.FaceGuideRect;
import com.dravelin.matching.UvcInputAPI;
import com.dravelin.rotate3d.Rotate3dAnimation;
import com.garrador.a.LivenessConfig;
import com.garrador.b.CameraCompat;
import com.garrador.b.CameraManager2;
import com.garrador.b.MediaScanner;
import com.garrador.b.PictureStorage;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The face liveness helpers (com.dravelin) and the camera and picture storage of
 * the face capture (com.garrador.b), called as a face capture screen would, against the face
 * engine stand-ins (a face at stubs/face.properties in every frame) and Robolectric's camera.
 */
@RunWith(AppRunner.class)
public class FaceCaptureTest {
    /**
     * W and H size every test frame and the saved bitmap: a frame buffer is 480 * 640 * 3 / 2 =
     * 460800 bytes.
     */
    private static final int W = 480;
    private static final int H = 640;

    /**
     * Synchronized so that listener appends and polling reads stay consistent, whatever thread a
     * listener runs on.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    /**
     * Runs after every test and undoes the static settings the tests change, because the helpers
     * keep their listeners and flags in static fields.
     */
    @After
    public void reset() {
        UvcInputAPI.isUvcCamera = false;
        UvcInputAPI.captureEnabled = false;
        GarraDorHelper.setGarraDorPassListener(null);
        GarraDorHelper.setQualityCheckValidListener(null);
        GarraDorHelper.setQualityCheckSuccessListener(null);
        GarraDorHelper.setQualityCheckFailListener(null);
        GarraDorHelper.setUnderExposureListener(null);
        // Drops any camera left open so that the next openCamera starts without one.
        CameraManager2.release();
        ShadowCamera.clearCameraInfo();
        // An empty bundle resets the liveness config that cameraAndPictures sets with its actions
        // and counts.
        CameraCompat.applyConfig(new Bundle(), 1);
    }

    /** A liveness session: the frames of the face pass the first action, once. */
    @Test
    public void livenessPasses() throws Exception {
        GarraDorHelper.setGarraDorPassListener(() -> events.add("pass"));
        // A return of 0 means the session started with the action list 0, 1, 2.
        assertEquals(0, GarraDorHelper.startGarraDor(AppHost.app(), new int[]{0, 1, 2}));
        byte[] frame = frame(200);
        // The deadline is 20 s in nanoseconds, and the loop feeds the same bright frame until the
        // pass listener fires or time runs out.
        long end = System.nanoTime() + 20_000_000_000L;
        while (events.isEmpty() && System.nanoTime() < end) {
            GarraDorHelper.processFrame(frame);
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList("pass"), events);
        // Ten more frames after the pass must not add a second "pass", so the listener fires only
        // once per session.
        for (int i = 0; i < 10; i++) {
            GarraDorHelper.processFrame(frame);
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList("pass"), events);
        // The action index stays at 0 because only the first action has passed.
        assertEquals(0, GarraDorHelper.getActionIndex());
    }

    /**
     * The quality check of frames from a UVC camera: a face inside the guide and bright
     * enough is valid, three valid frames a success; a dark frame is under-exposed; a guide that
     * does not hold the (mirrored) face fails.
     */
    @Test
    public void frameQuality() {
        // Selects the UVC path of the quality check, where the face is compared against the guide
        // mirrored.
        UvcInputAPI.isUvcCamera = true;
        GarraDorHelper.setQualityCheckValidListener(() -> events.add("valid"));
        GarraDorHelper.setQualityCheckSuccessListener(() -> events.add("success"));
        GarraDorHelper.setQualityCheckFailListener(() -> events.add("fail"));
        GarraDorHelper.setUnderExposureListener(() -> events.add("dark"));
        GarraDorHelper.startGarraDor(AppHost.app(), new int[]{0});
        // Clears the valid-frame counter so that "success" follows exactly the third valid frame
        // of this test.
        GarraDorHelper.resetQualityValidCount();
        FaceRect guide = new FaceGuideRect(AppHost.app()).getGuidRect();
        // Pins the guide's horizontal bounds, so a change in FaceGuideRect's layout shows up here
        // before the quality assertions.
        assertEquals(51, guide.left);
        assertEquals(424, guide.right);

        for (int i = 0; i < 3; i++) {
            assertNotNull(GarraDorHelper.checkFrameQuality(guide, frame(200), true));
        }
        // Each of the three bright frames fires "valid", and the third also fires "success".
        assertEquals(Arrays.asList("valid", "valid", "valid", "success"), events);
        // Luma 40 yields a brightness below 80 and fires "dark" as the fifth event, at index 4.
        assertTrue(GarraDorHelper.checkFrameQuality(guide, frame(40), true).brightness < 80);
        assertEquals("dark", events.get(4));

        FaceRect leftHalf = new FaceRect();
        leftHalf.left = 0;
        leftHalf.top = 0;
        leftHalf.right = 240;
        leftHalf.bottom = 640;
        // A guide covering only x 0..240 of the 480-wide frame makes the check return null and
        // fire "fail" at index 5.
        assertNull(GarraDorHelper.checkFrameQuality(leftHalf, frame(200), true));
        assertEquals("fail", events.get(5));
    }

    /** Frames from the phone's own camera are judged by their brightness as well. */
    @Test
    public void phoneCameraFrameQuality() {
        // The UVC flag stays false here, and only the valid and dark listeners are set, so those
        // are the only tags that can appear.
        GarraDorHelper.setQualityCheckValidListener(() -> events.add("valid"));
        GarraDorHelper.setUnderExposureListener(() -> events.add("dark"));
        GarraDorHelper.startGarraDor(AppHost.app(), new int[]{0});
        GarraDorHelper.resetQualityValidCount();
        FaceRect guide = new FaceGuideRect(AppHost.app()).getGuidRect();
        assertNotNull(GarraDorHelper.checkFrameQuality(guide, frame(200), true));
        assertTrue(GarraDorHelper.checkFrameQuality(guide, frame(40), true).brightness < 80);
        assertEquals(Arrays.asList("valid", "dark"), events);
    }

    /** The guide's flip animation turns the view about its centre. */
    @Test
    public void guideAnimation() {
        // Turns from 0 to 180 degrees about the pivot (100, 50).
        Rotate3dAnimation flip = new Rotate3dAnimation(0, 180, 100, 50, 0, false);
        // A 200x100 view puts the pivot at its centre.
        flip.initialize(200, 100, 400, 800);
        flip.setDuration(1000);
        flip.start();
        Transformation t = new Transformation();
        // At 500 ms of 1000 the turn is halfway, 90 degrees.
        flip.getTransformation(flip.getStartTime() + 500, t);
        float[] centre = {100, 50};
        t.getMatrix().mapPoints(centre);
        // A rotation about the pivot maps the pivot onto itself, to within 0.01.
        assertArrayEquals(new float[]{100, 50}, centre, 0.01f);
    }

    /**
     * The front camera opened onto a preview surface, turned for the screen, previewing with
     * the sizes nearest 640x480, focusing 3 s later, then released; the liveness settings of a
     * capture; a face picture stored and scanned into the media store, the captured frames kept.
     */
    @Test
    public void cameraAndPictures() {
        // The back camera gets id 0 with orientation 90 and the front camera id 1 with orientation
        // 270, so the assertions can tell which one the manager opened.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        assertTrue(CameraCompat.hasFrontCamera() && CameraCompat.hasBackCamera());

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SurfaceView preview = new SurfaceView(screen);
        assertTrue(CameraManager2.openCamera(screen, preview.getHolder()));
        // Id 1 shows that the manager chose the front camera.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        Camera camera = opened();
        // This matches the front-camera formula at a screen rotation of 0: (360 - (270 + 0) % 360)
        // % 360 = 90.
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        assertSame(preview.getHolder(), shadowOf(camera).getPreviewDisplay());

        Camera.Parameters sizes = camera.getParameters();
        // These size lists replace the camera's own, so startPreview must choose 640x480 over
        // 1280x720 and 640x360, and 800x600 over 1600x1200.
        sizes.set("preview-size-values", "1280x720,640x360,640x480");
        sizes.set("picture-size-values", "1600x1200,800x600");
        camera.setParameters(sizes);
        List<String> focus = new ArrayList<>();
        CameraManager2.startPreview((data, c) -> { }, (success, c) -> focus.add("focused " + success),
                new Handler(Looper.getMainLooper()));
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(640, camera.getParameters().getPreviewSize().width);
        assertEquals(480, camera.getParameters().getPreviewSize().height);
        assertEquals(800, camera.getParameters().getPictureSize().width);
        // No autofocus is requested until the 3 s delay on the main looper has passed.
        assertFalse(shadowOf(camera).hasRequestedAutoFocus());
        AppHost.idleFor(3_000);
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        // A simulated focus success must reach the focus callback exactly once.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        assertEquals(Arrays.asList("focused true"), focus);
        CameraManager2.release();
        assertTrue(shadowOf(camera).isReleased());

        Bundle settings = new Bundle();
        // Three actions with two selected, applied with mode 2, give a maximum picture count of 3
        // and a param1 of 2.
        settings.putString("actions", "012");
        settings.putString("selectActionsNum", "2");
        CameraCompat.applyConfig(settings, 2);
        assertEquals(3, LivenessConfig.getMaxPicCount());
        assertEquals(2, LivenessConfig.getParam1());

        PictureStorage.init(AppHost.app());
        String face = new File(AppHost.app().getFilesDir(), "face.jpg").getPath();
        PictureStorage.saveJpeg(Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888), 30, face);
        assertTrue(new File(face).length() > 0);
        // Registers MediaStoreScans under the authority "media", so the scanner's provider call
        // lands in the fixture.
        MediaStoreScans media = Robolectric.setupContentProvider(MediaStoreScans.class, "media");
        new MediaScanner(AppHost.app()).scanFile(face, "image/jpeg");
        // Polls until the path is recorded, because the scan finishes asynchronously.
        AppHost.waitFor("the picture scanned", () -> media.scanned.contains(face));

        // captureEnabled must be true for saveFrame to store frames.
        UvcInputAPI.captureEnabled = true;
        PictureStorage.resetFrameIndex(0);
        // Four frames are saved, but only three paths are kept, matching the maximum picture count
        // of 3 set above.
        for (int i = 0; i < 4; i++) {
            PictureStorage.saveFrame(frame(120));
        }
        List<?> kept = PictureStorage.getPicPaths();
        assertEquals(3, kept.size());
        // The third kept path ends in 3.jpg, double slash included, so numbering starts after
        // index 0.
        assertTrue(kept.get(2).toString().endsWith("/dravelin//3.jpg"));
        assertTrue(new File(kept.get(2).toString()).exists());
        // Deletes the whole cache folder, frames included, and checks that it is gone.
        PictureStorage.deleteRecursive(PictureStorage.getCacheDir(), null);
        assertFalse(new File(PictureStorage.getCacheDir()).exists());
    }

    /** The phone's media store as far as scanning goes (test fixture): it keeps the paths scanned. */
    public static class MediaStoreScans extends ContentProvider {
        /**
         * Synchronized because the scanner may call in from another thread while the test polls
         * the list.
         */
        final List<String> scanned = Collections.synchronizedList(new ArrayList<>());

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The scanned file's path arrives as arg.
            scanned.add(arg);
            Bundle out = new Bundle();
            // Answers with a URI numbered by the scan count, so the first scan returns
            // .../media/1.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/" + scanned.size()));
            return out;
        }

        /**
         * onCreate returns true so that the provider counts as loaded, and the data operations do
         * nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    /** The camera CameraManager2 opened (the face capture screen uses it through the manager only). */
    private static Camera opened() {
        try {
            // Reads the manager's private static camera field, hence get(null).
            java.lang.reflect.Field f = CameraManager2.class.getDeclaredField("camera");
            f.setAccessible(true);
            return (Camera) f.get(null);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes an unchecked error that fails the test.
            throw new IllegalStateException(e);
        }
    }

    /** An NV21 frame of the preview size, grey of the given brightness. */
    private static byte[] frame(int luma) {
        // An NV21 buffer is a W*H luma plane followed by interleaved chroma at a quarter
        // resolution, 460800 bytes in all.
        byte[] f = new byte[W * H * 3 / 2];
        // Every luma byte gets the given brightness, for example 200 for bright and 40 for dark.
        Arrays.fill(f, 0, W * H, (byte) luma);
        // A chroma value of 128 is neutral, so the frame is an even grey.
        Arrays.fill(f, W * H, f.length, (byte) 128);
        return f;
    }
}
