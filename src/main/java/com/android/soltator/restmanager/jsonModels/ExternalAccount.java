/*
 * Identity of a linked external account, mapped by field name.
 */
package com.android.soltator.restmanager.jsonModels;

import java.io.Serializable;

public class ExternalAccount implements Serializable {
	public String id;
	public String user_name;
	public String first_name;
	public String last_name;
}
