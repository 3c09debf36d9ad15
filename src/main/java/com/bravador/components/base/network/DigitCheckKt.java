/*
 * Checks whether a string holds only the characters '0' through '9'. An empty string yields true
 * because the loop never runs.
 */
package com.bravador.components.base.network;

import kotlin.jvm.internal.Intrinsics;

public final class DigitCheckKt
{

    /**
     *判断字符串全是数字
     */
    public static final boolean isDigitsOnly(String str)
    {
        Intrinsics.checkNotNullParameter(str, "$this$isDigitsOnly");
        CharSequence charSequence = str;

        for (int i = 0; i < charSequence.length(); ++i)
        {
            char c = charSequence.charAt(i);
            byte minDigit = 48;
            byte maxDigit = 57;
            // Any other character, including non-ASCII digits, ends the scan with false.
            if (minDigit > c || maxDigit < c)
            {
                return false;
            }
        }

        return true;
    }
}
