/*
 * Sends a list of ParameterEntity values as a multipart POST body. The body is built once in the
 * constructor and written to bytes whenever Volley asks for it. Each parameter's type decides
 * whether it becomes a text part, a JPEG stream part, or a file part read from a path.
 */
package com.snail.DoSimCard.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.tortetro.fastdev.network.FDRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

public class MultipartRequest extends FSRequest {

    /**
     * Field initializers run before the constructor body, so this entity already exists when
     * buildMultipartEntity adds parts to it.
     */
    private MultipartEntity mEntity = new MultipartEntity();
    private List<ParameterEntity> mParams;

    public MultipartRequest(String url, final String tag, Class clazz, Response.Listener listener,
                            Response.ErrorListener errorListener, List<ParameterEntity> params,
                            boolean shouldCache, FDRequest.IExtendJson extendJson) {
        super(Request.Method.POST, url, tag, clazz, listener, errorListener, shouldCache, extendJson);
        this.mParams = params;
        // This must run after mParams is assigned; a null or empty list adds no parts.
        buildMultipartEntity();
    }

    /**
     * The text and JSON types send getValue as a string, and "stream/jpeg" sends the stream named
     * by getKey as image/jpeg. Every other type, including CONTENT_BINARY and the PNG and GIF
     * types, treats getValue as a file path. lastValue is true only for the final parameter. A
     * null type throws NullPointerException at the equals call.
     */
    private void buildMultipartEntity() {
        if (mParams != null && mParams.size() > 0) {
            int len = mParams.size();
            for (int i = 0; i < len; i++) {
                ParameterEntity entity = mParams.get(i);

                boolean lastValue = false;
                if (i == len - 1) {
                    lastValue = true;
                }

                if (entity.getType().equals(ParameterType.CONTENT_TEXT_PLAIN)
                        || entity.getType().equals(ParameterType.CONTENT_JSON)) {
                    mEntity.addPart(entity.getName(), entity.getValue(), lastValue);
                } else if (entity.getType().equals(ParameterType.CONTENT_IMAGE_STREAM_JPEG_TYPE)) {
                    mEntity.addPart(entity.getName(), entity.getKey(), entity.getInputStreamValue(),
                            ParameterType.CONTENT_IMAGE_JPEG, lastValue);
                } else {
                    File file = new File(entity.getValue());
                    mEntity.addPart(entity.getName(), file, lastValue);
                }
            }
            VolleyLog.e("buildMultipartEntity,lenght = " + mEntity.getContentLength());
        }
    }

    @Override
    public String getBodyContentType() {
        return mEntity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            mEntity.writeTo(bos);
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
            // A file part could not be read: fail the request through the error listener.
            throw new AuthFailureError("Could not build the multipart body", e);
        }
        return bos.toByteArray();
    }

}
