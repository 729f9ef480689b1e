package com.snail.DoSimCard.jobs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.cyrorel.cashier.BillingActivity;
import com.cyrorel.cashier.data.DataCache;
import com.snail.DoSimCard.event.IdCardInfoEvent;
import com.snail.DoSimCard.event.WriteSimStatusEvent;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.ui.activity.cordova.MianJiaJSApi;
import com.snail.DoSimCard.ui.activity.devicemvp.IDDeviceProgress;
import com.snail.DoSimCard.ui.activity.devicemvp.view.writesim.WriteSimActivity;
import com.snail.DoSimCard.v2.readidcard.event.AllCardInfoEvent;
import com.snail.DoSimCard.v2.readidcard.ocr.OCRScanIDCardActivityV2;
import com.snail.DoSimCard.v2.readidcard.ocr.model.InMemoryStore;
import com.snail.DoSimCard.v2.readidcard.wuhanjinglun.ReadIDCardByWuHanJingLunByBluetoothActivity;
import com.snail.DoSimCard.v2.upload.UploadPhotoActivityV2;
import com.snail.DoSimCard.v2.upload.event.UploadFileEvent;
import com.snail.app.android.library.ocrlibrary.core.config.TFieldID;
import com.snail.app.android.library.ocrlibrary.core.engine.InfoCollection;
import com.zbar.lib.CameraIntentActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * window.FreeStoreInterface (MianJiaJSApi) called as the mall tab's page calls it, and
 * the answers the app runs in the page.
 */
@RunWith(AppRunner.class)
public class FreeStoreTest {
    private static final String ID_NUMBER = "320501199001011234";

    /** IDCardRead opens the reader of the type; the reader's result goes to OnIDCardRead. */
    @Test
    public void idCardRead() throws Exception {
        Page page = Web.mall();
        MianJiaJSApi js = page.freeStore();
        js.IDCardRead("9");
        assertNull(AppHost.nextStarted());
        js.IDCardRead("0");
        assertEquals(OCRScanIDCardActivityV2.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        js.IDCardRead("1", "开户", "读取身份证");
        Intent reader = AppHost.nextStarted();
        assertEquals(ReadIDCardByWuHanJingLunByBluetoothActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("读取身份证", reader.getStringExtra("tool_bar_title_key"));

        // the Bluetooth reader posts the card it read; the photo scan posts the front side's text
        EventBus.getDefault().post(new AllCardInfoEvent("张三", ID_NUMBER, "江苏省苏州市人民路1号", "v1", "s1", "1", 0, "男",
                "19900101", "", 1));
        assertEquals("javascript:OnIDCardRead(\"张三\",\"" + ID_NUMBER + "\",\"江苏省苏州市人民路1号\",\"v1\",\"s1\",\"1\",\"0\",\"男\","
                + "\"19900101\",\"\",\"1\")", page.lastJs());
        EventBus.getDefault().post(new IdCardInfoEvent("张三", ID_NUMBER, "江苏省苏州市人民路1号", "", "", ""));
        assertEquals("javascript:OnIDCardRead(\"张三\",\"" + ID_NUMBER + "\",\"江苏省苏州市人民路1号\",\"\",\"\",\"\")", page.lastJs());
    }

    /** uploadOCRPhoto sends the scanned card's two sides to the page's address; another number is ignored, a refusal's code is passed on. */
    @Test
    public void uploadOcrPhoto() throws Exception {
        Page page = Web.mall();
        scanIdCard();
        String url = Web.uploadUrl("idcard");

        page.clearJs();
        page.freeStore().uploadOCRPhoto("110101199001011237", url, "{\"orderId\":\"KH20240001\",\"phone\":\"17090000001\"}");
        assertEquals("", page.lastJs());

        // an address that refuses the upload: its code reaches the page
        page.freeStore().uploadOCRPhoto(ID_NUMBER, Web.uploadUrl("photos"), "{\"phone\":\"17090000001\"}");
        AppHost.waitFor("the refusal", () -> !"".equals(page.lastJs()));
        assertEquals("javascript:OnOCRIDPhotoUpload(\"2002\")", page.lastJs());
        page.clearJs();

        page.freeStore().uploadOCRPhoto(ID_NUMBER, url, "{\"orderId\":\"KH20240001\",\"phone\":\"17090000001\"}");
        AppHost.waitFor("the upload's answer", () -> !"".equals(page.lastJs()));
        assertEquals("javascript:OnOCRIDPhotoUpload(\"0\")", page.lastJs());
        List<Map<String, String>> got = Web.received("idcard");
        assertEquals(1, got.size());
        assertEquals("KH20240001", got.get(0).get("orderId"));
        assertEquals("17090000001", got.get(0).get("phone"));
        assertTrue(got.get(0).containsKey("id_card_front_pic"));
        assertTrue(got.get(0).containsKey("id_card_back_pic"));
        assertNull(InMemoryStore.getInstance().getFrontPic());
        assertEquals("", InMemoryStore.getInstance().getIDCardInfo().frontNum);
    }

    /** newFaceRecognition starts the liveness check; its licence is refused, the page hears so. */
    @Test
    public void faceRecognition() throws Exception {
        Page page = Web.mall();
        page.clearJs();
        page.freeStore().newFaceRecognition(ID_NUMBER, "张三", "3", "17090000001", "openCard", "meglive");
        AppHost.waitFor("the liveness answer", () -> !"".equals(page.lastJs()));
        assertEquals("javascript:OnFaceRecognition(\"-1\",\"\",\"\",\"\",\"\",\"\")", page.lastJs());
        assertEquals("联网授权失败！请检查网络或找服务商", ShadowToast.getTextOfLatestToast());
    }

    /** uploadIDPhoto opens the upload screen; its result goes to OnIDPhotoUpload. */
    @Test
    public void uploadIdPhoto() throws Exception {
        Page page = Web.mall();
        page.freeStore().uploadIDPhoto(Uploads.UI_PARAMS, Web.uploadUrl("photos"), "{\"orderId\":\"KH20240001\"}", "false", "", "");
        Intent upload = AppHost.nextStarted();
        assertEquals(UploadPhotoActivityV2.class.getName(), upload.getComponent().getClassName());
        assertEquals(Uploads.UI_PARAMS, upload.getStringExtra("uiParams"));
        assertEquals(Web.uploadUrl("photos"), upload.getStringExtra("apiUrl"));
        assertEquals("{\"orderId\":\"KH20240001\"}", upload.getStringExtra("apiParams"));
        assertEquals("false", upload.getStringExtra("shouldSignature"));

        // the upload screen reports the server's answer when it closes
        EventBus.getDefault().post(new UploadFileEvent(0, "{\"orderId\":\"KH20240001\"}"));
        assertEquals("javascript:OnIDPhotoUpload('0','%7B%22orderId%22%3A%22KH20240001%22%7D')", page.lastJs());
    }

    /** SimIccidRead opens the SIM writer for the order; its result goes to OnSimIccidRead. */
    @Test
    public void simIccidRead() throws Exception {
        Page page = Web.mall();
        page.freeStore().SimIccidRead("KH20240001", "17090000001", "1,2");
        Intent write = AppHost.nextStarted();
        assertEquals(WriteSimActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("17090000001", write.getStringExtra("phone"));
        assertEquals("KH20240001", write.getStringExtra("order_id"));
        assertEquals(Arrays.asList("1", "2"), write.getStringArrayListExtra("support_devices_for_write"));
        assertEquals(IDDeviceProgress.EmptyCard, write.getSerializableExtra("device_progress"));

        // the writer reports the card written
        EventBus.getDefault().post(new WriteSimStatusEvent("0", "KH20240001", "17090000001"));
        assertEquals("javascript:OnSimIccidRead(\"0\",\"KH20240001\",\"17090000001\")", page.lastJs());
    }

    /** simCardScan opens the scanner (request 152); a scanned code goes to OnsimCardScan. */
    @Test
    public void simCardScan() throws Exception {
        Page page = Web.mall();
        page.clearJs();
        page.freeStore().simCardScan();
        Intent scan = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        assertEquals(CameraIntentActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(152, scan.getIntExtra("request_code", 0));

        // cancelled, then nothing read: no answer
        shadowOf(page.activity).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals("", page.lastJs());
        page.freeStore().simCardScan();
        scan = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        shadowOf(page.activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", ""));
        assertEquals("", page.lastJs());

        page.freeStore().simCardScan();
        scan = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        shadowOf(page.activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "89860012345678901234"));
        assertEquals("javascript:OnsimCardScan(\"89860012345678901234\")", page.lastJs());
    }

    /** strcopy copies the text to the clipboard. */
    @Test
    public void strcopy() throws Exception {
        Page page = Web.mall();
        page.freeStore().strcopy("KH20240002");
        ClipboardManager clipboard = (ClipboardManager) page.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("KH20240002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** getCity answers the province and city codes of the fix the app got at its start. */
    @Test
    public void getCity() throws Exception {
        Page page = Web.mall();
        page.freeStore().getCity();
        assertEquals("OnGetCity(\"江苏\",\"0512\")", page.lastJs());
    }

    /** getLocation answers the fix the app got at its start, for the request. */
    @Test
    public void getLocation() throws Exception {
        Page page = Web.mall();
        page.freeStore().getLocation("r1");
        assertEquals("javascript:OnGetLocation(\"r1\",\"31.299\",\"120.5853\")", page.lastJs());
    }

    /** phoneName answers the phone's model. */
    @Test
    public void phoneName() throws Exception {
        Page page = Web.mall();
        page.freeStore().phoneName();
        assertEquals("javascript:OnPhoneName(\"" + android.os.Build.MODEL + "\")", page.lastJs());
    }

    /** pageFinish closes the screen. */
    @Test
    public void pageFinish() throws Exception {
        Page page = Web.mall();
        page.freeStore().pageFinish();
        assertTrue(page.activity.isFinishing());
    }

    /** faceOcrDevice opens the photo scan of the ID card. */
    @Test
    public void faceOcrDevice() throws Exception {
        Page page = Web.mall();
        page.freeStore().faceOcrDevice();
        assertEquals(OCRScanIDCardActivityV2.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    /** goNextUrl opens the cashier on the order; when it closes the balance is read and the page reloads. */
    @Test
    public void goNextUrl() throws Exception {
        Page page = Web.mall();
        page.freeStore().goNextUrl("https://cashier.example/pay?orderno=MJ20240001&merchantid=1001&money=50.00"
                + "&productname=号卡押金&account=agent001");
        Intent cashier = AppHost.nextStarted();
        assertEquals(BillingActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("MJ20240001", DataCache.getInstance().paymentParams.orderno);
        assertEquals("1001", DataCache.getInstance().paymentParams.merchantid);
        assertEquals("50.00", DataCache.getInstance().paymentParams.money);
        assertEquals("号卡押金", DataCache.getInstance().paymentParams.productname);

        int reloads = shadowOf(page.webView).getReloadInvocations();
        DataCache.getInstance().setPaymentCallback("BillingActivity", 0, "支付完成");
        AppHost.waitFor("the page to reload", () -> shadowOf(page.webView).getReloadInvocations() > reloads);
    }

    /** The photo scan's result as OCRScanContainerFragment keeps it: both sides and the front's text. */
    static void scanIdCard() {
        Bitmap side = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        side.eraseColor(Color.rgb(200, 220, 240));
        InfoCollection front = new InfoCollection();
        front.setFieldString(TFieldID.NAME, "张三");
        front.setFieldString(TFieldID.NUM, ID_NUMBER);
        front.setFieldString(TFieldID.ADDRESS, "江苏省苏州市人民路1号");
        InMemoryStore store = InMemoryStore.getInstance();
        store.setFrontPic(side);
        store.setFrontInfo(front);
        store.setBackPic(side);
    }
}
