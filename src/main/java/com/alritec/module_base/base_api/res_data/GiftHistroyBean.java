/*
 * An empty class; it has nothing to read or set.
 */
package com.alritec.module_base.base_api.res_data;

public class GiftHistroyBean {
}
