/*
 * Attaches an image file under "FileImage" to the params built by the superclass around the
 * wrapped IParamBuilder.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class UploadImageParamDecor extends BaseParamDecor
{
    public static final String KEY_FILE_IMAGE = "FileImage";
    
    private File file;
    
    public UploadImageParamDecor(File file, IParamBuilder paramBuilder) {
        super(paramBuilder);
        
        this.file = file;
    }

    @Override
    public RequestParams buildParam() {
        RequestParams params = super.buildParam();
        
        // RequestParams.put with a File declares FileNotFoundException. If it is thrown, the stack
        // trace is printed and the params are returned without the image entry, so the caller gets
        // no error.
        try {
            params.put(KEY_FILE_IMAGE, file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return params;
    }
}
