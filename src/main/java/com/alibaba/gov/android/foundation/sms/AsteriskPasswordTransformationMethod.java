/*
 * Masks password text so every character shows as a bullet dot while the displayed length still
 * matches the real text.
 */
package com.alibaba.gov.android.foundation.sms;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        //返回自定义的CharSequence
        return new PasswordCharSequence(source);
    }

    public class PasswordCharSequence implements CharSequence {
        private CharSequence mSource;

        /**
         * Keeps a reference to the source, so later edits to it show up in length at once.
         */
        public PasswordCharSequence(CharSequence source) {
            this.mSource = source;
        }

        public char charAt(int index) {
            //返回•
            return '•';
        }

        public int length() {
            //返回长度
            return mSource.length();
        }

        /**
         * Returns the source's own characters rather than bullets.
         */
        public CharSequence subSequence(int start, int end) {
            return mSource.subSequence(start, end);
        }
    }
}
