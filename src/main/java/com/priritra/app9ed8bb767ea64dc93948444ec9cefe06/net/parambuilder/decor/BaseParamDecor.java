/*
 * Base of all decorators: it holds the wrapped builder and passes buildParam straight through, so
 * subclasses call super.buildParam() and then add their keys to the returned object.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.decor;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder.IParamBuilder;
import com.loopj.android.http.RequestParams;

public class BaseParamDecor implements IParamBuilder {

    private IParamBuilder builder;

    public BaseParamDecor(IParamBuilder builder) {
        this.builder = builder;
    }

    @Override
    public RequestParams buildParam() {
        // There is no null check, so a decorator built with a null builder fails here when
        // buildParam is called.
        return builder.buildParam();
    }
}
