/*
 * Asks for a password and checks it by hash rather than as plain text. On confirm, a non-empty
 * entry is lowercased, placed between two decoded strings, hashed and compared with a decoded
 * expected value. A match runs the listener and closes the dialog, while an empty entry or a
 * mismatch shows a toast. Cancel just closes the dialog.
 */
package com.syvetor.main.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.syvetor.base.utils.ToastUtils2;
import unnamed.HashUtils;
import com.syvetor.business.dialog.AnimationDialog;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;

public class PasswordDialog extends AnimationDialog {
    private OnCheckCorrectListener onBtnClickListener;

    public PasswordDialog(Context context, OnCheckCorrectListener listener) {
        super(context);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        onBtnClickListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_password_dialog;
    }

    @Override
    protected void init() {
        EditText passwordEt = findViewById(R.id.password_et);
        findViewById(R.id.confirm_btn).setOnClickListener(view -> {
            // Empty input is rejected before any hashing and gets the toast in the else branch.
            if (!TextUtils.isEmpty(passwordEt.getText())) {

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(getEncrypt(passwordEt.getText().toString()))) {
                    // With no listener, a correct password leaves the dialog open.
                    if (null != onBtnClickListener) {
                        onBtnClickListener.onCheckCorrect();
                        dismiss();
                    }
                } else {
                    ToastUtils2.show(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                ToastUtils2.show(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        findViewById(R.id.cancel_btn).setOnClickListener(view -> {
            dismiss();
        });
    }

    /***
     * 获取加密后的文本
     */
    private String getEncrypt(String input) {
        // Lowercasing the input makes the check case-insensitive, and lowercasing the hash makes
        // the comparison ignore whatever case HashUtils returns.
        return HashUtils.hashString(
                StringDecoder.decode(new byte[]{}, new byte[]{}) + input.toLowerCase() + StringDecoder.decode(new byte[]{}, new byte[]{})
        ).toLowerCase();
    }

    public interface OnCheckCorrectListener {
        void onCheckCorrect();
    }
}
