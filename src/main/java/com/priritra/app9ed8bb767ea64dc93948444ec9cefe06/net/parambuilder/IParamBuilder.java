/*
 * The one method that the base builder and every decorator implement, returning the assembled
 * request parameters.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.parambuilder;

import com.loopj.android.http.RequestParams;

public interface IParamBuilder {
    RequestParams buildParam();
}
