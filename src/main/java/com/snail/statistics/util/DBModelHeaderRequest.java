/*
 * Sends a DBModel the same way as DBModelRequest, but uses the headers encoded after "@@Headers:"
 * in the model. It falls back to the User-Agent header only when the model has none.
 */
package com.snail.statistics.util;

import com.snail.statistics.model.DBModel;
import com.snail.volley.AuthFailureError;

import java.util.Map;

public class DBModelHeaderRequest extends DBModelRequest {

	private DBModel mDBModel;

	public DBModelHeaderRequest(DBModel dbModel) {
		super(dbModel);
		mDBModel = dbModel;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = mDBModel.getHeaders();
		if (headers != null) {
			return headers;
		}
		return super.getHeaders();
	}
}
