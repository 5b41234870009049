/*
 * Reuses the nickname screen for the signature. start targets this class with the same extra key,
 * and getField makes save send the signature field instead.
 */
package com.alritec.module_mine.activity;

import android.content.Context;
import android.content.Intent;

/** Edits the signature, as EditNickNameAc does the nickname. */
public class EditSignAc extends EditNickNameAc {

    public static void start(Context context, String signature) {
        Intent intent = new Intent(context, EditSignAc.class);
        intent.putExtra(VALUE, signature);
        context.startActivity(intent);
    }

    @Override
    protected String getField() {
        return "signature";
    }
}
