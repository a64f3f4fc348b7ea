package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

/**
 * Decorator for publishing a supply message with its type, title, content and image path.
 */
public class PublishSupplyParamDecor extends BaseParamDecor
{
    public static final String KEY_ID = "SMessageType";
    public static final String KEY_NAME = "SMessageTitle";
    public static final String KEY_CONTENT = "SMessageContent";
    public static final String KEY_IMAGE_PATH = "SMessageImage";
    
    private String id;
    private String name;
    private String content;
    private String imagePath;
    
    /**
     * The id argument is sent as the message type, and the name is sent as the title.
     */
    public PublishSupplyParamDecor(String id, String name, String content, String imagePath, IParamBuilder paramBuilder) {
        super(paramBuilder);

        this.id = id;
        this.name = name;
        this.content = content;
        this.imagePath = imagePath;
    }

    @Override
    public RequestParams buildParam() {
        // All four values are added to the wrapped builder's parameters without any emptiness
        // checks.
        RequestParams params = super.buildParam();

        params.put(KEY_ID, id);
        params.put(KEY_NAME, name);
        params.put(KEY_CONTENT, content);
        params.put(KEY_IMAGE_PATH, imagePath);

        return params;
    }
}
