/*
 * Common Serializable root for the pojo classes; it adds no fields.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo;

import java.io.Serializable;

public class BaseBean implements Serializable{

	private static final long serialVersionUID = 1L;

}
