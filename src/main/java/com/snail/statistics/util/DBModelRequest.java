/*
 * Turns a stored DBModel into a network request whose method, URL, headers and form parameters are
 * all parsed from the model's string. No error listener is passed, a success is not delivered
 * anywhere, and a failure reaches subclasses only through the onFail hook.
 */
package com.snail.statistics.util;

import android.text.TextUtils;

import com.snail.statistics.model.DBModel;
import com.snail.volley.AuthFailureError;
import com.snail.volley.NetworkResponse;
import com.snail.volley.Request;
import com.snail.volley.Response;
import com.snail.volley.VolleyError;
import com.snail.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

public class DBModelRequest extends Request<DBModel> {
	public DBModelRequest(DBModel model) {
		super(model.getHttpMethod(), model.getReqUrl(), null);
		mDBModel = model;
	}

	private DBModel mDBModel;

	@Override
	protected Response<DBModel> parseNetworkResponse(NetworkResponse response) {
		// Any status other than 200 is reported as an error, which ends in onFail.
		if (response.statusCode == 200) {
			return Response.success(mDBModel,
					HttpHeaderParser.parseCacheHeaders(response));
		}
		return Response.error(new VolleyError("fail"));
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		if (!TextUtils.isEmpty(mDBModel.getUseragent())) {
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("User-Agent", mDBModel.getUseragent());
			return headers;
		}
		return super.getHeaders();
	}

	@Override
	protected void deliverResponse(DBModel response) {
	}

	@Override
	public void deliverError(VolleyError error) {
		onFail(mDBModel);
	}

	protected void onFail(DBModel mResponseBase) {
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return mDBModel.getParams();
	}
}
