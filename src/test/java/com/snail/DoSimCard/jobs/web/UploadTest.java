/*
 * Tests the photo-upload screen that the page bridge's uploadIDPhoto opens, the drawn e-signature
 * screens, and album picking. Uploads go to local endpoints built by Web.uploadUrl and are read
 * back through Web.received. Both photo tests call PhoneMedia.install first, which mounts storage,
 * clears the provider's file list and registers it before any photo is taken. Each upload test
 * checks what the server received, and the two photo flows also check the JavaScript callback the
 * page gets with the order id.
 */
package com.snail.DoSimCard.jobs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.ui.activity.cordova.CordovaWVActivity;
import com.snail.DoSimCard.ui.activity.draw.DrawingActivity;
import com.snail.DoSimCard.ui.activity.draw.DrawingActivityV2;
import com.snail.DoSimCard.v2.upload.UploadPhotoActivityV2;
import com.snail.DoSimCard.v2.upload.view.UploadPhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/** Document photos with the agreement, the drawn e-signature, the QR-order signature. */
@RunWith(AppRunner.class)
public class UploadTest {

    /** The page's upload screen: both photos and the agreement, then the upload; the page hears the answer. */
    @Test
    public void uploadPhotosWithAgreement() throws Exception {
        PhoneMedia.install();
        Page page = Web.mall();
        // The fourth argument "false" makes submit upload at once. With "true" (next test) it goes
        // through the signature screen first, and the last two arguments then give the signature
        // address and form.
        page.freeStore().uploadIDPhoto(Uploads.UI_PARAMS, Web.uploadUrl("photos"),
                "{\"orderId\":\"KH20240001\",\"phone\":\"17090000001\"}", "false", "", "");
        UploadPhotoActivityV2 screen = AppHost.follow();
        List<String> texts = AppHost.texts(screen);
        // Each text is asserted on its own, so a failure lists every text the screen actually
        // shows.
        for (String text : new String[]{"上传证件照片", "请上传本人身份证正反面照片", "身份证正面", "身份证反面", "照片仅用于实名登记", "《证件上传协议》"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
        Button submit = screen.findViewById(R.id.button_commit);
        // Submit stays disabled until both photos are in place and the agreement box is ticked.
        assertFalse(submit.isEnabled());

        screen.findViewById(R.id.agreementTitle).performClick();
        Intent agreement = AppHost.nextStarted();
        assertEquals(CordovaWVActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("https://portal.example/agreement/upload.html", agreement.getStringExtra("web_url"));

        photo(screen, 0);
        photo(screen, 1);
        // Two photos without the ticked box still leave submit disabled.
        assertFalse(submit.isEnabled());
        ((CheckBox) screen.findViewById(R.id.confirm_checkbox)).setChecked(true);
        // Idling lets the checkbox change reach submit's enabled state before it is read.
        AppHost.idle();
        assertTrue(submit.isEnabled());

        submit.performClick();

        // The upload is asynchronous, so the test polls until the screen finishes.
        AppHost.waitFor("the upload screen to close", screen::isFinishing);
        assertEquals("javascript:OnIDPhotoUpload('0','KH20240001')", page.lastJs());
        // The order id filter picks this test's form out of everything the endpoint received.
        // get() fails the test if that form never arrived.
        Map<String, String> got = Web.received("photos").stream().filter(m -> "KH20240001".equals(m.get("orderId"))).findFirst().get();
        assertEquals("17090000001", got.get("phone"));
        // There is one image field per slot: image_0 for slot 0 and image_1 for slot 1.
        assertTrue(got.containsKey("image_0") && got.containsKey("image_1"));
    }

    /**
     * With a signature asked for, submit opens the drawing screen; leaving it refuses the
     * upload, an empty canvas is refused, a drawn signature is uploaded and then the photos.
     */
    @Test
    public void drawAndUploadSignature() throws Exception {
        PhoneMedia.install();
        Page page = Web.mall();
        page.freeStore().uploadIDPhoto(Uploads.UI_PARAMS, Web.uploadUrl("photos"), "{\"orderId\":\"KH20240002\"}",
                "true", Web.uploadUrl("signature"), "{\"orderId\":\"KH20240002\",\"phone\":\"17090000002\"}");
        UploadPhotoActivityV2 screen = AppHost.follow();
        Button submit = screen.findViewById(R.id.button_commit);
        // With a signature requested, the submit button reads "去签名".
        assertEquals("去签名", submit.getText().toString());
        photo(screen, 0);
        photo(screen, 1);
        ((CheckBox) screen.findViewById(R.id.confirm_checkbox)).setChecked(true);
        AppHost.idle();

        // the signer leaves without signing
        submit.performClick();
        ShadowActivity.IntentForResult sign = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(DrawingActivityV2.class.getName(), sign.intent.getComponent().getClassName());
        // A cancelled drawing screen returns no data. The upload screen answers with a toast and
        // stays open.
        shadowOf(screen).receiveResult(sign.intent, Activity.RESULT_CANCELED, null);
        assertEquals("请先完成电子签名", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // then signs: nothing drawn is refused, a drawn signature goes up
        AppHost.idle();
        submit.performClick();
        sign = shadowOf(screen).getNextStartedActivityForResult();
        DrawingActivityV2 drawing = AppHost.launch(sign.intent);
        // The toast is reset because the drawing screen shows the same text as the upload screen
        // did. Without the reset, the next assertion could pass on the old toast.
        ShadowToast.reset();
        drawing.findViewById(R.id.btn_save).performClick();
        assertEquals("请先完成电子签名", ShadowToast.getTextOfLatestToast());
        Uploads.draw(drawing.findViewById(R.id.drawingview));
        drawing.findViewById(R.id.btn_save).performClick();
        // Saving a drawn signature uploads it and then finishes the drawing screen with RESULT_OK.
        AppHost.waitFor("the signature upload", drawing::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(drawing).getResultCode());
        // The signature endpoint receives the sixth argument's form, which holds its own phone
        // number.
        Map<String, String> signature = Web.received("signature").stream().filter(m -> "KH20240002".equals(m.get("orderId"))).findFirst().get();
        assertEquals("17090000002", signature.get("phone"));
        assertTrue(signature.containsKey("drawFile"));

        // Handing the drawing's result back to the upload screen lets it go on to upload the
        // photos and close.
        shadowOf(screen).receiveResult(sign.intent, Activity.RESULT_OK, Uploads.resultOf(drawing));
        AppHost.waitFor("the upload screen to close", screen::isFinishing);
        assertEquals("javascript:OnIDPhotoUpload('0','KH20240002')", page.lastJs());
    }

    /** The QR order's signature: nothing drawn is refused; the drawn one is uploaded and checked. */
    @Test
    public void qrSignature() throws Exception {
        // The log-in supplies the account, agent001, that the QR upload form is later checked for.
        AppHost.startLoggedIn();
        Fragment caller = new Fragment();
        Web.host(caller);
        DrawingActivity.startActivityOnDoCardLocal(caller, 31, "N20240001", "17090000003");
        // The start is recorded on the hosting activity, because the fragment launched it for a
        // result.
        ShadowActivity.IntentForResult sign = shadowOf(caller.getActivity()).getNextStartedActivityForResult();
        DrawingActivity drawing = AppHost.launch(sign.intent);

        drawing.findViewById(R.id.btn_save).performClick();
        assertEquals("请先完成电子签名", ShadowToast.getTextOfLatestToast());
        Uploads.draw(drawing.findViewById(R.id.drawingview));
        drawing.findViewById(R.id.btn_save).performClick();

        AppHost.waitFor("the signature to be checked", drawing::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(drawing).getResultCode());
        Map<String, String> upload = Web.received("qr").stream().filter(m -> "N20240001".equals(m.get("nId"))).findFirst().get();
        assertEquals("17090000003", upload.get("phone"));
        assertEquals("agent001", upload.get("account"));
        assertEquals("1", upload.get("busiType"));
        assertEquals("2", upload.get("modelType"));
        assertEquals("app", upload.get("sign"));
        assertTrue(upload.containsKey("file"));
        // After the upload, a separate validation request with type 2 is expected for the same
        // nId.
        assertTrue(Web.received("qrValidate").stream().anyMatch(m -> "N20240001".equals(m.get("nId")) && "2".equals(m.get("type"))));
    }

    /** Taps the slot, takes the photo with the camera, waits for it to show in the slot. */
    /** A photo picked from the album fills its slot and stays in the album. */
    @Test
    public void albumPhotoStaysInTheAlbum() throws Exception {
        PhoneMedia.install();
        Page page = Web.mall();
        // Only the album flag differs from the default parameters, so the album choice is the one
        // thing under test.
        page.freeStore().uploadIDPhoto(Uploads.UI_PARAMS.replace("\"allowFromAlbum\":false", "\"allowFromAlbum\":true"),
                Web.uploadUrl("photos"), "{\"orderId\":\"KH20240009\"}", "false", "", "");
        UploadPhotoActivityV2 screen = AppHost.follow();
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/IMG_0001.jpg");
        picked.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(picked)) {
            // A real 320×200 JPEG is written so the screen can decode the picked file.
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        UploadPhotoView view = (UploadPhotoView) ((ViewGroup) screen.findViewById(R.id.upload_list_container)).getChildAt(0);
        AppHost.idle();
        view.findViewById(R.id.upload_item_left).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppHost.waitFor("photo 0", view::isValidate);
        // The album file must still exist after the slot is filled.
        assertTrue(picked.exists());
    }

    private static void photo(UploadPhotoActivityV2 screen, int slot) throws Exception {
        ViewGroup list = screen.findViewById(R.id.upload_list_container);
        // Slots are the children of the upload list in order, so slot 0 is the first child.
        UploadPhotoView view = (UploadPhotoView) list.getChildAt(slot);
        // Idling first lets the list finish building before its slot is tapped.
        AppHost.idle();
        view.findViewById(R.id.upload_item_left).performClick();
        Uploads.takePhoto(screen);
        // isValidate turns true once the photo has been processed into the slot. The wait polls
        // it, because that processing does not finish within the tap.
        AppHost.waitFor("photo " + slot, view::isValidate);
        // the slot shows the watermark the client configuration gives
        assertTrue(AppHost.texts(screen).contains("仅供代理商办理业务使用"));
    }
}
