package com.lannevan.expand.network.builder;

import com.lannevan.expand.network.NetUtils;
import com.lannevan.expand.network.response.RawResponseHandler;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * POST as multipart/form-data: every param is a text part and every file a file part named by its
 * map key.
 */
public class UploadBuilder extends OkHttpRequestBuilder<UploadBuilder> {

    /**
     * The map key is the part name; the file's own name is sent as the part's filename.
     */
    private Map<String, File> files;

    public UploadBuilder(NetUtils netUtils) {
        super(netUtils);
    }

    public UploadBuilder files(Map<String, File> files) {
        this.files = files;
        return this;
    }

    /**
     * Params with a null value are left out. A file's content type is guessed from its name.
     */
    @Override
    public void enqueue(RawResponseHandler handler) {
        // FORM gives multipart/form-data; without it MultipartBody would send multipart/mixed.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                // Guessed from the extension alone, e.g. photo.jpg gives image/jpeg; the file's
                // content is not read.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                if (type == null) {
                    type = "application/octet-stream";
                }
                // The file is read when the request is written, so it must still exist then.
                body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(MediaType.parse(type), file));
            }
        }
        netUtils.enqueue(newRequestBuilder().post(body.build()).build(), handler);
    }
}
