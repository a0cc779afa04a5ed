/*
 * Looks up two fields by reflection, one declared on Toast and one declared on that field's type,
 * and makes both accessible. replaceHandler then reads the inner object from a toast and wraps its
 * Handler in a HandlerWrapper.
 */
package com.syvetor.base.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class Api25Toast extends Toast {

    private static Field tnField;
    private static Field handlerField;

    static {
        // If either lookup fails, the exception is ignored and the field left unset stays null.
        // replaceHandler then fails on that null, and its catch prints the stack trace.
        try {
            tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tnField.setAccessible(true);
            handlerField = tnField.getType()
                    .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception ignored) {

        }
    }

    public Api25Toast(Context context) {
        super(context);
    }

    // Swaps the toast's internal handler for a wrapping one via reflection.
    public static void replaceHandler(Toast toast){
        try {
            Object tn = tnField.get(toast);
            Handler oldHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn,new HandlerWrapper(oldHandler));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
