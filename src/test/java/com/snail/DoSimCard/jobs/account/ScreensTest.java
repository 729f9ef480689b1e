/*
 * Launches screens directly, through AppHost.launch or their newIntent factories, and drives them
 * with taps, typing and dialogs, asserting on views and toasts. Tests that change an account's
 * profile or password first take its JsonObject from Ui.account. They then check the change on
 * that same object, and restore the fields in finally while holding the Ui.state() lock, so later
 * tests start from the same values. The album and crop steps are played by returning results
 * through Robolectric's activity shadow, after writing the picture each step would produce.
 */
package com.snail.DoSimCard.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.manager.UserCache;
import com.snail.DoSimCard.ui.activity.login.LoginActivity;
import com.snail.DoSimCard.ui.activity.login.ProtectPwdActivity;
import com.snail.DoSimCard.ui.activity.login.ResetPwdActivity;
import com.snail.DoSimCard.ui.activity.login.ResetPwdByPwdFragment;
import com.snail.DoSimCard.ui.activity.personCenter.ApplyPermissionsActivity;
import com.snail.DoSimCard.ui.activity.personCenter.AuditingGameActivity;
import com.snail.DoSimCard.ui.activity.personCenter.MySellerActivity;
import com.snail.DoSimCard.ui.activity.store.AvatarActivity;
import com.snail.DoSimCard.ui.fragment.dialog.ConfirmDialog;
import com.snail.DoSimCard.ui.fragment.game.GamePermissionFragment;
import com.snail.DoSimCard.v2.main.MainActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The screens nothing in the app starts, started as their callers would. */
@RunWith(AppRunner.class)
public class ScreensTest {
    @Test
    public void applyForCardRights() {
        // The profile is taken before the try, so finally can reset it even when login fails.
        JsonObject profile = Ui.account("agent005").getAsJsonObject("profile");
        try {
            MainActivityV2 main = AppHost.startLoggedIn("agent005", "Agent7531");
            ApplyPermissionsActivity apply = AppHost.launch(ApplyPermissionsActivity.newIntent(main, "0", "0"));
            assertEquals("未申请", Ui.text(apply, R.id.free_status));
            // Before any request, the card apply button is shown.
            assertEquals(View.VISIBLE, apply.findViewById(R.id.card_apply_pass).getVisibility());

            Ui.tap(apply, R.id.card_apply_pass);
            // The confirm dialog is found by its tag.
            ConfirmDialog confirm = Ui.dialog(apply, "confirm_card_dialog");
            confirm.getDialog().findViewById(R.id.confirm).performClick();
            // The status text changes only after the confirm round trip, so the test waits instead
            // of asserting at once.
            AppHost.waitFor("the new status", () -> "审核中".equals(Ui.text(apply, R.id.free_status)));

            assertEquals("未申请", Ui.text(apply, R.id.game_status));
            // Once the card request is pending, its button hides and the game apply button
            // appears.
            assertEquals(View.GONE, apply.findViewById(R.id.card_apply_pass).getVisibility());
            assertEquals(View.VISIBLE, apply.findViewById(R.id.game_apply_pass).getVisibility());
            // The submit also changed the stored profile field.
            assertEquals("1", profile.get("freeStatus").getAsString());
        } finally {
            synchronized (Ui.state()) {
                // Puts back the status the account had at the start.
                profile.addProperty("freeStatus", "0");
            }
        }
    }

    @Test
    public void gameRightsPanelShowsTheRefusalAndAppliesAgain() {
        JsonObject profile = Ui.account("agent006").getAsJsonObject("profile");
        // The refusal reason is saved so finally can restore it, and so the expected text can be
        // built from it.
        String reason = profile.get("auditReason").getAsString();
        try {
            MainActivityV2 main = AppHost.startLoggedIn("agent006", "Agent1122");
            // The panel is added only after the account detail is cached.
            AppHost.waitFor("account data", () -> UserCache.getInstance().getMyAccountDetail() != null);
            GamePermissionFragment panel = new GamePermissionFragment();
            // commitNow makes the panel's view exist by the next line.
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel, "game").commitNow();
            panel.setUserVisibleHint(true);
            View root = panel.getView();

            assertEquals(View.VISIBLE, root.findViewById(R.id.linear_per_refuse).getVisibility());
            // The expected text is the same format resource filled with the stored reason.
            String shown = Ui.str(R.string.game_permission_refuse_reason, reason);
            AppHost.waitFor("the reason", () -> shown.equals(Ui.textOf(root, R.id.tv_game_per_refuse_reason)));

            root.findViewById(R.id.btn_apply_per_again).performClick();
            ConfirmDialog confirm = Ui.dialog(main, "confirm_game_dialog");
            confirm.getDialog().findViewById(R.id.confirm).performClick();
            Ui.toast(R.string.apply_post_success);
            // After the success toast, the success panel is shown.
            assertEquals(View.VISIBLE, root.findViewById(R.id.linear_apply_success).getVisibility());
            assertEquals("1", profile.get("gameStatus").getAsString());

            root.findViewById(R.id.btn_login_again).performClick();
            // The login-again button leads to LoginActivity.
            assertTrue(AppHost.follow() instanceof LoginActivity);
        } finally {
            synchronized (Ui.state()) {
                // Restores both the status and the reason changed by the reapply.
                profile.addProperty("gameStatus", "3");
                profile.addProperty("auditReason", reason);
            }
        }
    }

    @Test
    public void boundPhoneIsShown() {
        MainActivityV2 main = AppHost.startLoggedIn();

        ProtectPwdActivity phone = AppHost.launch(ProtectPwdActivity.newIntent(main));

        // The shown text is the prefix resource followed by the default account's phone number.
        assertEquals(Ui.str(R.string.str_aleardy_bind_phone) + "13800000001", Ui.text(phone, R.id.text_bind_phone));
    }

    @Test
    public void changePasswordWithTheOldOne() {
        // The account is captured before the try so finally can reset its password.
        JsonObject account = Ui.account("agent005");
        try {
            ResetPwdActivity host = AppHost.launch(ResetPwdActivity.class);
            // The fragment is swapped into the host's R.id.content before any field is touched.
            host.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, ResetPwdByPwdFragment.newInstance()).commitNow();

            // Submitting with nothing typed gives the empty-name toast first.
            Ui.tap(host, R.id.button_submit);
            Ui.toast(R.string.toast_name_is_null);
            Ui.type(host, R.id.edt_account, "agent005");
            Ui.type(host, R.id.edt_old_pwd, "Agent0000");
            Ui.type(host, R.id.edt_new_pwd, "NewPass99");
            // The confirm field differs by one character from the new password, giving the
            // mismatch toast.
            Ui.type(host, R.id.edt_confirm_pwd, "NewPass98");
            Ui.tap(host, R.id.button_submit);
            Ui.toast(R.string.str_new_password_wrong);
            Ui.type(host, R.id.edt_confirm_pwd, "NewPass99");
            Ui.tap(host, R.id.button_submit);
            // A wrong old password is rejected, and the stored password stays unchanged.
            Ui.toast("账号或原密码错误");
            assertEquals("Agent7531", account.get("password").getAsString());

            Ui.type(host, R.id.edt_old_pwd, "Agent7531");
            // With the correct old password the change goes through and the screen finishes.
            Ui.tap(host, R.id.button_submit);
            Ui.toast(R.string.reset_success);
            assertTrue(host.isFinishing());
            // Logging in with the new password shows that the change took effect.
            AppHost.startLoggedIn("agent005", "NewPass99");
        } finally {
            synchronized (Ui.state()) {
                // Restores the password that the other agent005 tests log in with.
                account.addProperty("password", "Agent7531");
            }
        }
    }

    @Test
    public void mySellersAndTheSellerInvite() {
        MySellerActivity sellers = AppHost.launch(MySellerActivity.class);
        UltimateRecyclerView list = sellers.findViewById(R.id.myseller_list);
        // Once launched, the list adapter holds 10 items.
        assertEquals(10, ((UltimateViewAdapter<?>) list.getAdapter()).getAdapterItemCount());

        Ui.tap(sellers, R.id.btn_expand_seller);
        assertEquals(View.VISIBLE, sellers.findViewById(R.id.expand_myseller_layout).getVisibility());
        // Expanding shows the invite panel with its QR image and hides the list.
        assertEquals(View.GONE, list.getVisibility());
        assertNotNull(((ImageView) sellers.findViewById(R.id.share_qrImg)).getDrawable());

        Ui.tap(sellers, R.id.myseller_share_btn);
        // The started intent wraps the share intent in EXTRA_INTENT.
        Intent share = AppHost.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text contains the URL string resource.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(Ui.str(R.string.url)));
        Ui.toast("分享成功");
    }

    @Test
    public void gameAuditReview() {
        AuditingGameActivity audit = AppHost.launch(AuditingGameActivity.class);
        UltimateRecyclerView list = audit.findViewById(R.id.recycler_view);
        assertEquals(10, ((UltimateViewAdapter<?>) list.getAdapter()).getAdapterItemCount());

        Ui.tap(audit, R.id.auditing_button);
        // The review dialog is the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        Ui.withText(root, "不通过").performClick();
        assertNotNull(Ui.withText(root, "审核不通过"));
        Ui.withText(root, "通过").performClick();
        // The second choice closes the dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void changeTheAvatarFromTheAlbum() throws Exception {
        AvatarActivity avatar = AppHost.launch(AvatarActivity.class);
        ImageView image = avatar.findViewById(R.id.iv_avatar);

        // cancel
        Ui.tap(avatar, R.id.iv_avatar);
        // Cancel only shows the cancel toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        Ui.toast(R.string.cancel);

        Ui.tap(avatar, R.id.iv_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        // The album is opened for a result with ACTION_PICK.
        Intent album = shadowOf(avatar).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File picked = picture(new File(avatar.getCacheDir(), "album.png"), 400);
        // The album result carries a file Uri to the picked picture.
        shadowOf(avatar).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The album result leads to a crop request on the same picked file.
        Intent crop = shadowOf(avatar).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(picked), crop.getData());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the cropped picture to the output Uri at the size the crop intent asks for; a
        // missing outputX gives 0.
        picture(new File(out.getPath()), crop.getIntExtra("outputX", 0));
        shadowOf(avatar).receiveResult(crop, Activity.RESULT_OK, new Intent());

        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        // The shown bitmap's width equals outputX, so the image came from the crop output rather
        // than the 400-pixel album file.
        assertEquals(crop.getIntExtra("outputX", 0), ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    /** A square picture as the album or the cropper writes it. */
    private static File picture(File file, int size) throws Exception {
        // Creates the cache directory when it is absent, so the stream can open.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
