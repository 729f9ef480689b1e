/*
 * Gives the page two contact operations: searching for contacts whose number contains a given
 * string, and letting the user pick a contact in the system picker. Search replies right away with
 * a JSON list of name and number pairs. Picking starts an activity; its result arrives in
 * onActivityResult, which queries that contact's phones and either replies with the single number
 * or shows a dialog to choose one. Both paths reply using the callback id stored by the latest
 * exec call, so a later call made before the picker returns takes over the reply.
 */
package com.rennetro.android.hybrid.plugin;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rennetro.android.hybrid.R;
import com.rennetro.android.hybrid.adapter.DialogChooseContactAdapter;
import com.rennetro.android.hybrid.engine.SHEngine;
import com.rennetro.android.hybrid.log.LogUtils;
import com.rennetro.android.hybrid.model.Contact;
import com.rennetro.android.hybrid.model.JsMessage;
import com.rennetro.android.hybrid.util.GsonUtil;
import com.rennetro.android.hybrid.widget.PopupDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯录插件
 */

public class ContactPlugin  extends SHPlugin {

	/**
	 * Request code sent with the picker intent and checked in onActivityResult to recognise its
	 * result.
	 */
	public static final int CHOOSE_CONTACT_REQUEST_CODE = 65309;

	private String callbackId; // 接收onActivityResult回调所需要的JSCallbackId

	public ContactPlugin(SHEngine engine) {
		super(engine);
	}

	@Override
	public void exec(String action, String callbackId, String data)
			throws JSONException {
		this.callbackId = callbackId;
		switch (action) {
		case PluginConst.EXPORT_CONTACT_CHOOSE_CONTACT:
			chooseContact();
			break;
		case PluginConst.EXPORT_CONTACT_QUERY_CONTACT_BY_NUMBER:
			JSONObject jo = new JSONObject(data);
			String phoneNumber = jo.getString(PluginConst.PLUGIN_METHOD_ARGUMENT_CONTENT);
			queryContactByNum(phoneNumber);
			break;
		}
	}

	/**
	 * 通过手机号码查询联系人
	 */
	private void queryContactByNum(String phoneNumber){
		String contactName = "";
		String num = "";
		List<Contact> searchContacts = new ArrayList<>();

		Cursor cursor = null;
		try {
			//搜索的目标联系人
			String[] orderBy = new String[] { Phone.DISPLAY_NAME,
					Phone.NUMBER };

			// Spaces are stripped from the stored number before the LIKE match, so a query of 5551
			// matches a stored "555 1234"; dashes are not stripped.
			final String selection = "REPLACE (" + Phone.NUMBER
					+ ", \" \" , \"\" )  like ?";
			// The % wildcards make this a substring match, and the number is bound as an argument
			// rather than concatenated into the SQL.
			String[] selectionArgs = new String[] { "%" + phoneNumber + "%" };

			cursor = engine.getActivity().getContentResolver()
					.query(ContactsContract.Data.CONTENT_URI, orderBy,
							selection, selectionArgs, null);
			if (cursor != null && !cursor.isClosed()) {
				JsMessage msg;
				while (cursor.moveToNext()) {
					contactName = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
					num = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));

					if (!TextUtils.isEmpty(num)) {
						// Dashes and spaces are removed in the reply, e.g. 555-12 34 becomes
						// 5551234.
						num = num.replaceAll("-", "").replaceAll(" ", "");
					}

					Contact contact = new Contact(contactName, num);
					searchContacts.add(contact);
				}
				// No match still counts as success, with the serialized empty list as the result.
				msg = JsMessage.SuccessMessage(callbackId, GsonUtil.toJson(searchContacts));
				engine.addMsg(msg);
			} else {
				JsMessage msg = JsMessage.ErrorMessage(callbackId);
				engine.addMsg(msg);
			}
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			engine.addMsg(JsMessage.ErrorMessage(callbackId));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * 选择联系人
	 */
	private void chooseContact(){
		Intent intent = new Intent(Intent.ACTION_PICK,Contacts.CONTENT_URI);
		engine.startActivityForResult(this, intent, CHOOSE_CONTACT_REQUEST_CODE);
	}

	@Override
	public  boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only picker results carrying data are handled; a result without data returns false and
		// sends no reply.
		if(requestCode == CHOOSE_CONTACT_REQUEST_CODE && data != null){
			Uri contactUri = data.getData();
			LogUtils.d(contactUri.toString());
			return handleChooseContact(contactUri);
		}
		return false;
	}

	/**
	 * 选择联系人成功后的处理
	 */
	private boolean handleChooseContact(Uri contactUri){

		String phoneNumber = "";
		String contactName = "";
		List<String> phones = new ArrayList<String>();

		Cursor cursor = null;
		boolean failed = false;
		try {
			// The last path segment of the picked contact URI is the contact id, used to select
			// that contact's phone rows.
			String contatctId = contactUri.getLastPathSegment();
			cursor = engine.getActivity().getContentResolver().query(
					CommonDataKinds.Phone.CONTENT_URI,
					null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
					new String[]{contatctId},
					null);
			if (cursor != null && !cursor.isClosed()) {
				int phoneIdx = cursor
						.getColumnIndex(CommonDataKinds.Phone.DATA1);
				// Each phone row adds its number; the name and the last number seen are kept for
				// the single-number case.
				if (cursor.moveToFirst()) {
					while (!cursor.isAfterLast()) {
						contactName = cursor
								.getString(cursor
										.getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME));
						phoneNumber = cursor.getString(phoneIdx);
						phones.add(phoneNumber);
						cursor.moveToNext();
					}
				}
			}else{
				failed = true;
				engine.addMsg(JsMessage.ErrorMessage(callbackId));
				return false;
			}
		} catch (Exception e) {
			// 查询失败时返回错误
			LogUtils.e(e.getMessage());
			failed = true;
			engine.addMsg(JsMessage.ErrorMessage(callbackId));
		} finally {
			if (cursor != null) {
				cursor.close();
			}

			// This sits in finally but runs only when the query did not fail, since the error
			// reply has already been sent.
			if (!failed) {
			View dialogView = LayoutInflater.from(engine.getActivity())
					.inflate(R.layout.dialog_choose_contact, null);
			final PopupDialog dialog = new PopupDialog(engine.getActivity(), R.style.PopupDialog);
			dialog.setContentView(dialogView);
			ListView lvDialog = (ListView) dialogView.findViewById(R.id.lv_contact);
			final DialogChooseContactAdapter adapter = new DialogChooseContactAdapter(engine.getActivity(), phones);
			lvDialog.setAdapter(adapter);

			final String finalContactName = contactName;

			lvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
					// 选择电话号码
					String pn = adapter.getItem(index).replaceAll("-", "").replaceAll(" ", "");
					// Applies the same dash and space removal as the single-number path before
					// replying.
					sendContactResult(pn, finalContactName);

					dialog.dismiss();
				}
			});
			// With two or more numbers, the user chooses in the dialog; otherwise the reply goes
			// out at once. With zero numbers, phoneNumber and contactName are still empty strings,
			// so the reply carries an empty name and number.
			if (phones.size() > 1) {
				dialog.show();
			} else {
				String pn = phoneNumber.replaceAll("-", "").replaceAll(" ", "");
				sendContactResult(pn, contactName);
			}
			}
		}
		return true;
	}

	/**
	 * JS回调函数
	 * @param name 联系人姓名
	 * @param num 联系人电话
	 */
	private void sendContactResult(String num,String name) {
		// Replies SUCCESS with the Contact serialized as JSON; the parameters come number first,
		// while Contact takes the name first.
		Contact contact = new Contact(name, num);
		LogUtils.d(String.format("选择的联系人信息为 %s ",contact.toString()));
		JsMessage msg = new JsMessage(callbackId, JsMessage.Status.SUCCESS,
				GsonUtil.toJson(contact));
		engine.addMsg(msg);
	}
}
