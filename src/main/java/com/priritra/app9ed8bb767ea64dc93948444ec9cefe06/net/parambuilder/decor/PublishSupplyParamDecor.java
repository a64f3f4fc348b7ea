/*
 * Adds four values for publishing a supply message to the params built by the superclass around
 * the wrapped IParamBuilder: a type ID, a title, the content and an image path, each under its own
 * SMessage key.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class PublishSupplyParamDecor extends BaseParamDecor
{
    public static final String KEY_TYPE_ID = "SMessageType";
    public static final String KEY_TITLE = "SMessageTitle";
    public static final String KEY_CONTENT = "SMessageContent";
    public static final String KEY_IMAGE_PATH = "SMessageImage";
    
    private String typeId;
    private String title;
    private String content;
    private String imagePath;
    
    /**
     * The arguments follow the same order as the keys (type ID, title, content, image path), with
     * the builder to wrap coming last.
     */
    public PublishSupplyParamDecor(String typeId, String title, String content, String imagePath, IParamBuilder paramBuilder) {
        super(paramBuilder);

        this.typeId = typeId;
        this.title = title;
        this.content = content;
        this.imagePath = imagePath;
    }

    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();

        params.put(KEY_TYPE_ID, typeId);
        params.put(KEY_TITLE, title);
        params.put(KEY_CONTENT, content);
        params.put(KEY_IMAGE_PATH, imagePath);

        return params;
    }
}
